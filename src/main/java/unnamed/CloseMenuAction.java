/*
 * Closes the friend menu's list and resets the pond screen's ranking type to -1.
 */
package unnamed;

final class CloseMenuAction implements Action {

    CloseMenuAction(FriendMenuBuilder screen) {
    }

    public final void execute() {
        // The check only skips a redundant write. The list is closed either way.
        if (PondScreen.getInstance().rankingType != -1) {
            PondScreen.getInstance().rankingType = -1;
        }

        ItemListScreen.getInstance().close();
    }
}
