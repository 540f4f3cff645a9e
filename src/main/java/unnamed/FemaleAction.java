/*
 * Gender menu option that shows the female fish menu on the owner's pond screen, then closes the
 * gender dialog.
 */
package unnamed;

import main.GameCanvas;

final class FemaleAction implements Action {

    private GenderMenuAction owner;

    FemaleAction(GenderMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        PondScreen.callShowFemaleFishMenu(owner.game);
        GameCanvas.closeDialog();
    }
}
