/*
 * Confirmed branch of the forum prompt: it closes the dialog, asks the platform to open a fixed
 * forum URL, then exits the login screen and destroys the MIDlet.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.FishWorldMidlet;
import main.GameCanvas;

final class ForumRedirectExit implements Action {

    private ForumPromptAction forumPrompt;

    ForumRedirectExit(ForumPromptAction forumPrompt) {
        this.forumPrompt = forumPrompt;
    }

    public final void execute() {
        try {
            GameCanvas.closeDialog();
            FishWorldMidlet.instance.platformRequest("http://fishforum.example");
            forumPrompt.loginScreen.exitApp();
            // If platformRequest throws, exitApp and notifyDestroyed are skipped and only the
            // trace is printed.
            FishWorldMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }
}
