/*
 * Switches the pond screen's ranking to longevity, type 0. It shows the cached list if there is
 * one, or else closes the list and requests it behind a wait dialog.
 */
package unnamed;

import main.GameCanvas;

final class SelectLongevityRankingAction implements Action {

    private RankingMenuAction menu;

    SelectLongevityRankingAction(RankingMenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        if (this.menu.screen.rankingType != 0) {
            if (GameDataStore.getInstance().longevityRanking == null) {
                ItemListScreen.getInstance().close();
                GameCanvas.showWait("Xin chờ");
                // The type is set before the request, which reads it back, so 0 is sent.
                this.menu.screen.rankingType = 0;
                NetworkClient.getInstance().requestRanking(this.menu.screen.rankingType);
            }
            else {
                this.menu.screen.rankingType = 0;
                this.menu.screen.showRanking(GameDataStore.getInstance().longevityRanking);
            }
        }
    }
}
