/*
 * A stat entry whose target maxValue is parsed from a string in a format chosen by kind. Its bar
 * line shows the shown count against that target, next to the name, wrapped when needed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StatBar extends Creature
{
  public int shown;

  public final void loadValues(String s)
  {
    String[] parts;
    // Kinds 1 and 6 keep the second comma-separated field and kind 2 the third. The other fields
    // are parsed and discarded, so a non-number there still throws NumberFormatException. Kinds 3,
    // 4, 5 and 7 parse the whole string, and any other kind leaves maxValue unchanged.
    switch (this.kind)
    {
    case 2:
      parts = TextDraw.split(s, ",");
      Integer.parseInt(parts[0]);
      Integer.parseInt(parts[1]);
      this.maxValue = Integer.parseInt(parts[2]);
      break;
    case 3:
    case 4:
    case 5:
    case 7:
      this.maxValue = Integer.parseInt(s);
      break;
    case 6:
      parts = TextDraw.split(s, ",");
      Integer.parseInt(parts[0]);
      this.maxValue = Integer.parseInt(parts[1]);

      break;
    case 1:
      parts = TextDraw.split(s, ",");
      Integer.parseInt(parts[0]);
      this.maxValue = Integer.parseInt(parts[1]);
    }
  }

  public final void draw(Graphics g, int x, int y, boolean large) {
  }
  public final void drawCard(Graphics g, int x, int y) {
  }

  public final void drawBar(Graphics g, int x, int y, int width, int height) {
    int y1 = y + 18;

    Image img = Assets.instance.goldImage;
    g.drawImage(img, x + 5, y1, 6);
    String text;
    // Reaching the target draws an effect and clamps the stored shown value, so the count never
    // reads above maxValue.
    if (this.shown >= this.maxValue)
    {
      Assets.instance.drawEffect(g, 1, x + 8, y + 10, 0);
      this.shown = this.maxValue;
    }
    text = new StringBuffer(String.valueOf(this.shown)).append(" / ").append(this.maxValue).toString();
    TextDraw.drawText(g, text, x + width - 5, y1 - 10, 0xff00, 0, Graphics.RIGHT);

    // The name gets what is left after the count text, the image and 20 pixels. If it wraps to two
    // or more lines, they start 7 pixels higher and are spaced 15 apart.
    width = width - TextDraw.font.stringWidth(text) - 20 - img.getWidth();
    String[] wrapped = TextDraw.font.wrap(this.name, width);
    if (wrapped.length >= 2)
    {
      y1 -= 7;
      for (int i = 0; i < wrapped.length; i++)
      {
        text = wrapped[i];
        TextDraw.drawText(g, text, x + 10 + img.getWidth(), y1, 0xffff00, 0, 6);
        y1 += 15;
      }
      return;
    }
    TextDraw.drawText(g, this.name, x + 10 + img.getWidth(), y1, 0xffff00, 0, 6);
  }
}
