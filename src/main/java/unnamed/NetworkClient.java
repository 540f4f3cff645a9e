package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class NetworkClient {
   public void connect(String arg0, int arg1) {
   }

   private static NetworkClient instance;

   public static NetworkClient getInstance() {
      if (instance == null) {
         instance = new NetworkClient();
      }

      return instance;
   }
}
