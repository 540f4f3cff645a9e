/*
 * Unlike ForumRedirectExit, it does not call exitApp on a login screen.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.FishWorldMidlet;
import main.GameCanvas;

/**
 * Opens the URL stored in PondScreen.pendingUrl and exits.
 */
final class ForumLinkExitSilent implements Action {

    ForumLinkExitSilent(PondScreen game) {
    }

    public final void execute() {
        try {
            GameCanvas.closeDialog();
            FishWorldMidlet.instance.platformRequest(PondScreen.pendingUrl);
            // notifyDestroyed comes after platformRequest inside the try, so a
            // ConnectionNotFoundException leaves the app running.
            FishWorldMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
        }
    }
}
