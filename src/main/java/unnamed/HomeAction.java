/*
 * Returns from a visited pond to the player's own: clears the partner, restores the function
 * command, shows a wait dialog and requests the home map for the player's id.
 */
package unnamed;

import main.FishWorldMidlet;
import main.GameCanvas;

final class HomeAction implements Action {

    private VisitPondMenuAction owner;

    HomeAction(VisitPondMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Clearing the partner matters because StateResetAction picks the alternate function
        // command while a partner is set.
        PondScreen.getInstance().partner = null;
        PondScreen.getInstance().rightCommand = PondScreen.getMenuFunction(owner.game);
        GameCanvas.showWait("Xin chờ");
        NetworkClient.getInstance().requestHome(FishWorldMidlet.player.id);
    }
}
