/*
 * A labelled menu entry that draws its FishInfo picture 5 pixels above y in drawText; the pond
 * argument is unused.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FishIconMenuItem
extends Label {
    private final FishInfo icon;

    FishIconMenuItem(PondScreen pond, String text, Action action, FishInfo fishInfo) {
        super(text, action);
        this.icon = fishInfo;
    }

    public final void drawText(Graphics graphics, int x, int y) {
        this.icon.draw(graphics, x, y - 5, true);
    }
}
