package unnamed;

import main.GameCanvas;

/**
 * Shows a waiting dialog, then asks the server for a refresh.
 */
final class ShowWaitAction implements Action {

    ShowWaitAction(ServerScreen game) {
    }

    public final void execute() {
        GameCanvas.showWaiting("Xin chờ");
        NetworkClient2.getInstance().requestRefresh();
    }
}
