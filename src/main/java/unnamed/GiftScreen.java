package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class GiftScreen {
   public void enter() {
   }

   private static GiftScreen instance;

   public static GiftScreen getInstance() {
      if (instance == null) {
         instance = new GiftScreen();
      }

      return instance;
   }

   public int itemId;

   public String itemName;

   public int itemPrice;
}
