/*
 * Resets the shop's selection to entry 0, opens the pond's buy menu, then closes the current menu.
 */
package unnamed;

final class CloseSellMenuAction
implements Action {
    private PondScreen pond;

    CloseSellMenuAction(PondScreen pond) {
        this.pond = pond;
    }

    public final void execute() {
        ShopScreen.getInstance().selectedIndex = 0;
        this.pond.openBuyMenu();
        main.GameCanvas.closeMenu();
    }
}
