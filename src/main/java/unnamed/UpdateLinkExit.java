/*
 * Confirmed branch of the update prompt: it closes the dialog, opens FishWorldMidlet.updateUrl
 * through the platform, then exits the login screen and destroys the MIDlet.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.FishWorldMidlet;
import main.GameCanvas;

final class UpdateLinkExit implements Action {

    private UpdatePromptAction updatePrompt;

    UpdateLinkExit(UpdatePromptAction updatePrompt) {
        this.updatePrompt = updatePrompt;
    }

    public final void execute() {
        try {
            GameCanvas.closeDialog();
            // A ConnectionNotFoundException here skips both exit calls, so only the trace is
            // printed.
            FishWorldMidlet.instance.platformRequest(FishWorldMidlet.updateUrl);
            updatePrompt.loginScreen.exitApp();
            FishWorldMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }
}
