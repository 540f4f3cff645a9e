package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class Options {
   public boolean autoPlay;

   public boolean autoSave;

   public boolean dirty;

   private static Options instance;

   public static Options getInstance() {
      if (instance == null) {
         instance = new Options();
      }

      return instance;
   }

   public void save(FishWorldMidlet arg0) {
   }

   public void sendAutoPlay(Plot arg0) {
   }
}
