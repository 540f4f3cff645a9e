/*
 * Pond menu sell entry that opens the sell menu on the pond menu's pond screen.
 */
package unnamed;

final class OpenSellAction implements Action {

    private PondMenuAction owner;

    OpenSellAction(PondMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.game.openSellMenu();
    }
}
