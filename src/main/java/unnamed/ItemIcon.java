/*
 * Card that shows an item by a fish picture, which it looks up by itemId, with its name and
 * caption placed at half the row height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemIcon extends Card
{
  public String caption;
  private FishInfo sprite;
  public int itemId;
  public int stackCount;

  public final void drawDetail(Graphics g, int x, int y, int width, int height, boolean focus)
  {
    drawIcon(g, x + 15, y + 10, focus);

    y += (height >> 1);

    TextDraw.drawText(g, this.name, x + 50, y, 0xffff00, 0, 6);
    TextDraw.drawText(g, this.caption, width + 10, y, 0xff00, 0, 10);
  }

  public final void drawIcon(Graphics g, int x, int y, boolean selected)
  {
    // The lookup runs only while sprite is null, so a later change to itemId keeps the picture
    // already found.
    if (this.sprite == null)
    {
      this.sprite = GameDataStore.getInstance().findFishInfo(this.itemId, (short)0);
    }

    this.sprite.draw(g, x + 7 - this.sprite.width / 2, y + 5 - this.sprite.height / 2, selected);
  }
}
