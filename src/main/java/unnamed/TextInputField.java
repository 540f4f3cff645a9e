package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class TextInputField {
   public int animX;

   public static Canvas canvas;

   public void draw(Graphics arg0) {
   }

   public boolean focused;

   public String getText() { return null;
   }

   public void handleKey(int arg0) {
   }

   public int index;

   public static boolean isAllowedChar(char arg0) { return false;
   }

   public Label label;

   public static FishWorldMidlet midlet;

   public void setInputMode(int arg0) {
   }

   public void setText(String arg0) {
   }

   public void update() {
   }

   public int width;

   public int x;

   public int y;
}
