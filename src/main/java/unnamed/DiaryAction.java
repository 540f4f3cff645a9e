package unnamed;

import main.GameCanvas;

/**
 * Shows a waiting dialog, then asks the server for the diary.
 */
final class DiaryAction implements Action {

    DiaryAction(MainMenuAction game) {
    }

    public final void execute() {
        // The wait dialog goes up first, so it is showing while the request runs.
        GameCanvas.showWait("Xin chờ");
        NetworkClient.getInstance().requestDiary();
    }
}
