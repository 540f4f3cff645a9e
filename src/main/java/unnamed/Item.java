package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class Item {
   public short category;

   public void draw(Graphics arg0) {
   }

   public void draw(Graphics arg0, int arg1, int arg2) {
   }

   public void draw(Graphics arg0, int arg1, int arg2, boolean arg3) {
   }

   public void draw(Graphics arg0, int arg1, int arg2, int arg3, int arg4, boolean arg5) {
   }

   public void drawAt(Graphics arg0, int arg1, int arg2) {
   }

   public void drawItem(Graphics arg0, int arg1, int arg2) {
   }

   public int experience;

   public int expValue;

   public short gender;

   public byte groupId;

   public short growthStage;

   public int height;

   public short iconId;

   public int id;

   public int index;

   public int itemId;

   public int lifeSpan;

   public short moveSpeed;

   public String name;

   public int playerId;

   public String playerName;

   public int price;

   public int[] prices;

   public int quantity;

   public void setIndex(int arg0) {
   }

   public short speed;

   public int spriteHeight;

   public int spriteIndex;

   public int spriteWidth;

   public String title;

   public int type;

   public int[] values;

   public int width;
}
