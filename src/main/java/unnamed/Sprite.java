package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sheet of equal frames, numbered row by row; draws one frame at a time.
 */
public final class Sprite {
   public Image image;
   public int frameWidth;
   public int frameHeight;
   private int columns;

   public Sprite(Image image, int frameWidth, int frameHeight) {
      this.image = image;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      // At least one column, so the % and / in draw never divide by zero when the image is
      // narrower than a frame.
      this.columns = Math.max(1, image.getWidth() / frameWidth);
   }

   public final int frameCount() {
      // The row count is also kept at 1 or more, so frameCount is never 0.
      return this.columns * Math.max(1, this.image.getHeight() / this.frameHeight);
   }

   /** Draws frame (wrapped into the sheet) with its top-left corner at x, y. */
   public final void draw(int frame, int x, int y, int transform, Graphics g) {
      // Any frame number maps into the sheet. With 4 columns and 8 frames, frame 10 becomes 2 and
      // -6 becomes 6.
      frame = Math.abs(frame) % this.frameCount();
      // Frame 6 with 4 columns of width 16 reads from x 32 on row 1 (y = frameHeight).
      g.drawRegion(this.image, frame % this.columns * this.frameWidth, frame / this.columns * this.frameHeight,
            this.frameWidth, this.frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
   }
}
