/*
 * Action for the left command: closes the shop, opens the pond's pick menu and selects the
 * inventory tab after the shop's current one.
 */
package unnamed;

final class ShopStorageAction implements Action {
    private ShopScreen owner;

    ShopStorageAction(ShopScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.closeShop();
        PondScreen.getInstance().openPickMenu();
        InventoryScreen.getInstance().selectCategory(this.owner.selectedIndex + 1);
    }
}
