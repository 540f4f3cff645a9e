package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class TransferRequest extends Item {
   public String caption;

   public String code;

   public String detail;

   public String kind;

   public String name;

   public String sender;
}
