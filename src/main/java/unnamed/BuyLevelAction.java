package unnamed;

import main.FishWorldMidlet;

final class BuyLevelAction
implements Action {
    private final Item item;

    BuyLevelAction(PondScreen pond, Item item) {
        this.item = item;
    }

    /**
     * Adds the next level into item type 7, switches to the chosen item's level, then consumes
     * that item.
     */
    public final void execute() {
        GameDataStore.getInstance().addItem(7, FishWorldMidlet.player.level + 1, 1);
        // Stores the level zero-based; the update sends level plus 1.
        FishWorldMidlet.player.level = ((Creature)this.item).itemId - 1;
        GameDataStore.getInstance().consumeItem(7, ((Creature)this.item).itemId, 1);
        NetworkClient2.getInstance().updateLevel(FishWorldMidlet.player.playerId, FishWorldMidlet.player.level + 1);
        // Re-applies the current location, presumably so the new level takes effect.
        FishWorldMidlet.player.setLocation(FishWorldMidlet.player.mapId, FishWorldMidlet.player.tileX, FishWorldMidlet.player.tileY);
        main.GameCanvas.closeMenu();
    }
}
