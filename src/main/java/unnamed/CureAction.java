package unnamed;

/**
 * Opens the treatment menu of the pond.
 */
final class CureAction implements Action {

    private ItemMenuAction owner;

    CureAction(ItemMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.owner.game.openTreatMenu();
    }
}
