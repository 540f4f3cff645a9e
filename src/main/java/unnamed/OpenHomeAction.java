package unnamed;

final class OpenHomeAction
implements Action {

    OpenHomeAction(FishingMenuAction menu) {
    }

    /**
     * Asks the network client to open scene 2; nothing else changes locally.
     */
    public final void execute() {
        NetworkClient2.getInstance().openScene(2);
    }
}
