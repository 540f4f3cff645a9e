/*
 * A friends entry for the visited-pond menu whose drawText draws asset icon 4, 10 pixels above y.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FriendsMenuItem
extends Label {

    FriendsMenuItem(VisitedPondMenuAction menu, String text, Action action) {
        super(text, action);
    }

    public final void drawText(Graphics graphics, int x, int y) {
        Assets.instance.drawIcon(graphics, 4, x, y - 10, 0);
    }
}
