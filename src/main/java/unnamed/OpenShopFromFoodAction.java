package unnamed;

final class OpenShopFromFoodAction
implements Action {
    private FoodMenuAction2 foodMenu;

    OpenShopFromFoodAction(FoodMenuAction2 foodMenu) {
        this.foodMenu = foodMenu;
    }

    /**
     * Opens the shop on tab 3 before showing the buy menu.
     */
    public final void execute() {
        ShopScreen.getInstance().selectedIndex = 3;
        this.foodMenu.pond.openBuyMenu();
        main.GameCanvas.closeMenu();
    }
}
