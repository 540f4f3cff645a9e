/*
 * Closes the menu and clears the shop's detail and busy flags; the renew menu passed in is
 * ignored.
 */
package unnamed;

final class CloseRenewMenuAction
implements Action {

    CloseRenewMenuAction(RenewDecorMenuAction menu) {
    }

    public final void execute() {
        main.GameCanvas.closeMenu();
        ShopScreen.getInstance().detailMode = false;
        ShopScreen.getInstance().busy = false;
    }
}
