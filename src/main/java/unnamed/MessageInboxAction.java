/*
 * Shows stored messages over the current screen and clears the pond screen's unread count, or
 * shows a no-messages notice when the store is empty.
 */
package unnamed;

import main.GameCanvas;

final class MessageInboxAction implements Action {

    MessageInboxAction(MainMenuAction owner) {
    }

    public final void execute() {
        if (MessageStore.getInstance().messages.size() > 0) {
            MessageStore.getInstance().show(GameCanvas.currentScreen);
            // The count is reset only after showing, and only when messages exist.
            PondScreen.unreadMessages = 0;
        } else {
            GameCanvas.showMessage("Không có tin nhắn đến");
        }
    }
}
