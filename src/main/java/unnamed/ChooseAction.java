package unnamed;

/**
 * "Chọn" on the mini-game board: picks the card or cell under the cursor.
 */
final class ChooseAction implements Action {
    private PairGameScreen owner;

    ChooseAction(PairGameScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Hands off entirely to the board, which decides what is under the cursor.
        owner.select();
    }
}
