/*
 * Item menu action that opens the pond screen's treat menu, reached through the item menu's decor
 * menu owner.
 */
package unnamed;

final class CureAction implements Action {

    private ItemMenuAction owner;

    CureAction(ItemMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.owner.game.openTreatMenu();
    }
}
