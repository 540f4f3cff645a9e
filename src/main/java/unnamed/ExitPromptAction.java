/*
 * Shows an exit confirmation. ExitConfirmAction, which runs on confirm, reads loginScreen from
 * this object to exit.
 */
package unnamed;

import main.GameCanvas;

final class ExitPromptAction implements Action {

    final LoginScreen loginScreen;

    ExitPromptAction(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn thoát không?", new ExitConfirmAction(this));
    }
}
