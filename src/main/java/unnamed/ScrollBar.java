package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The scroll bar beside a list: a track as high as the view, and a thumb that shows which part of the
 * list is in view.
 */
public final class ScrollBar {
   private static ScrollBar instance;
   private int trackHeight;
   private int contentHeight;
   private int scroll;
   private int maxScroll;

   public static ScrollBar getInstance() {
      if (instance == null) {
         instance = new ScrollBar();
      }

      return instance;
   }

   public final void setup(int trackHeight, int contentHeight, int scroll) {
      this.trackHeight = trackHeight;
      this.contentHeight = contentHeight;
      this.scroll = scroll;
   }

   public final void reset(int scroll, int maxScroll) {
      this.scroll = scroll;
      this.maxScroll = maxScroll;
   }

   public final void draw(Graphics g, int x, int y) {
      if (this.contentHeight <= this.trackHeight) {
         return;
      }
      // The thumb scales with the visible share, at least 10 pixels. Example: track 100, content
      // 400: thumb 25.
      int thumb = Math.max(10, this.trackHeight * this.trackHeight / this.contentHeight);
      // Moves from 0 to trackHeight - thumb as scroll goes to maxScroll. Example: thumb 25, scroll
      // 50 of 100: top 37.
      int top = this.maxScroll <= 0 ? 0 : (this.trackHeight - thumb) * this.scroll / this.maxScroll;
      g.setColor(0x8C5A1E);
      g.fillRect(x, y, 4, this.trackHeight);
      g.setColor(0xFFD75E);
      g.fillRect(x, y + top, 4, thumb);
   }
}
