/*
 * Menu action that opens the pond screen's crossbreed menu through its two owner links, then
 * closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

final class BreedAction implements Action {

    private ItemMenuAction owner;

    BreedAction(ItemMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.owner.game.openCrossbreedMenu();
        GameCanvas.closeDialog();
    }
}
