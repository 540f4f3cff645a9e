package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class Assets {
   public Sprite[] animalSprites;

   public Sprite avatarSheet;

   public Image checkIcons;

   public Sprite counterSprite;

   public Sprite[] creatureSprites;

   public byte[][] defaultFishImages;

   public void drawItem(Graphics arg0, int arg1, int arg2, int arg3, int arg4) {
   }

   public void drawKey(Graphics arg0, int arg1, int arg2, int arg3) {
   }

   public void drawSprite(Graphics arg0, int arg1, int arg2, int arg3, int arg4) {
   }

   public void drawTile(Graphics arg0, int arg1, int arg2, int arg3, int arg4) {
   }

   public Sprite[] fishSprites;

   public Sprite foodSheet;

   public Image grassTile;

   public Sprite grocerySheet;

   public static Assets instance;

   public Image[] particleSprites;

   public Image placeholderFishImage;

   public Image pointerImage;

   public Image rockCenter;

   public Image rockLeft;

   public Image rockRight;

   public Sprite statusIcons;

   public Sprite tileSprite;

   public Image tipImage;

   public Sprite[] toyAnimations;

   public Sprite toySheet;

   public Image waterTile;

   public Sprite bubbleSprite;

   public Image cardSheet;

   public void drawEffect(Graphics arg0, int arg1, int arg2, int arg3, int arg4) {
   }

   public void drawFrame(Graphics arg0, int arg1, int arg2, int arg3, int arg4) {
   }

   public void drawIcon(Graphics arg0, int arg1, int arg2, int arg3, int arg4) {
   }

   public Image[] floatImages;

   public Image goldImage;

   public Image lockIcon;

   public Image pebbleSheet;

   public Image premiumIcon;

   public Sprite[] spriteList;

   public Image coinImage;

   public void drawCategoryIcon(Graphics arg0, int arg1, int arg2, int arg3, int arg4) {
   }

   public void drawItemIcon(Graphics arg0, int arg1, int arg2, int arg3, int arg4) {
   }

   public Sprite avatarSprite;

   public Sprite foodSprite;

   public Sprite grocerySprite;

   public String[] imageNames;

   public Image lastImage;

   public Sprite toySprite;

   public Sprite[] toySprites;

   public Sprite[] type2Sprites;

   public Sprite itemSheet;

   public Sprite menuSheet;

   public Image clockImage;

   public Image cursorImage;

   public void load() {
   }

   public Image toolbarImage;
}
