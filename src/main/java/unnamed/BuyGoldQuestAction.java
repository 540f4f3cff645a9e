/*
 * Accepts a quest paid in Gold, but only when the balance in currency[0] covers the price.
 */
package unnamed;

import main.FishWorldMidlet;
import main.GameCanvas;

final class BuyGoldQuestAction implements Action {

    private final int price;

    BuyGoldQuestAction(QuestRewardMenuAction menu, int price) {
        this.price = price;
    }

    public final void execute() {
        GameCanvas.closeDialog();

        // Slot 0 is checked here. BuyDinaQuestAction checks slot 1 and otherwise matches this
        // class.
        if (FishWorldMidlet.player.currency[0] < this.price) {
            GameCanvas.showMessage("Không đủ tiền");
        }
        else {
            NetworkClient.getInstance().acceptQuest();
        }
    }
}
