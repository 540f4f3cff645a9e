/*
 * Confirm-dialog action that selects shop index 0, opens the buy menu on the owner's pond screen,
 * then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class BuyFishShopAction implements Action {

    private GenderMenuAction owner;

    BuyFishShopAction(GenderMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Set before openBuyMenu so the shop opens on index 0; GoToStoreAction uses 1 and
        // ShopRedirectAction uses 4.
        ShopScreen.getInstance().selectedIndex = 0;
        owner.game.openBuyMenu();
        GameCanvas.closeDialog();
    }
}
