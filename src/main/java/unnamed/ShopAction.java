package unnamed;

final class ShopAction implements Action {
  private InventoryScreen owner;

  ShopAction(InventoryScreen caller) {
    this.owner = caller;
  }

  public final void execute() {
    this.owner.goBack();
    PondScreen.getInstance().openBuyMenu();
    // Inventory tabs from 2 map to shop tab index minus one; tabs 0 and 1 both open shop tab 0.
    if (this.owner.selectedCategory >= 2)
      ShopScreen.getInstance().selectCategory(this.owner.selectedCategory - 1);
    else
      ShopScreen.getInstance().selectCategory(0);
  }
}
