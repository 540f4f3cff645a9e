/*
 * A feed entry for the visited-pond menu whose drawText draws asset icon 3, 10 pixels above y.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FeedMenuItem
extends Label {

    FeedMenuItem(VisitedPondMenuAction menu, String text, Action action) {
        super(text, action);
    }

    public final void drawText(Graphics graphics, int x, int y) {
        Assets.instance.drawIcon(graphics, 3, x, y - 10, 0);
    }
}
