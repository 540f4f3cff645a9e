package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class BreedingManager {
   private static BreedingManager instance;

   public static BreedingManager getInstance() {
      if (instance == null) {
         instance = new BreedingManager();
      }

      return instance;
   }

   public void onItemUpdated(short arg0) {
   }

   public void onStateChanged(int arg0) {
   }
}
