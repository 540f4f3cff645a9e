/*
 * Sends an exit request with argument 0, then closes the menu.
 */
package unnamed;

final class ExitAction
implements Action {

    ExitAction(PondScreen pond) {
    }

    public final void execute() {
        NetworkClient.getInstance().exit(0);
        main.GameCanvas.closeMenu();
    }
}
