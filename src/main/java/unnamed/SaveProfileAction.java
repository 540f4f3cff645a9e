package unnamed;

import main.GameCanvas;

/**
 * "Gửi" on the "Cá Nhân" form: sends the full name, contact, address and gender ("1" female, else male); the server
 * answers -53.
 */
final class SaveProfileAction implements Action {
    private TextInputField[] fields;

    SaveProfileAction(TextInputField[] fields) {
        this.fields = fields;
    }

    public final void execute() {
        FormScreen.getInstance().close();
        GameCanvas.showWait("Xin chờ");
        // Any fourth field other than exactly "1", including "" or " 1", is sent as 0.
        NetworkClient.getInstance().updateProfile(fields[0].getText(), fields[1].getText(), fields[2].getText(),
                (byte)(fields[3].getText().equals("1") ? 1 : 0));
    }
}
