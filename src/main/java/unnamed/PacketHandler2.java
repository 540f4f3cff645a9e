package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public abstract class PacketHandler2 {
   public void handle(SaveStream arg0) {
   }

   public void load(SaveStream arg0) {
   }
}
