package unnamed;

import main.GameCanvas;

/**
 * "Gửi" on the scratch-card form: sends the card number and serial for the chosen top-up.
 */
final class SendCardAction implements Action {
    private ShareInfoAction owner;
    private TextInputField[] fields;
    private TransferRequest request;

    SendCardAction(ShareInfoAction owner, TextInputField[] fields, TransferRequest request) {
        this.owner = owner;
        this.fields = fields;
        this.request = request;
    }

    public final void execute() {
        GameCanvas.showWait("Xin chờ");
        // fields[0] holds the card number and fields[1] the serial, in that order; request.code
        // names the top-up.
        NetworkClient.getInstance().sendCard(request.code, fields[0].getText(), fields[1].getText());
    }
}
