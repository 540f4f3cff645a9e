/*
 * Food object sized by one frame of the tile sheet and drawn as tile kind minus one when kind is
 * not negative.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FoodItem extends Creature {
  public FoodItem() {
    this.width = Assets.instance.tileSprite.frameWidth;
    this.height = Assets.instance.tileSprite.frameHeight;
  }

  public final void draw(Graphics g, int x, int y, boolean isSelected) {
    if (this.kind >= 0) Assets.instance.drawTile(g, this.kind - 1, x, y, 0);
  }
}
