/*
 * Shop data for a toy: its prices, gift experience and days of use. buildLines turns these into
 * tip lines with a width and height, and drawBox paints them. A TimedCard sets lines, width and
 * height itself before calling drawBox.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ToyInfo extends Card
{
  public int validDays;
  public byte tier;

  public final void buildLines()
  {
    int width;

    if (lines != null)
    {
      lines.removeAllElements();
      lines = null;
    }

    lines = new Vector();
    String str = "";

    if (prices[0] > 0) str = new StringBuffer("Gold ").append(prices[0]).toString();
    lines.addElement(str);
    if (prices[1] > 0) str = new StringBuffer(" Dina ").append(prices[1]).toString();
    lines.addElement(str);
    lines.addElement(new StringBuffer("T\u1eb7ng ").append(this.giftExp).append(" Kinh nghi\u1ec7m").toString());
    lines.addElement("khi mua b\u1eb1ng Dina");
    lines.addElement(new StringBuffer("Ng\u00e0y s\u1eed d\u1ee5ng ").append(this.validDays).toString());

    int max = -999;

    int size = lines.size();
    // Five lines at 18 pixels each give a base height of 90.
    int height = 0;
    for (int i = 0; i < size; i++)
    {
      String line = (String)lines.elementAt(i);

      // The price lines leave room for a currency icon
      if ((i == 0) || (i == 1))
        width = TextDraw.font.stringWidth(line) + iconWidth;
      else {
        width = TextDraw.font.stringWidth(line);
      }
      if (width > max) {
        max = width;
      }
      height += 18;
    }

    // A contentHeight above 30 adds its excess over 18. Example: 40 adds 22, for 112 in all.
    if (this.contentHeight > 30)
    {
      height += this.contentHeight - 18;
    }

    // The widest line plus 10 pixels of padding on each side, matching the x + 10 text inset in
    // drawBox.
    this.width = (max + 20);
    this.height = height;
  }

  /** The tip at x, y: its lines, 18 pixels apart, in a box of width x height. */
  public final void drawBox(Graphics g, int x, int y)
  {
    // drawBox needs lines, width and height set first, by buildLines or by TimedCard.drawInfo.
    // Otherwise lines.size() has no vector to read.
    CardRenderer.drawBox(g, x, y, this.width, this.height + 4);
    for (int i = 0; i < lines.size(); i++)
      TextDraw.drawText(g, (String)lines.elementAt(i), x + 10, y + 2 + i * 18, 0, 0);
  }

  public final void draw(Graphics g, int x, int y, boolean large)
  {
    // Draws the frame one below spriteIndex, the same offset TimedCard.draw uses.
    Assets.instance.drawFrame(g, this.spriteIndex - 1, x, y, 0);
  }
}
