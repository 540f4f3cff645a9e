package unnamed;

/**
 * Starts login on the login screen this action was built with.
 */
final class LoginAction implements Action {

    private LoginScreen game;

    LoginAction(LoginScreen game) {
        this.game = game;
    }

    public final void execute() {
        game.login();
    }
}
