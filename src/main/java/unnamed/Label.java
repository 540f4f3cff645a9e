/*
 * Pairs display text with an Action; drawText draws that text vertically centred at the given
 * point in a fixed colour.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Text label with an associated command
 */
public class Label {
  public String text;

  public Action action;

  public Label(String text, Action action) {
    this.text = text;
    this.action = action;
  }

  public void drawText(Graphics g, int x, int y) {
    TextDraw.drawText(g, this.text, x, y, 3801118, Graphics.VCENTER);
  }
}
