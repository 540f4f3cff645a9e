/*
 * Opens a two-entry popup for the selected decoration: delete, or renew through a payment submenu.
 */
package unnamed;

import java.util.Vector;

final class DecorOptionsMenu
implements Action {
    final PondScreen pond;

    DecorOptionsMenu(PondScreen pond) {
        this.pond = pond;
    }

    public final void execute() {
        Vector vector;
        (vector = new Vector()).addElement(new Label("X\u00f3a b\u1ecf", new DeleteDecorAction(this)));
        vector.addElement(new Label("Gia h\u1ea1n", new RenewDecorMenuAction(this)));
        // The popup is shown with 0 as its second argument.
        main.GameCanvas.popupMenu.show(vector, 0);
    }
}
