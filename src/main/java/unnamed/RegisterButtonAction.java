package unnamed;

/**
 * Starts registration on the login screen this action was built with.
 */
final class RegisterButtonAction implements Action {

    /**
     * Bound to one login screen; a new screen needs a new action.
     */
    private LoginScreen game;

    RegisterButtonAction(LoginScreen game) {
        this.game = game;
    }

    public final void execute() {
        game.register();
    }
}
