/*
 * Forwards to the pond's onListAction.
 */
package unnamed;

final class SaveAction
implements Action {
    private PondScreen pond;

    SaveAction(PondScreen pond) {
        this.pond = pond;
    }

    public final void execute() {
        this.pond.onListAction();
    }
}
