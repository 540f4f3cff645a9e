/*
 * Opens rankings on the longevity list, either from the cache or by requesting type 0 behind a
 * wait dialog.
 */
package unnamed;

import main.GameCanvas;

final class ShowRankingAction implements Action {

    private MainMenuAction screen;

    ShowRankingAction(MainMenuAction screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Unlike the select actions, this sets rankingType only on the cached path and does not
        // close the list.
        if (GameDataStore.getInstance().longevityRanking == null) {
            GameCanvas.showWait("Xin chờ");
            NetworkClient.getInstance().requestRanking(0);
        }
        else {
            this.screen.game.rankingType = 0;
            this.screen.game.showRanking(GameDataStore.getInstance().longevityRanking);
        }
    }
}
