/*
 * Cancels the pending network request, then shows a please-wait message.
 */
package unnamed;

final class WaitAction
implements Action {

    WaitAction(MainMenuAction menu) {
    }

    public final void execute() {
        NetworkClient.getInstance().cancelRequest();
        main.GameCanvas.showMessage("Xin ch\u1edd");
    }
}
