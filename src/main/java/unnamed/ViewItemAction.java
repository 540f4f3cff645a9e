/*
 * Item menu view entry that opens the pond screen's place menu, reached through two owner links.
 */
package unnamed;

final class ViewItemAction implements Action {

    private ItemMenuAction owner;

    ViewItemAction(ItemMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.owner.game.openPlaceMenu();
    }
}
