/*
 * Action for ShopScreen's right command: if the quantity picker is open, it closes it, clears busy
 * and resets quantity to 1; otherwise it closes the shop.
 */
package unnamed;

final class ShopCloseAction implements Action {
    private ShopScreen owner;

    ShopCloseAction(ShopScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (this.owner.detailMode) {
            this.owner.detailMode = false;
            this.owner.busy = false;
            this.owner.quantity = 1;
        } else {
            this.owner.closeShop();
        }
    }
}
