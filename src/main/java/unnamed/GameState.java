package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class GameState {
   public int currentId;

   private static GameState instance;

   public static GameState getInstance() {
      if (instance == null) {
         instance = new GameState();
      }

      return instance;
   }
}
