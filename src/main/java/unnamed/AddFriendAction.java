/*
 * Sends a friend request for the player selected in the shared item list and confirms it with a
 * message naming that player.
 */
package unnamed;

import main.FishWorldMidlet;
import main.GameCanvas;

final class AddFriendAction implements Action {

    AddFriendAction(PondScreen screen) {
    }

    public final void execute() {
        Player user;
        // Comparing ids stops a request to oneself, and the server is not contacted in that case.
        if ((user = (Player) ItemListScreen.getInstance().getSelectedItem()).id == FishWorldMidlet.player.id) {
            GameCanvas.showMessage("Không thể thêm bạn");
            return;
        }

        NetworkClient.getInstance().sendFriendRequest(user.id);
        GameCanvas.showMessage("Đã gửi lời mời kết bạn đến " + user.name);
    }
}
