package unnamed;

/**
 * Runs the login screen's command; the screen is kept for that.
 */
final class RunCommandAction implements Action {

    private LoginScreen game;

    RunCommandAction(LoginScreen game) {
        this.game = game;
    }

    public final void execute() {
        game.openMenu();
    }
}
