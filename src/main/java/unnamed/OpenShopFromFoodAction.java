/*
 * Opens the pond's buy menu with the shop's selection set to entry 3, then closes the menu.
 */
package unnamed;

final class OpenShopFromFoodAction
implements Action {
    private ChooseFoodAction foodMenu;

    OpenShopFromFoodAction(ChooseFoodAction foodMenu) {
        this.foodMenu = foodMenu;
    }

    public final void execute() {
        ShopScreen.getInstance().selectedIndex = 3;
        this.foodMenu.pond.openBuyMenu();
        main.GameCanvas.closeMenu();
    }
}
