/*
 * Menu label for the lost-fish game that draws frame 6 of the shared asset sheet 10 pixels above y
 * instead of text; the owner is ignored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class LostFishIcon extends Label {

    LostFishIcon(MiniGameMenuAction owner, String title, Action action) {
        super(title, action);
    }

    public final void drawText(Graphics g, int x, int y) {
        Assets.instance.drawFrame(g, 6, x, y - 10, 0);
    }
}
