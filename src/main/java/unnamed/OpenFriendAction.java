/*
 * Visits the selected friend's pond. It closes the list, shows a wait dialog, requests the pond
 * from the server, and records the visited player and the view to return to.
 */
package unnamed;

import main.FishWorldMidlet;
import main.GameCanvas;

final class OpenFriendAction implements Action {

    private PondScreen screen;

    OpenFriendAction(PondScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Player friend;
        if ((friend = (Player) ItemListScreen.getInstance().getSelectedItem()) != null) {
            // Selecting oneself returns silently and leaves the list open.
            if (friend.id == FishWorldMidlet.player.id) {
                return;
            }

            ItemListScreen.getInstance().close();
            GameCanvas.showWait("Xin chờ");
            NetworkClient.getInstance().requestPond(friend.id);
            PondScreen.getInstance().visitedUser = friend;
            // returnView comes from this action's own screen, not the shared PondScreen instance.
            PondScreen.getInstance().returnView = PondScreen.getCurrentView(screen);
            System.gc();
        }
        else {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
