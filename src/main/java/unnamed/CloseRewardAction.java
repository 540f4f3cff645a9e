/*
 * Closes the quest reward dialog without accepting the quest.
 */
package unnamed;

import main.GameCanvas;

final class CloseRewardAction implements Action {

    CloseRewardAction(QuestRewardMenuAction menu) {
    }

    public final void execute() {
        GameCanvas.closeDialog();
    }
}
