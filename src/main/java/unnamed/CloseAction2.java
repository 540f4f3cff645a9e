package unnamed;

/**
 * "Đóng" after a round's results: back to the table, with the soft keys for the next round.
 */
final class CloseAction2 implements Action {
    private PairGameScreen owner;

    CloseAction2(PairGameScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.centerCommand = null;
        owner.onEnter();
        owner.tryStart();
    }
}
