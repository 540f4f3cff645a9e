/*
 * Switches the pond screen's ranking to wealth, type 2. It shows the cached list if there is one,
 * or else closes the list and requests it behind a wait dialog.
 */
package unnamed;

import main.GameCanvas;

final class SelectWealthRankingAction implements Action {

    private RankingMenuAction menu;

    SelectWealthRankingAction(RankingMenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        // Choosing the ranking already shown does nothing.
        if (this.menu.screen.rankingType != 2) {
            if (GameDataStore.getInstance().wealthRanking == null) {
                ItemListScreen.getInstance().close();
                GameCanvas.showWait("Xin chờ");
                this.menu.screen.rankingType = 2;
                NetworkClient.getInstance().requestRanking(this.menu.screen.rankingType);
            }
            else {
                this.menu.screen.rankingType = 2;
                this.menu.screen.showRanking(GameDataStore.getInstance().wealthRanking);
            }
        }
    }
}
