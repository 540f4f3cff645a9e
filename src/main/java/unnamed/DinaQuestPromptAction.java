/*
 * Asks the user to confirm having the quest completed for a Dina price. The same price goes to
 * ConfirmDinaQuestAction, which does the balance check.
 */
package unnamed;

import main.GameCanvas;

final class DinaQuestPromptAction implements Action {

    private final int price;

    DinaQuestPromptAction(PondScreen game, int price) {
        this.price = price;
    }

    public final void execute() {
        GameCanvas.showConfirm(new StringBuffer("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với ").append(this.price).append(" Dina").toString(), new ConfirmDinaQuestAction(this, this.price));
    }
}
