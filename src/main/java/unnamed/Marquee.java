/*
 * Keeps one line of text and, when the text is wider than its view, slides it between originX and
 * the spot that puts the text's end at the view's right edge. The caller turns motion on with
 * setScrolling and calls scroll once per frame before draw. Turning scrolling off snaps the text
 * back to originX, and text no wider than the view stays there.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Marquee
{
  private MoveState pos;
  private int originX;
  private int viewWidth;
  private String text;
  private int textWidth;

  /**
   * Leaves pos null, so the methods that touch pos need the four-argument constructor.
   */
  public Marquee()
  {
  }

  public Marquee(int x, int y, int width, String t)
  {
    this.pos = new MoveState(x, y);
    this.viewWidth = width;
    this.text = t;
    // textWidth must follow text, which is why setText measures the string again.
    this.textWidth = TextDraw.font.stringWidth(t);
    this.originX = x;
  }

  public final void setStart(int start) {
    this.pos.posX = 3;
  }
  public final void setY(int yPos) {
    this.pos.posY = yPos;
  }

  public final void setText(String t) {
    this.text = t;
    this.textWidth = TextDraw.font.stringWidth(t);
  }

  public final void setScrolling(boolean enable) {
    if (enable)
    {
      this.pos.speedX = 1;
    }
    else
    {
      this.pos.speedX = 0;
      this.pos.posX = this.originX;
    }
  }

  public final void draw(Graphics g) {
    TextDraw.drawText(g, this.text, this.pos.posX, this.pos.posY, 0xff00, 0, 6);
  }

  public final void drawColored(Graphics g, int color) {
    TextDraw.drawText(g, this.text, this.pos.posX, this.pos.posY, color, 6);
  }

  public final void scroll() {
    if (this.textWidth > this.viewWidth)
    {
      this.pos.posX -= this.pos.speedX;

      // The left limit puts the end of the text at the right edge of the view. The sign of
      // speedX flips at each limit.
      if (this.pos.posX < this.originX - this.textWidth + this.viewWidth)
      {
        this.pos.posX = (this.originX - this.textWidth + this.viewWidth);
        this.pos.speedX = (-this.pos.speedX);
      }

      if (this.pos.posX > this.originX)
      {
        this.pos.posX = this.originX;
        this.pos.speedX = (-this.pos.speedX);
      }
    }
    else
    {
      this.pos.posX = this.originX;
    }
  }
}
