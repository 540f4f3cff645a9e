/*
 * Main menu action that shows a wait dialog, then requests the quest list; the owner is not kept.
 */
package unnamed;

import main.GameCanvas;

final class RequestQuestsAction implements Action {

    RequestQuestsAction(MainMenuAction owner) {
    }

    public final void execute() {
        GameCanvas.showWait("Xin chờ");
        NetworkClient.getInstance().requestQuests();
    }
}
