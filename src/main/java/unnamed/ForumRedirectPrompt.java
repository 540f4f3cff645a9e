package unnamed;

import main.GameCanvas;

/**
 * Forum prompt on the main menu; confirming leads to PlatformRequestAction.
 */
final class ForumRedirectPrompt implements Action {

    ForumRedirectPrompt(MainMenuAction screen) {
    }

    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new PlatformRequestAction(this));
    }
}
