/*
 * Pops up the two mini-games, lost fish and shell game, as icon labels at menuX, 65 pixels above
 * the screen bottom, with the menu sheet's frame width, placed the same way as PondMenuAction's
 * popup.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class MiniGameMenuAction implements Action {

    MiniGameMenuAction(PondMenuAction owner) {
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new LostFishIcon(this, "Tìm cá thất lạc", new FishingAction(this)));
        items.addElement(new ShellGameMenuItem(this, "Vỏ sò bí mật", new OpenShellGameAction(this)));
        // Example: on a screen 320 px tall the popup sits at y=255.
        GameCanvas.popupMenu.showAt(items, GameCanvas.menuX, GameCanvas.screenHeight - 65, Assets.instance.menuSheet.frameWidth);
    }
}
