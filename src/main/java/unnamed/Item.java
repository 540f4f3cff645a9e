package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Anything the game lists or places: catalog entries, owned items, fish, animals, players. The
 * subclasses draw themselves as a list icon (draw) or as a list row (drawDetail).
 */
public class Item {
   /**
    * For messages in MessageStore, this is the other player's id.
    */
   public int id;
   public int itemId;
   public int type;
   /** Storage group or catalog category: 0 male fish, 1 pots, 2 animals, 3 decorations, 4 groceries, 5 food, 6 special, 7 avatars, 8 female fish. */
   public byte groupId;
   public short category;
   public String name;
   public String title;
   public int index;
   public int spriteIndex;
   public short iconId;
   /** Gold and Dina price. */
   public int[] prices = new int[2];
   public int[] values = new int[2];
   public int price;
   public int quantity;
   public int lifeSpan;
   public int experience;
   /** A fish's catalog experience; for the special fish, their bonus percent. */
   public int percent;
   public short gender;
   public short growthStage;
   public short moveSpeed;
   public short speed;
   public int playerId;
   public String playerName;
   public int width;
   public int height;
   public int spriteWidth;
   public int spriteHeight;

   /** The entry's place in its catalog, 0-based; frames and sprites count from 1. */
   public void setIndex(int index) {
      // Index 0 gives spriteIndex 1; GroceryInfo.draw subtracts 1 again to draw frame 0.
      this.spriteIndex = index + 1;
   }

   /** The item as an icon at x, y. */
   public void draw(Graphics g, int x, int y, boolean selected) {
   }

   /** The item as a list row of w x h. */
   public void drawDetail(Graphics g, int x, int y, int w, int h, boolean selected) {
   }
}
