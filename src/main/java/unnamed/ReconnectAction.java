package unnamed;

import main.GameCanvas;

/**
 * Answer to "Mất kết nối": connects again and logs in with the same account.
 */
final class ReconnectAction implements Action {
    private PacketHandler owner;

    ReconnectAction(PacketHandler owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Closes the lost-connection dialog first, then logs in again from the login screen.
        GameCanvas.closeDialog();
        GameCanvas.loginScreen.login();
    }
}
