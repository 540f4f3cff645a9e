/*
 * Shows a fixed multi-line about text in a message dialog; the newline characters in the string
 * split it into lines.
 */
package unnamed;

import main.GameCanvas;

final class AboutDialogAction implements Action {

    AboutDialogAction(LoginScreen game) {
    }

    public final void execute() {
        GameCanvas.showMessage("Thiên đường cá\nBản quyền thuộc Example Studio\nCSKH : 0000000000");
    }
}
