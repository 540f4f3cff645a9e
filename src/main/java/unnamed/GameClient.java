package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class GameClient {
   public GameTable currentTable;

   private static GameClient instance;

   public static GameClient getInstance() {
      if (instance == null) {
         instance = new GameClient();
      }

      return instance;
   }

   public TextInputField session;

   public boolean tableChanged;
}
