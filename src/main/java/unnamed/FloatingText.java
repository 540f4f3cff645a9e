package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A short text shown at a point of the screen: it rises a pixel every speed frames and is gone
 * after lifetime such steps.
 */
public class FloatingText extends ParticleEffect {
   public String text;
   private int color;
   private int outline;
   private int age;

   public void show(String text, int x, int y, int color, int outline) {
      this.text = text;
      this.color = color;
      this.outline = outline;
      // Resetting age lets a reused instance restart its timing.
      this.age = 0;
      start(x, y);
   }

   public void update() {
      ++this.age;
      // A speed of zero would throw on this modulo. With speed 3 and lifetime 10, the text rises
      // 10 pixels over 30 frames.
      if (this.age % this.speed == 0) {
         --this.origin.posY;
      }
      if (this.age >= this.lifetime * this.speed) {
         this.active = false;
      }
   }

   public void draw(Graphics g) {
      if (this.active) {
         TextDraw.drawText(g, this.text, this.origin.posX, this.origin.posY, this.color, this.outline, Graphics.TOP | Graphics.HCENTER);
      }
   }
}
