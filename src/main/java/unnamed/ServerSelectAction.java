package unnamed;

import main.GameCanvas;

/**
 * Shows the type 0 ranking, asking the server first if it is not cached yet.
 */
final class ServerSelectAction implements Action {

    private ServerScreen screen;

    ServerSelectAction(ServerScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // A null cache means not fetched; the reply is expected to fill it.
        if (GameDataStore.getInstance().longevityRanking == null) {
            GameCanvas.showWaiting("Xin chờ");
            NetworkClient2.getInstance().requestRanking(0);
        }
        else {
            this.screen.rankingView.rankingType = 0;
            this.screen.rankingView.showRanking(GameDataStore.getInstance().longevityRanking);
        }
    }
}
