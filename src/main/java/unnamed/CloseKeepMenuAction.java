/*
 * Resets the shop's selection to entry 0, opens the pond's buy menu, then closes the current menu.
 */
package unnamed;

final class CloseKeepMenuAction
implements Action {
    private PondScreen pond;

    CloseKeepMenuAction(PondScreen pond) {
        this.pond = pond;
    }

    public final void execute() {
        ShopScreen.getInstance().selectedIndex = 0;
        this.pond.openBuyMenu();
        main.GameCanvas.closeMenu();
    }
}
