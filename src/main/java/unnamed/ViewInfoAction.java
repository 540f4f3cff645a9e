/*
 * Shows the profile of the player selected in the item list, or a no-information message when none
 * is selected.
 */
package unnamed;

import main.GameCanvas;

final class ViewInfoAction implements Action {

    ViewInfoAction(PondScreen game) {
    }

    public final void execute() {
        // With an empty list the method does nothing, and the list is not even closed.
        if (ItemListScreen.getInstance().getItemCount() > 0) {
            ItemListScreen.getInstance().close();

            Player player;
            if ((player = (Player) ItemListScreen.getInstance().getSelectedItem()) != null) {
                ProfileScreen.getInstance().show(player);
            }
            else {
                GameCanvas.showMessage("Không có thông tin");
            }
        }
    }
}
