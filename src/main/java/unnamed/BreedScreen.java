package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class BreedScreen {
   private static BreedScreen instance;

   public static BreedScreen getInstance() {
      if (instance == null) {
         instance = new BreedScreen();
      }

      return instance;
   }

   public int primarySelection;

   public int secondarySelection;

   public int selectedCategory;

   public int selectedItem;

   public int sourceIndex;

   public int targetIndex;
}
