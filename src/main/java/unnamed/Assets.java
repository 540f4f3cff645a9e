/*
 * Holds every image in one instance built when the class loads: bundled art is read by path into
 * fields, the sheets are cut into fixed-size Sprite frames, and each of the 37 fish entries gets
 * the same bundled fish cut into three frames. The mini-game images wait until load is first
 * called. Each draw method picks one sheet, or itemSheet as the fallback while a food or grocery
 * sheet is unset, and hands frame, position and transform to Sprite.draw.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The one image store: the art bundled in the jar (blank placeholders here) and the catalog sprites
 * the server sends (kept by PacketHandler and GameDataStore).
 */
public final class Assets {
   /**
    * Created at class load, so a resource that read cannot find fails the first use of Assets.
    */
   public static Assets instance = new Assets();

   /** Login backdrop. */
   public Image grassTile = ImageLoader.loadImage("/grass.png");
   public Image waterTile = ImageLoader.loadImage("/water.png");
   public Image rockLeft = ImageLoader.loadImage("/rock_left.png");
   public Image rockCenter = ImageLoader.loadImage("/rock_center.png");
   public Image rockRight = ImageLoader.loadImage("/rock_right.png");
   /** Check box frames: 12x12 each, frame, focused frame, tick. */
   public Image checkIcons = ImageLoader.loadImage("/check.png");
   public Image pointerImage = ImageLoader.loadImage("/pointer.png");
   public Image tipImage = ImageLoader.loadImage("/tip.png");
   /**
    * Three entries of the same image.
    */
   public Image[] floatImages = {ImageLoader.loadImage("/float.png"), ImageLoader.loadImage("/float.png"), ImageLoader.loadImage("/float.png")};
   public Image[] particleSprites = {ImageLoader.loadImage("/particle.png"), ImageLoader.loadImage("/particle.png"),
         ImageLoader.loadImage("/particle.png"), ImageLoader.loadImage("/particle.png")};
   public Image goldImage = ImageLoader.loadImage("/coin.png");
   /**
    * Another name for the same Image object as goldImage, not a copy.
    */
   public Image coinImage = this.goldImage;
   public Image lockIcon = ImageLoader.loadImage("/lock.png");
   public Image premiumIcon = ImageLoader.loadImage("/premium.png");
   public Image pebbleSheet = ImageLoader.loadImage("/pebble.png");
   public Image cardSheet = ImageLoader.loadImage("/card.png");
   public Image clockImage;
   public Image cursorImage;
   public Image toolbarImage;
   public Sprite statusIcons = sheet("/status.png", 16, 16);
   public Sprite bubbleSprite = sheet("/bubble.png", 16, 16);
   public Sprite counterSprite = sheet("/counter.png", 20, 20);
   /**
    * tileSprite and itemSheet are cut from the same 20x20 image.
    */
   public Sprite tileSprite = sheet("/item.png", 20, 20);
   public Sprite menuSheet = sheet("/menu.png", 24, 24);
   public Sprite itemSheet = sheet("/item.png", 20, 20);
   public Sprite iconSheet = sheet("/icons.png", 16, 16);
   /** Bundled fish (3 frames each), and the young fish every species shares until it grows. */
   public String[] imageNames = new String[37];
   public byte[][] defaultFishImages = new byte[37][];
   public Image youngFishImage = ImageLoader.loadImage("/fish_young.png");
   /** Catalog sprites: fish, animals, decorations, food, groceries, avatars. */
   public Sprite[] fishSprites;
   /**
    * These stay null until set from outside this class; drawTile and drawItem fall back to
    * itemSheet while foodSprite and grocerySprite are null.
    */
   public Sprite[] creatureSprites;
   public Sprite[] toySprites;
   public Sprite toySprite;
   public Sprite foodSprite;
   public Sprite grocerySprite;
   public Sprite avatarSprite;

   private Assets() {
      // Read once and shared: every entry holds the same byte array, and each gets its own Image
      // decoded from it.
      byte[] fish = read("/fish.png");
      this.fishSprites = new Sprite[this.imageNames.length];
      for (int i = 0; i < this.imageNames.length; ++i) {
         this.imageNames[i] = "/fish.png";
         this.defaultFishImages[i] = fish;
         Image image = ImageLoader.createImage(fish);
         // The image holds three frames stacked vertically, so a 60-pixel-high fish gives frames
         // of full width and 20 pixels high.
         this.fishSprites[i] = new Sprite(image, image.getWidth(), image.getHeight() / 3);
      }
   }

   /** The mini-games' images. */
   public final void load() {
      // toolbarImage doubles as the loaded flag, so repeated calls load the three images once;
      // clockImage and cursorImage are null until then.
      if (this.toolbarImage == null) {
         this.toolbarImage = ImageLoader.loadImage("/toolbar.png");
         this.clockImage = ImageLoader.loadImage("/clock.png");
         this.cursorImage = ImageLoader.loadImage("/cursor.png");
      }
   }

   private static Sprite sheet(String name, int frameWidth, int frameHeight) {
      return new Sprite(ImageLoader.loadImage(name), frameWidth, frameHeight);
   }

   static byte[] read(String name) {
      try {
         InputStream in = Assets.class.getResourceAsStream(name);
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         byte[] buffer = new byte[1024];
         int n;
         // Copies in 1 KB chunks until read returns no more bytes.
         while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
         }
         in.close();
         return out.toByteArray();
      } catch (Exception e) {
         // Any failure, including a path that getResourceAsStream does not find, comes out as a
         // RuntimeException naming the path.
         throw new RuntimeException("missing resource " + name);
      }
   }

   /**
    * Uses sheet when set, else fallback; the callers that pass a null fallback need their sheet
    * present.
    */
   private static void draw(Sprite sheet, Sprite fallback, Graphics g, int frame, int x, int y, int transform) {
      (sheet != null ? sheet : fallback).draw(frame, x, y, transform, g);
   }

   /** Menu and icon-bar icons. */
   public final void drawFrame(Graphics g, int frame, int x, int y, int transform) {
      draw(this.menuSheet, null, g, frame, x, y, transform);
   }

   public final void drawIcon(Graphics g, int frame, int x, int y, int transform) {
      draw(this.iconSheet, null, g, frame, x, y, transform);
   }

   /**
    * Draws from iconSheet, the same as drawIcon.
    */
   public final void drawCategoryIcon(Graphics g, int frame, int x, int y, int transform) {
      draw(this.iconSheet, null, g, frame, x, y, transform);
   }

   /** A fish's status icon (hungry, sick, coin). */
   public final void drawSprite(Graphics g, int frame, int x, int y, int transform) {
      draw(this.statusIcons, null, g, frame, x, y, transform);
   }

   public final void drawEffect(Graphics g, int frame, int x, int y, int transform) {
      draw(this.bubbleSprite, null, g, frame, x, y, transform);
   }

   /** Food frames. */
   public final void drawTile(Graphics g, int frame, int x, int y, int transform) {
      draw(this.foodSprite, this.itemSheet, g, frame, x, y, transform);
   }

   /** Grocery frames. */
   public final void drawItem(Graphics g, int frame, int x, int y, int transform) {
      draw(this.grocerySprite, this.itemSheet, g, frame, x, y, transform);
   }

   public final void drawItemIcon(Graphics g, int frame, int x, int y, int transform) {
      draw(this.itemSheet, null, g, frame, x, y, transform);
   }

   public final void drawKey(Graphics g, int x, int y, int transform) {
      // Always frame 0 of the counter sheet.
      draw(this.counterSprite, null, g, 0, x, y, transform);
   }
}
