/*
 * Removes the selected friend on the server, from the shown list and from the stored friend list,
 * or reports that the list is empty.
 */
package unnamed;

import main.GameCanvas;

final class RemoveFriendAction implements Action {

    RemoveFriendAction(FriendMenuBuilder screen) {
    }

    public final void execute() {
        if (ItemListScreen.getInstance().getItemCount() > 0) {
            Player friend = (Player) ItemListScreen.getInstance().getSelectedItem();

            // The same Player object is removed from both the list view and the stored list.
            NetworkClient.getInstance().removeFriend(friend.id);
            ItemListScreen.getInstance().removeItem(friend);
            GameDataStore.getInstance().friendList.removeElement(friend);
        }
        else {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
