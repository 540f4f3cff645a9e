package unnamed;

/**
 * Login triggered from the on-screen button, through the static helper.
 */
final class ForgotPasswordButtonAction implements Action {

    private LoginScreen game;

    ForgotPasswordButtonAction(LoginScreen game) {
        this.game = game;
    }

    public final void execute() {
        LoginScreen.loginFromButton(game);
    }
}
