/*
 * Runs after the Dina completion prompt is confirmed. If currency[1] covers the price, it tells
 * the server to finish the quest and refreshes the quest panel.
 */
package unnamed;

import main.FishWorldMidlet;
import main.GameCanvas;

final class ConfirmDinaQuestAction implements Action {

    private final int price;

    ConfirmDinaQuestAction(DinaQuestPromptAction menu, int price) {
        this.price = price;
    }

    public final void execute() {
        GameCanvas.closeDialog();

        if (FishWorldMidlet.player.currency[1] < this.price) {
            GameCanvas.showMessage("Không đủ tiền");
        }
        else {
            NetworkClient.getInstance().finishQuest();
            QuestPanel.getInstance().refresh();
        }
    }
}
