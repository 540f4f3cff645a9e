/*
 * Main menu exit entry that asks for confirmation; LogoutConfirmAction, given this object, reaches
 * the pond screen through owner.
 */
package unnamed;

import main.GameCanvas;

final class ExitMenuAction implements Action {

    final MainMenuAction owner;

    ExitMenuAction(MainMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn thoát không?", new LogoutConfirmAction(this));
    }
}
