package unnamed;

/**
 * Closes the list and opens the selected entry's profile.
 */
final class ViewFriendInfoAction implements Action {

    ViewFriendInfoAction(FriendMenuBuilder screen) {
    }

    public final void execute() {
        ItemListScreen.getInstance().close();

        Plot player;
        // A null selection only closes the list.
        if ((player = (Plot) ItemListScreen.getInstance().getSelectedItem()) != null) {
            ProfileScreen.getInstance().show(player);
        }
    }
}
