package unnamed;

import main.GameCanvas;

/**
 * Sends the message with type 0, then closes the dialog.
 */
final class SendMessageAction implements Action {

    private final String message;

    SendMessageAction(PacketHandler2 packetHandler, String message) {
        this.message = message;
    }

    public final void execute() {
        NetworkClient2.getInstance().sendMessage(message, (byte) 0);
        GameCanvas.closeDialog();
    }
}
