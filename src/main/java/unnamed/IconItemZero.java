/*
 * Menu label that draws frame 0 of the shared asset sheet 10 pixels above y instead of text; the
 * owner argument is ignored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconItemZero extends Label {

    IconItemZero(PondMenuAction owner, String title, Action action) {
        super(title, action);
    }

    public final void drawText(Graphics g, int x, int y) {
        Assets.instance.drawFrame(g, 0, x, y - 10, 0);
    }
}
