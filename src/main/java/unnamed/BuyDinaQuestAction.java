/*
 * Accepts a quest paid in Dina, but only when the balance in currency[1] covers the price.
 */
package unnamed;

import main.FishWorldMidlet;
import main.GameCanvas;

final class BuyDinaQuestAction implements Action {

    private final int price;

    BuyDinaQuestAction(QuestRewardMenuAction menu, int price) {
        this.price = price;
    }

    public final void execute() {
        // The menu dialog is closed before either outcome, so it is gone even when funds are
        // short.
        GameCanvas.closeDialog();

        if (FishWorldMidlet.player.currency[1] < this.price) {
            GameCanvas.showMessage("Không đủ tiền");
        }
        else {
            NetworkClient.getInstance().acceptQuest();
        }
    }
}
