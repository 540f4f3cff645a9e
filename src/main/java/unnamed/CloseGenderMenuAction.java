/*
 * Close option of the gender menu: closing the dialog is its only effect, and the owner argument
 * is not stored.
 */
package unnamed;

import main.GameCanvas;

final class CloseGenderMenuAction implements Action {

    CloseGenderMenuAction(GenderMenuAction owner) {
    }

    public final void execute() {
        GameCanvas.closeDialog();
    }
}
