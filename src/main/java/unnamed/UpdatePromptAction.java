/*
 * Asks whether to go to the update page. On confirm, UpdateLinkExit reads loginScreen from this
 * object to exit.
 */
package unnamed;

import main.GameCanvas;

final class UpdatePromptAction implements Action {

    final LoginScreen loginScreen;

    UpdatePromptAction(LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }

    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?", new UpdateLinkExit(this));
    }
}
