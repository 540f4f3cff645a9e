package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class ChoiceMenu {
   private static ChoiceMenu instance;

   public static ChoiceMenu getInstance() {
      if (instance == null) {
         instance = new ChoiceMenu();
      }

      return instance;
   }

   public void setContent(Object arg0) {
   }

   public void setup(TextInputField[] arg0, String[] arg1, Label arg2, Label arg3, String arg4) {
   }
}
