package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A reward item under the quest panel (RewardScreen): the item's icon and "count name", the name from the catalog.
 */
public class RewardItem extends Item {
   private Item item;

   public RewardItem(Item item) {
      this.item = item;
      GameDataStore store = GameDataStore.getInstance();
      Card info = null;
      // Categories 1, 6 and any others find no info, so the name becomes the count and a space.
      // Example: quantity 3 of a fish named X gives "3 X".
      switch (item.category) {
      case 0:
      case 8:
         // the quest messages count fish from 0, the fish catalog from 1
         info = store.findFishInfo(item.itemId + 1, item.category);
         break;
      case 2:
         info = store.findAnimalInfo(item.itemId);
         break;
      case 3:
         info = store.findToyInfo(item.itemId);
         break;
      case 4:
         info = store.findGroceryInfo(item.itemId);
         break;
      case 5:
         info = store.findFertilizerInfo(item.itemId);
         break;
      case 7:
         info = store.findAvatarInfo(item.itemId);
         break;
      default:
         break;
      }
      this.name = item.quantity + " " + (info != null ? info.name : "");
   }

   /**
    * Drawing goes to the wrapped item; this class only adds the name.
    */
   public void draw(Graphics g, int x, int y, boolean selected) {
      this.item.draw(g, x, y, selected);
   }
}
