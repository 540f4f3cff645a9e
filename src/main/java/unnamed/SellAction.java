/*
 * Item menu sell entry that opens the pond screen's sell menu.
 */
package unnamed;

final class SellAction implements Action {

    private ItemMenuAction owner;

    SellAction(ItemMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.owner.game.openSellMenu();
    }
}
