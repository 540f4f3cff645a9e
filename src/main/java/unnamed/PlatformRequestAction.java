/*
 * Builds a pipe-separated parameter from the player's id, name, both currencies and the build,
 * signs it with the player's secret and appends the result to the forum URL. After closing the
 * dialog, it passes that URL to the MIDlet's platformRequest.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.FishWorldMidlet;
import main.GameCanvas;

final class PlatformRequestAction implements Action {

    PlatformRequestAction(ForumRedirectPrompt owner) {
    }

    public final void execute() {
        try {
            GameCanvas.closeDialog();
            // Example: id 42, name An, currencies 100 and 5, and build 3 give 42|An|100|5|3 before
            // signing.
            String param = new StringBuffer(String.valueOf(FishWorldMidlet.player.id))
                    .append("|").append(FishWorldMidlet.player.name)
                    .append("|").append(FishWorldMidlet.player.currency[0])
                    .append("|").append(FishWorldMidlet.player.currency[1])
                    .append("|").append(FishWorldMidlet.build).toString();
            // The signed value is appended straight onto forumUrl, so forumUrl must already end
            // where the signed parameter belongs.
            String url = new StringBuffer(String.valueOf(FishWorldMidlet.player.forumUrl))
                    .append(Signer.getInstance().sign(FishWorldMidlet.player.secret, param))
                    .toString();
            FishWorldMidlet.instance.platformRequest(url);
        } catch (ConnectionNotFoundException _ex) {
            return;
        }
    }
}
