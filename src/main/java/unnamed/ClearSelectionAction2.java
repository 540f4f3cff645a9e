package unnamed;

import main.GameCanvas;

/**
 * Like ClearSelectionAction, but the unread flag in MessageStore is left as it is.
 */
final class ClearSelectionAction2 implements Action {

    ClearSelectionAction2(PondScreen game) {
    }

    public final void execute() {
        ItemListScreen.getInstance().close();

        Plot player;
        if ((player = (Plot) ItemListScreen.getInstance().getSelectedItem()) != null) {
            MessageStore.getInstance().openConversation(player.id, player.name);
            MessageStore.getInstance().show(GameCanvas.currentScreen);
        }

        // The counter is zeroed even when nothing was selected.
        PondScreen.unreadMessages = 0;
    }
}
