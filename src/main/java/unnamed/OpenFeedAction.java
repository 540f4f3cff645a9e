package unnamed;

final class OpenFeedAction
implements Action {
    private MainMenuScreen menu;

    OpenFeedAction(MainMenuScreen menu) {
        this.menu = menu;
    }

    /**
     * Delegates straight to the pond's feed menu.
     */
    public final void execute() {
        this.menu.pond.openFeedMenu();
    }
}
