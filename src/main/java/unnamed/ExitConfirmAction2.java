package unnamed;

import main.GameCanvas;

final class ExitConfirmAction2 implements Action {

    private ExitMenuAction owner;

    ExitConfirmAction2(ExitMenuAction owner) {
        this.owner = owner;
    }

    /**
     * Resets the screen, then empties and drops the three spare lists.
     */
    public final void execute() {
        owner.owner.game.resetScreen();
        GameDataStore.clearVector(GameDataStore.getInstance().friendList);
        GameDataStore.clearVector(GameDataStore.getInstance().spareListJ);
        GameDataStore.clearVector(GameDataStore.getInstance().spareListL);
        // Nulling the lists makes FriendAction request invites from the server again next time.
        GameDataStore.getInstance().friendList = null;
        GameDataStore.getInstance().spareListJ = null;
        GameDataStore.getInstance().spareListL = null;
    }
}
