package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class Signer {
   private static Signer instance;

   public static Signer getInstance() {
      if (instance == null) {
         instance = new Signer();
      }

      return instance;
   }

   public String sign(String arg0, String arg1) { return null;
   }
}
