/*
 * Sends a delete request for the pen at the pond's selected index, identified by its pen id.
 */
package unnamed;

final class DeleteDecorAction
implements Action {
    private DecorOptionsMenu owner;

    DeleteDecorAction(DecorOptionsMenu menu) {
        this.owner = menu;
    }

    public final void execute() {
        // A null pen sends nothing and shows no message.
        if (this.owner.pond.pens[this.owner.pond.selectedIndex] != null) {
            NetworkClient.getInstance().deletePen(this.owner.pond.pens[this.owner.pond.selectedIndex].penId);
        }
    }
}
