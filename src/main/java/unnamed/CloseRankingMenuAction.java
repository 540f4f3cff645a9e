/*
 * Closes the ranking list and resets the pond screen's ranking type to -1. Choosing any ranking
 * later then passes the select actions' type check.
 */
package unnamed;

final class CloseRankingMenuAction implements Action {

    CloseRankingMenuAction(RankingMenuAction menu) {
    }

    public final void execute() {
        if (PondScreen.getInstance().rankingType != -1) {
            PondScreen.getInstance().rankingType = -1;
        }

        ItemListScreen.getInstance().close();
    }
}
