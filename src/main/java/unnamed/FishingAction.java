package unnamed;

/**
 * "Tìm cá thất lạc": sits at a table of room 1, the find-the-fish game that LostFishPacketHandler drives.
 */
final class FishingAction implements Action {

    FishingAction(MiniGameMenuAction owner) {
    }

    public final void execute() {
        LostFishPacketHandler.install();
        NetworkClient.getInstance().requestFishing(1);
    }
}
