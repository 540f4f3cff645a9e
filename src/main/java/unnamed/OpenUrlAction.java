package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

import main.FishWorldMidlet;

final class OpenUrlAction
implements Action {

    OpenUrlAction(PacketHandler handler) {
    }

    /**
     * On success the midlet is destroyed after the platform request; ConnectionNotFoundException
     * is ignored and the app keeps running.
     */
    public final void execute() {
        try {
            main.GameCanvas.closeMenu();
            ((MIDlet)FishWorldMidlet.instance).platformRequest(PondScreen.url);
            ((MIDlet)FishWorldMidlet.instance).notifyDestroyed();
            return;
        }
        catch (ConnectionNotFoundException connectionNotFoundException) {
            return;
        }
    }
}
