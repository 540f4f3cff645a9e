package unnamed;

import main.GameCanvas;

/**
 * Shows a waiting dialog, then asks the server for a refresh.
 */
final class ShowWaitAction implements Action {

    ShowWaitAction(MainMenuAction game) {
    }

    public final void execute() {
        GameCanvas.showWait("Xin chờ");
        NetworkClient.getInstance().requestRefresh();
    }
}
