package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A grocery of the catalog (medicine and the like).
 */
public class GroceryInfo extends Card {
   /** The tip: the Gold and the Dina price, one 18-pixel row each. */
   public void buildLines() {
      this.lines = new Vector();
      this.boxWidth = 0;
      for (int i = 0; i < 2; ++i) {
         // A price of 0 or less gives an empty line, but the row is still kept, so the box is
         // always two 18-pixel rows (36).
         String line = this.prices[i] > 0 ? new StringBuffer(i == 0 ? "Gold " : " Dina ").append(this.prices[i]).toString() : "";
         this.lines.addElement(line);
         // The box is as wide as the widest line plus 20 pixels of padding.
         this.boxWidth = Math.max(this.boxWidth, TextDraw.font.stringWidth(line) + 20);
      }
      this.boxHeight = 36;
   }

   /** The grocery's picture: its frame of the grocery sheet. */
   public void draw(Graphics g, int x, int y, boolean selected) {
      // spriteIndex counts from 1, frames from 0.
      Assets.instance.drawItem(g, this.spriteIndex - 1, x, y, 0);
   }

   public int effectValue;

   public int nutrition;
}
