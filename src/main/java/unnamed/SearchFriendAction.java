/*
 * Closes the friend list and opens the friend search screen in its place.
 */
package unnamed;

final class SearchFriendAction implements Action {

    SearchFriendAction(FriendMenuBuilder screen) {
    }

    public final void execute() {
        ItemListScreen.getInstance().close();
        FriendSearchScreen.getInstance().open();
    }
}
