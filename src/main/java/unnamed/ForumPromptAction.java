/*
 * Asks whether to go to the forum. On confirm, ForumRedirectExit opens the forum link and exits
 * through this object's loginScreen.
 */
package unnamed;

import main.GameCanvas;

final class ForumPromptAction implements Action {

    final LoginScreen loginScreen;

    ForumPromptAction(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new ForumRedirectExit(this));
    }
}
