package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Text label with an associated command
 */
public class Label {
  public String text;

  public Command font;

  public Label(String text, Command font) {
    this.text = text;
    this.font = font;
  }

  public void drawText(Graphics g, int x, int y) {
    // Text drawn with a fixed colour; the command is not used here.
    TextDraw.drawString(g, this.text, x, y, 3801118, 2);
  }
}
