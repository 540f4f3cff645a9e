/*
 * Switches the pond screen's ranking to fame, type 1. It shows the cached fame ranking if there is
 * one, or else closes the list and requests the ranking behind a wait dialog.
 */
package unnamed;

import main.GameCanvas;

final class SelectFameRankingAction implements Action {

    private RankingMenuAction menu;

    SelectFameRankingAction(RankingMenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        // Choosing the ranking already shown does nothing.
        if (this.menu.screen.rankingType != 1) {
            if (GameDataStore.getInstance().fameRanking == null) {
                ItemListScreen.getInstance().close();
                GameCanvas.showWait("Xin chờ");
                this.menu.screen.rankingType = 1;
                NetworkClient.getInstance().requestRanking(this.menu.screen.rankingType);
            }
            else {
                this.menu.screen.rankingType = 1;
                this.menu.screen.showRanking(GameDataStore.getInstance().fameRanking);
            }
        }
    }
}
