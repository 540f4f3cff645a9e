package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A food pellet dropped into the pond (PondScreen.pellets): it sinks from the water line to the
 * bottom and stays there until a hungry fish eats it.
 */
public class FoodPellet {
   public int posX;
   public int posY;

   public FoodPellet() {
      this.posX = RandomUtil.randomInt(10, GameCanvas.screenWidth - 10);
      // The pellet starts at the water line.
      this.posY = GameCanvas.screenHeight - GameCanvas.waterDepth;
   }

   public void sink() {
      // It sinks one pixel per call and stops 30 pixels above the footer.
      if (this.posY < GameCanvas.screenHeight - GameCanvas.footerHeight - 30) {
         ++this.posY;
      }
   }

   public void draw(Graphics g) {
      g.setColor(0x8B5A2B);
      // This is a 5-pixel circle centred on posX and posY.
      g.fillArc(this.posX - 2, this.posY - 2, 5, 5, 0, 360);
   }
}
