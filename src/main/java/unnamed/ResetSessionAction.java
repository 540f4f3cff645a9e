/*
 * Leaves shop detail mode, reloads the pond screen held by this action, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ResetSessionAction implements Action {

    private PondScreen game;

    ResetSessionAction(PondScreen game) {
        this.game = game;
    }

    public final void execute() {
        ShopScreen.getInstance().detailMode = false;
        this.game.reload();
        GameCanvas.closeDialog();
    }
}
