/*
 * Item menu action that opens the feed menu, reaching the pond screen through two owner links.
 */
package unnamed;

final class FeedItemAction implements Action {

    private ItemMenuAction owner;

    FeedItemAction(ItemMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.owner.game.openFeedMenu();
    }
}
