/*
 * Sends an item id and count to the server with empty text, then sends the stored message with
 * type byte 1.
 */
package unnamed;

final class SendItemAction implements Action {

    private final int itemId;

    private final int itemCount;

    private final String message;

    SendItemAction(TablePacketHandler packetHandler, int itemId, int itemCount, String message) {
        this.itemId = itemId;
        this.itemCount = itemCount;
        this.message = message;
    }

    public final void execute() {
        NetworkClient.getInstance().sendItem(itemId, itemCount, "");
        NetworkClient.getInstance().sendMessage(message, (byte) 1);
    }
}
