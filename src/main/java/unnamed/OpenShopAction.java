/*
 * Opens the pond's buy menu from the visited-pond menu.
 */
package unnamed;

final class OpenShopAction
implements Action {
    private VisitedPondMenuAction menu;

    OpenShopAction(VisitedPondMenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        this.menu.pond.openBuyMenu();
    }
}
