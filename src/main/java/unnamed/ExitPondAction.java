/*
 * Opens the pond's buy menu, resets the shop's selection to entry 0, then closes the menu.
 */
package unnamed;

final class ExitPondAction
implements Action {
    private PondScreen pond;

    ExitPondAction(PondScreen pond) {
        this.pond = pond;
    }

    public final void execute() {
        this.pond.openBuyMenu();
        ShopScreen.getInstance().selectedIndex = 0;
        main.GameCanvas.closeMenu();
    }
}
