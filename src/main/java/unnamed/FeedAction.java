/*
 * Visit menu action that opens the feed menu of the pond screen held by the visit menu.
 */
package unnamed;

final class FeedAction implements Action {

    private VisitPondMenuAction owner;

    FeedAction(VisitPondMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.game.openFeedMenu();
    }
}
