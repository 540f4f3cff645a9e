/*
 * Flips the login screen's remember flag, turning true into false and false into true, with no
 * other effect.
 */
package unnamed;

final class ToggleRememberAction implements Action {

    private LoginScreen game;

    ToggleRememberAction(LoginScreen game) {
        this.game = game;
    }

    public final void execute() {
        if (game.rememberChecked) {
            game.rememberChecked = false;
        }
        else {
            game.rememberChecked = true;
        }
    }
}
