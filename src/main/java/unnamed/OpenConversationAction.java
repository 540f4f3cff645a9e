package unnamed;

import main.GameCanvas;

/**
 * Like MessageFriendAction, but the unread flag in MessageStore is left as it is.
 */
final class OpenConversationAction implements Action {

    OpenConversationAction(PondScreen game) {
    }

    public final void execute() {
        ItemListScreen.getInstance().close();

        Player player;
        // The selection is read after the list has closed. Null means no row was chosen, so no
        // conversation opens.
        if ((player = (Player) ItemListScreen.getInstance().getSelectedItem()) != null) {
            MessageStore.getInstance().openConversation(player.id, player.name);
            MessageStore.getInstance().show(GameCanvas.currentScreen);
        }

        // The counter is zeroed even when nothing was selected.
        PondScreen.unreadMessages = 0;
    }
}
