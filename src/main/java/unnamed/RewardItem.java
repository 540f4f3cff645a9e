package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class RewardItem extends Item {
   public void draw(Graphics arg0, int arg1, int arg2, boolean arg3) {
   }

   public String name;
}
