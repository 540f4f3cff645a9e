/*
 * Builds the tip text for a pot card: its name, a price line, and three bonus lines whose
 * percentages are always 0. It then sizes the card to the widest line plus 20, with a fixed height
 * of 85. The old lines vector is emptied and replaced on every call, and draw paints nothing.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PotInfo extends Card
{
  public final void buildLines()
  {
    if (this.lines != null)
    {
      this.lines.removeAllElements();
      this.lines = null;
    }

    this.lines = new Vector();
    this.lines.addElement(this.name);
    String str = "";

    // Only positive amounts appear. With both at zero the line is empty, and with only Dina it
    // begins with a space.
    if (this.currency[0] > 0) str = new StringBuffer(String.valueOf(str)).append("Gold ").append(this.currency[0]).toString();
    if (this.currency[1] > 0) str = new StringBuffer(String.valueOf(str)).append(" Dina ").append(this.currency[1]).toString();
    this.lines.addElement(str);
    this.lines.addElement(new StringBuffer("Gi\u1ea3m ").append(0).append("% Ph\u00e1t tri\u1ec3n").toString());
    this.lines.addElement(new StringBuffer("T\u0103ng ").append(0).append("% Kinh nghi\u1ec7m").toString());
    this.lines.addElement(new StringBuffer("T\u0103ng ").append(0).append("% Gold").toString());

    // A start below any real width, so the first measured line always becomes the maximum.
    int max = -999;
    int size = this.lines.size();

    for (int i = 0; i < size; i++)
    {
      String line = (String)this.lines.elementAt(i);
      int width;
      if ((width = TextDraw.font.stringWidth(line)) > max)
      {
        max = width;
      }
    }

    this.width = (max + 20);
    this.height = (55 + 30);
  }
  public final void draw(Graphics g, int x, int y, boolean large)
  {
  }
}
