package unnamed;

/**
 * "Đóng" after a round's results: back to the table, with the soft keys for the next round.
 */
final class CloseResultsAction implements Action {
    private PairGameScreen owner;

    CloseResultsAction(PairGameScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // The centre key is cleared before onEnter and tryStart set up the table again.
        owner.centerCommand = null;
        owner.onEnter();
        owner.tryStart();
    }
}
