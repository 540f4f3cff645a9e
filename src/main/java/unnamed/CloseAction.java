package unnamed;

import main.GameCanvas;

/**
 * Closes the gender dialog without doing anything else.
 */
final class CloseAction implements Action {

    CloseAction(GenderMenuAction owner) {
    }

    public final void execute() {
        GameCanvas.closeDialog();
    }
}
