package unnamed;

import main.FishWorldMidlet;

final class WearAvatarAction
implements Action {
    private final Item item;

    WearAvatarAction(PondScreen pond, Item item) {
        this.item = item;
    }

    /**
     * Puts the avatar worn back into storage (group 7), wears the chosen one, then takes it out of
     * storage.
     */
    public final void execute() {
        GameDataStore.getInstance().addItem(7, FishWorldMidlet.player.avatarId + 1, 1);
        // Stores the avatar zero-based; the update sends it plus 1.
        FishWorldMidlet.player.avatarId = this.item.itemId - 1;
        // The chosen avatar leaves storage only after it is worn, so storage and the worn avatar
        // change together.
        GameDataStore.getInstance().consumeItem(7, this.item.itemId, 1);
        // The id the server gets is the same one-based value as in storage.
        NetworkClient.getInstance().changeAvatar(FishWorldMidlet.player.id, FishWorldMidlet.player.avatarId + 1);
        // Re-applies the current location, so the card is drawn with the new avatar.
        FishWorldMidlet.player.setLocation(FishWorldMidlet.player.mapId, FishWorldMidlet.player.tileX, FishWorldMidlet.player.tileY);
        main.GameCanvas.closeMenu();
    }
}
