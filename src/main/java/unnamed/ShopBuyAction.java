/*
 * Forwards to the pond's onShopItemSelected.
 */
package unnamed;

final class ShopBuyAction
implements Action {
    private PondScreen pond;

    ShopBuyAction(PondScreen pond) {
        this.pond = pond;
    }

    public final void execute() {
        this.pond.onShopItemSelected();
    }
}
