/*
 * Pond menu shop entry that opens the buy menu without setting a shop index first.
 */
package unnamed;

final class ToShopAction implements Action {

    private PondMenuAction owner;

    ToShopAction(PondMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.game.openBuyMenu();
    }
}
