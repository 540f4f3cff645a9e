package unnamed;

/**
 * "Đóng" after a round's results: back to the table.
 */
final class CloseAction2 implements Action {
    private PairGameScreen owner;

    CloseAction2(PairGameScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.onEnter();
    }
}
