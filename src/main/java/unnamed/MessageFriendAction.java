/*
 * Opens a chat with the player selected in the item list and clears both unread markers: the
 * store's hasUnread flag and PondScreen.unreadMessages.
 */
package unnamed;

import main.GameCanvas;

final class MessageFriendAction implements Action {

    MessageFriendAction(PondScreen game) {
    }

    public final void execute() {
        ItemListScreen.getInstance().close();
        MessageStore.getInstance().hasUnread = false;

        Player player;
        if ((player = (Player) ItemListScreen.getInstance().getSelectedItem()) != null) {
            MessageStore.getInstance().openConversation(player.id, player.name);
            MessageStore.getInstance().show(GameCanvas.currentScreen);
        }

        // The counter is reset even when no player is selected.
        PondScreen.unreadMessages = 0;
    }
}
