package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class ItemCatalog {
   private static ItemCatalog instance;

   public static ItemCatalog getInstance() {
      if (instance == null) {
         instance = new ItemCatalog();
      }

      return instance;
   }

   public Item getItem(int arg0) { return null;
   }
}
