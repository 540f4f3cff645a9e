package unnamed;

/**
 * Opens the login screen's menu; the screen is kept for that.
 */
final class OpenMenuAction implements Action {

    private LoginScreen game;

    /**
     * The screen is kept so that execute can open its menu on every run.
     */
    OpenMenuAction(LoginScreen game) {
        this.game = game;
    }

    public final void execute() {
        game.openMenu();
    }
}
