package unnamed;

import main.GameCanvas;

/**
 * Forum prompt on the server screen; confirming leads to ForumRedirectPromptExit.
 */
final class ForumRedirectPrompt implements Action {

    ForumRedirectPrompt(ServerScreen screen) {
    }

    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new ForumRedirectPromptExit(this));
    }
}
