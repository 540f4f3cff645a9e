package unnamed;

import main.GameCanvas;

/**
 * Shows friends from cache, or fetches them when the cache is empty.
 */
final class FriendAction implements Action {

    private PondMenuAction owner;

    FriendAction(PondMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        // A null list means no cache yet; LogoutConfirmAction nulls it too, so a fetch happens
        // again.
        if (GameDataStore.getInstance().friendList == null) {
            GameCanvas.showWait("Xin chờ");
            NetworkClient.getInstance().requestInvites();
            return;
        }
        owner.game.showFriends(GameDataStore.getInstance().friendList);
    }
}
