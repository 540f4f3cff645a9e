package unnamed;

import main.FishWorldMidlet;
import main.GameCanvas;

/**
 * Takes both amounts off the player and resets the quest panel.
 */
final class PayQuestPriceAction implements Action {

    private PondScreen game;

    private final int gold;

    private final int dina;

    /**
     * These are amounts to take off. showQuest builds this with gold 0 and the quest price as
     * dina.
     */
    PayQuestPriceAction(PondScreen game, int gold, int dina) {
        this.game = game;
        this.gold = gold;
        this.dina = dina;
    }

    public final void execute() {
        // Gold is slot 0 and Dina slot 1.
        FishWorldMidlet.player.deductCurrency(this.gold, 0);
        FishWorldMidlet.player.deductCurrency(this.dina, 1);
        // The reward is cleared before the price is taken again from the pond screen.
        QuestPanel.getInstance().reward = null;
        QuestPanel.getInstance().price = PondScreen.getQuestPrice(this.game);
        // The dialog closes only after both balances and the panel are updated.
        GameCanvas.closeDialog();
    }
}
