/*
 * Sends the stored message with type byte 0, then closes the dialog. SendItemAction uses byte 1
 * for its message.
 */
package unnamed;

import main.GameCanvas;

final class SendMessageAction implements Action {

    private final String message;

    SendMessageAction(TablePacketHandler packetHandler, String message) {
        this.message = message;
    }

    public final void execute() {
        NetworkClient.getInstance().sendMessage(message, (byte) 0);
        GameCanvas.closeDialog();
    }
}
