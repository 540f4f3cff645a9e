/*
 * Shows the friend list once it has been loaded, and otherwise asks the server for it.
 */
package unnamed;

final class FriendsAction
implements Action {
    private VisitedPondMenuAction menu;

    FriendsAction(VisitedPondMenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        // The first press only shows a wait message and sends the request; a later press, once the
        // list is stored, shows it.
        if (GameDataStore.getInstance().friendList == null) {
            main.GameCanvas.showMessage("Xin ch\u1edd");
            NetworkClient.getInstance().requestFriendList();
            return;
        }
        this.menu.pond.showFriends(GameDataStore.getInstance().friendList);
    }
}
