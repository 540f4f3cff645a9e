package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class QuestPanel {
   private static QuestPanel instance;

   public static QuestPanel getInstance() {
      if (instance == null) {
         instance = new QuestPanel();
      }

      return instance;
   }

   public void refresh() {
   }

   public Object selection;

   public Object state;
}
