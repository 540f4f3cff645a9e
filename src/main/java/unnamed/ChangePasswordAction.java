package unnamed;

import main.GameCanvas;

/**
 * "Gửi" on the "Đổi mật khẩu" form: sends the old and the new password; the server's answer is a message (-50).
 */
final class ChangePasswordAction implements Action {
    private TextInputField[] fields;

    ChangePasswordAction(TextInputField[] fields) {
        this.fields = fields;
    }

    public final void execute() {
        FormScreen.getInstance().close();
        GameCanvas.showWait("Xin chờ");
        // fields[0] is sent as the old password and fields[1] as the new one, so the array needs
        // at least two entries.
        NetworkClient.getInstance().changePassword(fields[0].getText(), fields[1].getText());
    }
}
