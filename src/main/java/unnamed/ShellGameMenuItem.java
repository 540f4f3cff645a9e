/*
 * A menu label that draws icon 7, ten pixels above y, where its text would be drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ShellGameMenuItem
extends Label {

    ShellGameMenuItem(MiniGameMenuAction menu, String text, Action action) {
        super(text, action);
    }

    public final void drawText(Graphics graphics, int x, int y) {
        Assets.instance.drawIcon(graphics, 7, x, y - 10, 0);
    }
}
