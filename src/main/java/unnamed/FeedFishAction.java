/*
 * Pond menu action that opens the feed menu on the pond menu's pond screen.
 */
package unnamed;

final class FeedFishAction implements Action {

    private PondMenuAction owner;

    FeedFishAction(PondMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.game.openFeedMenu();
    }
}
