package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A way to top up (-36) as "Nạp Tiền" lists it: its caption (name), the text a message starts with (detail) and its
 * kind (code): a scratch card when it holds "card", else the number a text message goes to.
 */
public class TransferRequest extends Item {
   public String code;

   public String detail;

   public void drawDetail(Graphics g, int x, int y, int w, int h, boolean selected) {
      // The name is centred in the row: with h 20 and a 14-pixel font it is drawn 3 pixels down.
      // 3801117 is 0x3A001D; yellow when selected.
      TextDraw.drawText(g, this.name, x + 5, y + (h - TextDraw.font.getHeight()) / 2, selected ? 0xFFFF00 : 3801117, 0);
   }
}
