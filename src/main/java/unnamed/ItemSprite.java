/*
 * Object sized by a counter-sheet frame but drawn from the item sheet at index kind minus one.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemSprite extends Creature {
  public ItemSprite() {
    this.width = Assets.instance.counterSprite.frameWidth;
    this.height = Assets.instance.counterSprite.frameHeight;
  }

  public final void draw(Graphics g, int x, int y, boolean isSelected) {
    Assets.instance.drawItem(g, this.kind - 1, x, y, 0);
  }
}
