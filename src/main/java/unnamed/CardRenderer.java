package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class CardRenderer {
   public void draw(Graphics arg0) {
   }

   public static void drawBackdrop(Graphics arg0, int arg1, int arg2) {
   }

   public static void drawBox(Graphics arg0, int arg1, int arg2, int arg3, int arg4) {
   }

   public static void drawBox(Graphics arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7) {
   }

   public static void drawBox(Graphics arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8) {
   }

   public static void drawFaceDown(Graphics arg0, int arg1, int arg2) {
   }

   public static void drawFaceUp(Graphics arg0, int arg1, int arg2) {
   }

   public static void drawFrame(Graphics arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7) {
   }

   public static void drawPanel(Graphics arg0, int arg1, int arg2, int arg3, int arg4) {
   }

   public static void drawPanel(Graphics arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7) {
   }

   public static void drawPanel(Graphics arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8) {
   }

   public static void drawSelection(Graphics arg0, int arg1, int arg2, int arg3, int arg4) {
   }

   public static void drawSlot(Graphics arg0, int arg1, int arg2) {
   }

   private static CardRenderer instance;

   public static CardRenderer getInstance() {
      if (instance == null) {
         instance = new CardRenderer();
      }

      return instance;
   }

   public void setup(String arg0, int arg1, int arg2, int arg3) {
   }

   public void show(String arg0, int arg1, int arg2, int arg3) {
   }
}
