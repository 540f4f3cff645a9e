/*
 * Draws one "title: value" line. The label gets ": " appended once, in the constructor. The value
 * is drawn starting right where the label's rendered width ends.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class InfoRow {
  public int index = 0;
  private String label;
  private String value;

  public InfoRow(String title, String description) {
    label = new StringBuffer(String.valueOf(title)).append(": ").toString();
    value = description;
  }

  public final void paintRow(Graphics g, int width, int y) {
    TextDraw.drawText(g, label, 10, y, 16116498, 0, 36);
    TextDraw.drawText(g, value, 10 + TextDraw.font.stringWidth(label), y, 0, 16777215, 36);
  }
}
