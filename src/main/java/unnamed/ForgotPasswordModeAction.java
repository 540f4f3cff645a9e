package unnamed;

/**
 * Turns guest mode on without changing registerMode, focusing the username field.
 */
final class ForgotPasswordModeAction implements Action {

    private LoginScreen game;

    ForgotPasswordModeAction(LoginScreen game) {
        this.game = game;
    }

    public final void execute() {
        game.forgotPasswordMode = true;
        // Only the username field keeps focus.
        game.repeatPasswordField.focused = false;
        game.passwordField.focused = false;
        game.usernameField.focused = true;
        // focusIndex must match the focused field, or key input goes to the wrong field.
        game.focusIndex = game.usernameField.index;

        // Move the username field below the password field
        if (game.usernameField.y < game.passwordField.y) {
            // Swapping reuses the two existing y slots. After one swap, the test fails, so repeat
            // calls keep the order.
            int y = game.passwordField.y;
            game.passwordField.y = game.usernameField.y;
            game.usernameField.y = y;
        }

        // Lays the fields out again after the order may have changed.
        game.resetFieldPositions();
    }
}
