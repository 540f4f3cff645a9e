/*
 * Shop confirm from decor placement: selects shop index 1, opens the buy menu through two owner
 * links, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class GoToStoreAction implements Action {

    private DecorPlaceAction owner;

    GoToStoreAction(DecorPlaceAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        ShopScreen.getInstance().selectedIndex = 1;
        owner.owner.game.openBuyMenu();
        GameCanvas.closeDialog();
    }
}
