package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public abstract class Creature extends Item {
   public boolean active;

   public int age;

   public int colWidth;

   public short goal;

   public int hunger;

   public byte initialState;

   public int kind;

   public short maxSize;

   public int maxValue;

   public byte mood;

   public boolean moving;

   public int rowHeight;

   public void setDescription(String arg0) {
   }

   public short size;

   public short sleepTime;

   public byte state;

   public int timer;


   public int level;

   public int maxLevel;

   public int capacity;

   public int health;

   public boolean canSell() { return false;
   }
}
