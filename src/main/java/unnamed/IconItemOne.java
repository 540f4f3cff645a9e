/*
 * Menu label that draws frame 1 of the shared asset sheet 10 pixels above y instead of text; the
 * pond screen argument is ignored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconItemOne extends Label {

    IconItemOne(PondScreen game, String title, Action action) {
        super(title, action);
    }

    public final void drawText(Graphics g, int x, int y) {
        Assets.instance.drawFrame(g, 1, x, y - 10, 0);
    }
}
