package unnamed;

/**
 * Opens the place menu of the pond.
 */
final class ViewItemAction implements Action {

    private ItemMenuAction owner;

    ViewItemAction(ItemMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.owner.game.openPlaceMenu();
    }
}
