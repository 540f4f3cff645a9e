package unnamed;

import main.GameCanvas;

/**
 * Buys the shop's chosen item in the quantity shown, as the given storage group; it is paid in Gold when it has a
 * Gold price, else in Dina. The server answers with the money spent and a reload, or with its refusal.
 */
final class BuyItemAction implements Action {
    private final byte group;

    BuyItemAction(byte group) {
        this.group = group;
    }

    public final void execute() {
        ShopScreen shop = ShopScreen.getInstance();
        // Reads the shop's tab and item at execute time, not when the label was made.
        Item item = (Item)shop.lists[shop.selectedIndex].elementAt(shop.selectedItem);
        // Currency 0 is Gold when the item has a Gold price, otherwise 1, Dina. The id is narrowed
        // to short.
        NetworkClient.getInstance().buyItem(this.group, (short)item.itemId, shop.quantity, (byte)(item.prices[0] > 0 ? 0 : 1));
        GameCanvas.showWait("Xin chờ");
    }
}
