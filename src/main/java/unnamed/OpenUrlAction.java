/*
 * Hands the pond's stored URL to the platform, then ends the MIDlet.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.FishWorldMidlet;

final class OpenUrlAction
implements Action {

    OpenUrlAction(PacketHandler handler) {
    }

    public final void execute() {
        try {
            main.GameCanvas.closeMenu();
            FishWorldMidlet.instance.platformRequest(PondScreen.url);
            FishWorldMidlet.instance.notifyDestroyed();
            return;
        }
        catch (ConnectionNotFoundException connectionNotFoundException) {
            return;
        }
    }
}
