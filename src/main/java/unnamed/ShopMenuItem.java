/*
 * A shop entry for the visited-pond menu whose drawText draws asset icon 0, 10 pixels above y.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ShopMenuItem
extends Label {

    ShopMenuItem(VisitedPondMenuAction menu, String text, Action action) {
        super(text, action);
    }

    public final void drawText(Graphics graphics, int x, int y) {
        Assets.instance.drawIcon(graphics, 0, x, y - 10, 0);
    }
}
