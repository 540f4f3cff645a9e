/*
 * Main menu action that shows a wait dialog, then asks the server for daily tasks; the owner is
 * not kept.
 */
package unnamed;

import main.GameCanvas;

final class DailyTaskAction implements Action {

    DailyTaskAction(MainMenuAction owner) {
    }

    public final void execute() {
        GameCanvas.showWait("Xin chờ");
        NetworkClient.getInstance().requestDailyTasks();
    }
}
