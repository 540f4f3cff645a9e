package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class ItemBar {
   public void draw(Graphics arg0, int arg1, int arg2) {
   }

   private static ItemBar instance;

   public static ItemBar getInstance() {
      if (instance == null) {
         instance = new ItemBar();
      }

      return instance;
   }

   public void reset(int arg0, int arg1) {
   }

   public void setup(int arg0, int arg1, int arg2) {
   }
}
