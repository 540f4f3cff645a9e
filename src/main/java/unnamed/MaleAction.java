/*
 * Gender menu option that shows the male fish menu on the owner's pond screen, then closes the
 * gender dialog.
 */
package unnamed;

import main.GameCanvas;

final class MaleAction implements Action {

    private GenderMenuAction owner;

    MaleAction(GenderMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        PondScreen.callShowMaleFishMenu(owner.game);
        GameCanvas.closeDialog();
    }
}
