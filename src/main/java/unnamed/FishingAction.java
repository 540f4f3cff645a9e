package unnamed;

/**
 * Asks the server to start fishing with argument 1.
 */
final class FishingAction implements Action {

    FishingAction(FishingMenuAction owner) {
    }

    public final void execute() {
        NetworkClient2.getInstance().requestFishing(1);
    }
}
