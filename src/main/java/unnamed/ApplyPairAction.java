package unnamed;

import main.FishWorldMidlet;
import main.GameCanvas;

/**
 * Takes both amounts off the player and resets the quest panel.
 */
final class ApplyPairAction implements Action {

    private PondScreen game;

    private final int valueA;

    private final int valueB;

    ApplyPairAction(PondScreen game, int valueA, int valueB) {
        this.game = game;
        this.valueA = valueA;
        this.valueB = valueB;
    }

    public final void execute() {
        // Slot 0 is charged valueA and slot 1 is charged valueB.
        FishWorldMidlet.player.deductCurrency(this.valueA, 0);
        FishWorldMidlet.player.deductCurrency(this.valueB, 1);
        // The selection is cleared before the state is recomputed from the pond screen.
        QuestPanel.getInstance().selection = null;
        QuestPanel.getInstance().state = PondScreen.getQuestState(this.game);
        GameCanvas.closeDialog();
    }
}
