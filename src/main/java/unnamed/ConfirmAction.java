package unnamed;

import main.GameCanvas;

/**
 * Answer to "Bạn thật xuất sắc" when the board is cleared: marks the last pair and closes the dialog.
 */
final class ConfirmAction implements Action {
    private PairGameScreen owner;
    private int pos1;
    private int pos2;

    ConfirmAction(PairGameScreen owner, int pos1, int pos2) {
        this.owner = owner;
        this.pos1 = pos1;
        this.pos2 = pos2;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        // Runs after the dialog closes. pos1 and pos2 must both be valid indexes into cardStates.
        owner.cardStates[pos1] = -1;
        owner.cardStates[pos2] = -1;
    }
}
