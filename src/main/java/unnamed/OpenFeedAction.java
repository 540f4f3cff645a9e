/*
 * Opens the pond's feed menu from the visited-pond menu.
 */
package unnamed;

final class OpenFeedAction
implements Action {
    private VisitedPondMenuAction menu;

    OpenFeedAction(VisitedPondMenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        this.menu.pond.openFeedMenu();
    }
}
