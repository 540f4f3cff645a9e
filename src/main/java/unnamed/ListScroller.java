package unnamed;

import main.GameCanvas;

/**
 * The scrolling list of the overlay shown (GameCanvas.layout): its rows, its view, and the up/down keys that move the
 * chosen row and scroll the list to keep that row in view.
 */
public class ListScroller {
   /**
    * Static, so every ListScroller shares one scroll position; only one list scrolls at a time.
    */
   public static int maxScroll;

   public static int scrollY;

   private int rowHeight;

   private int viewHeight;

   private int count;

   /** The list at x, y: rows of rowWidth x rowHeight, content and view sizes, and the number of rows. */
   public void configure(int x, int y, int rowWidth, int rowHeight, int contentWidth, int contentHeight, int viewWidth, int viewHeight, int count) {
      this.rowHeight = rowHeight;
      this.viewHeight = viewHeight;
      this.count = count;
      scrollY = 0;
      // Content 300 high in a 120 view gives maxScroll 180. Content shorter than the view gives 0.
      maxScroll = Math.max(0, contentHeight - viewHeight);
   }

   public void clear() {
      this.count = 0;
      scrollY = 0;
      maxScroll = 0;
   }

   /** The row chosen after the up or down key, from row index; the list scrolls so that it shows. */
   public int select(int index) {
      boolean[] keys = GameCanvas.keyPressed;
      if (this.count > 0 && (keys[2] || keys[8])) {
         // Up adds count - 1, so index 0 wraps to the last row, and down from the last wraps to 0.
         index = (index + (keys[2] ? this.count - 1 : 1)) % this.count;
         // Cleared so the screen does not handle the same key again.
         keys[2] = keys[8] = false;
         int top = index * this.rowHeight;
         if (top < scrollY) {
            scrollY = top;
         } else if (top + this.rowHeight > scrollY + this.viewHeight) {
            scrollY = Math.min(maxScroll, top + this.rowHeight - this.viewHeight);
         }
      }
      return index;
   }
}
