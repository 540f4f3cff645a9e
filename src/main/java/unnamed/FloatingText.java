package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A short text (a won or lost amount, "Hết rồi") that rises from a point and goes after lifetime
 * frames.
 */
public class FloatingText extends ParticleEffect {
   private String text;
   private int color;
   private int outline;
   private int age;

   public void show(String text, int x, int y, int color, int outline) {
      this.text = text;
      this.color = color;
      this.outline = outline;
      this.age = 0;
      start(x, y);
   }

   public void update() {
      this.origin.posY -= this.speed;
      if (++this.age > this.lifetime) {
         this.active = false;
      }
   }

   public void draw(Graphics g) {
      if (this.active) {
         TextDraw.drawText(g, this.text, this.origin.posX, this.origin.posY, this.color, this.outline, 0);
      }
   }
}
