/*
 * Popup command that sends the selected inventory entry to the gift screen. Tab 3 is refused with
 * a message, and so is a selection outside the tab's vector. Otherwise goBack runs first, so the
 * previous screen is re-entered before GiftScreen.enter. The entry's id, name and price are copied
 * onto the GiftScreen singleton before it is entered, so that screen's enter can read them.
 */
package unnamed;

import main.GameCanvas;

final class GiftAction implements Action {
  private InventoryMenu owner;

  GiftAction(InventoryMenu caller) {
    this.owner = caller;
  }

  public final void execute() {
    if (this.owner.owner.selectedCategory != 3) {
      if ((this.owner.owner.selectedItem >= 0) && (this.owner.owner.selectedItem < this.owner.owner.categories[this.owner.owner.selectedCategory].size())) {
        this.owner.owner.goBack();
        Creature item = (Creature)this.owner.owner.categories[this.owner.owner.selectedCategory].elementAt(this.owner.owner.selectedItem);
        GiftScreen.getInstance().itemId = item.itemId;
        GiftScreen.getInstance().itemName = item.name;
        GiftScreen.getInstance().itemPrice = item.price;
        GiftScreen.getInstance().enter();
      } else {
        GameCanvas.showMessage("Không có vật phẩm để tặng");
      }
    } else {
      GameCanvas.showMessage("Động vật không thể gửi tặng");
    }
  }
}
