/*
 * Storage prompt from decor placement: selects inventory category 2, opens the pick menu on the
 * pond screen, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class StorageForDecorAction implements Action {

    private DecorPlaceAction owner;

    StorageForDecorAction(DecorPlaceAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        InventoryScreen.getInstance().selectedCategory = 2;
        owner.owner.game.openPickMenu();
        GameCanvas.closeDialog();
    }
}
