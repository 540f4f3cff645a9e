package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An owned grocery in the storage.
 */
public class InventoryItem extends Creature {
   /** The picture of its catalog entry. */
   public void draw(Graphics g, int x, int y, boolean selected) {
      // No null check: the catalog must hold a grocery for itemId.
      GameDataStore.getInstance().findGroceryInfo(this.itemId).draw(g, x, y, selected);
   }
}
