/*
 * Opens the pond's buy menu with the shop's item set to 6 and its index set to 4, then closes the
 * menu.
 */
package unnamed;

final class OpenShopFromTreatAction
implements Action {
    private TreatMenuAction treatMenu;

    OpenShopFromTreatAction(TreatMenuAction treatMenu) {
        this.treatMenu = treatMenu;
    }

    public final void execute() {
        ShopScreen.getInstance().selectedItem = 6;
        ShopScreen.getInstance().selectedIndex = 4;
        this.treatMenu.pond.openBuyMenu();
        main.GameCanvas.closeMenu();
    }
}
