package unnamed;

/**
 * Login triggered from the on-screen button, through the static helper.
 */
final class LoginButtonAction implements Action {

    private LoginScreen game;

    LoginButtonAction(LoginScreen game) {
        this.game = game;
    }

    public final void execute() {
        LoginScreen.loginFromButton(game);
    }
}
