package unnamed;

/**
 * Switches to register mode, leaving guest mode off and focusing the username field.
 */
final class RegisterModeAction implements Action {

    private LoginScreen game;

    RegisterModeAction(LoginScreen game) {
        this.game = game;
    }

    public final void execute() {
        game.registerMode = true;
        // Entering register mode clears forgotPasswordMode, so only one of the two modes is set.
        game.forgotPasswordMode = false;
        // Every field but username loses focus, so exactly one field has it.
        game.repeatPasswordField.focused = false;
        game.passwordField.focused = false;
        game.usernameField.focused = true;
        // focusIndex must match the focused field, or key input goes to the wrong field.
        game.focusIndex = game.usernameField.index;

        // Keep the username field above the password field
        if (game.usernameField.y > game.passwordField.y) {
            int y = game.passwordField.y;
            game.passwordField.y = game.usernameField.y;
            game.usernameField.y = y;
        }

        // Called after any swap so the remaining fields are laid out from the new positions.
        game.resetFieldPositions();
    }
}
