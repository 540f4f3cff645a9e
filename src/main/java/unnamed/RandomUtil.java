package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class RandomUtil {
   public static void deleteRecord(String arg0) {
   }

   public static byte[] loadBytes(String arg0) { return null;
   }

   public static Image loadImage(String arg0) { return null;
   }

   public static int loadInt(String arg0) { return 0;
   }

   public static int nextInt(int arg0) { return 0;
   }

   public static int nextInt(int arg0, int arg1) { return 0;
   }

   public static int nextRange(int arg0, int arg1) { return 0;
   }

   public static int randomInt(int arg0) { return 0;
   }

   public static int randomInt(int arg0, int arg1) { return 0;
   }

   public static int randomUpTo(int arg0) { return 0;
   }

   public static Object read(String arg0) { return null;
   }

   public static int readInt(String arg0) { return 0;
   }

   public static String readString(String arg0) { return null;
   }

   public static void saveBytes(String arg0, byte[] arg1) {
   }

   public static void saveInt(String arg0, int arg1) {
   }

   public static void writeInt(String arg0, int arg1) {
   }

   public static void writeString(String arg0, String arg1) {
   }
}
