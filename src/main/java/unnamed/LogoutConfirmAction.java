package unnamed;

import main.GameCanvas;

final class LogoutConfirmAction implements Action {

    private ExitMenuAction owner;

    LogoutConfirmAction(ExitMenuAction owner) {
        this.owner = owner;
    }

    /**
     * Resets the screen, empties and drops the three spare lists, then logs out to the login screen.
     */
    public final void execute() {
        // The screen is reset before the lists are dropped.
        owner.owner.game.resetScreen();
        // Emptied before being nulled, so any other holder of the same Vector also sees it empty.
        GameDataStore.clearVector(GameDataStore.getInstance().friendList);
        GameDataStore.clearVector(GameDataStore.getInstance().spareListJ);
        GameDataStore.clearVector(GameDataStore.getInstance().spareListL);
        // Nulling the lists makes FriendAction request invites from the server again next time.
        GameDataStore.getInstance().friendList = null;
        GameDataStore.getInstance().spareListJ = null;
        GameDataStore.getInstance().spareListL = null;
        // Logging out: the connection ends, which logs the player out of the server, and the login screen returns.
        NetworkClient.getInstance().close();
        // Entered after close(), so the login screen starts with no connection open and the next
        // log-in connects afresh.
        GameCanvas.loginScreen.onEnter();
    }
}
