/*
 * Closes the friend list and opens the profile screen for the selected player. If no player is
 * selected, nothing is shown.
 */
package unnamed;

final class ViewFriendInfoAction implements Action {

    ViewFriendInfoAction(FriendMenuBuilder screen) {
    }

    public final void execute() {
        ItemListScreen.getInstance().close();

        Player player;
        if ((player = (Player) ItemListScreen.getInstance().getSelectedItem()) != null) {
            ProfileScreen.getInstance().show(player);
        }
    }
}
