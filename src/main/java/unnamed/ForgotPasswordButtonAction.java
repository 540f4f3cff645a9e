package unnamed;

/**
 * Asks the server about a forgotten password, through the static helper.
 */
final class ForgotPasswordButtonAction implements Action {

    private LoginScreen game;

    ForgotPasswordButtonAction(LoginScreen game) {
        this.game = game;
    }

    /**
     * The screen is kept only to pass it to the static sender.
     */
    public final void execute() {
        LoginScreen.sendForgotPassword(game);
    }
}
