package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Draws the game's boxes and panels, and the one titled card that the overlay screens open
 * (setup, then draw every frame).
 */
public final class CardRenderer {
   private static CardRenderer instance;
   private String title;
   private int width;
   private int height;

   /**
    * Created on first call and shared by every caller, so a later setup replaces the title and
    * size an earlier one set.
    */
   public static CardRenderer getInstance() {
      if (instance == null) {
         instance = new CardRenderer();
      }

      return instance;
   }

   /** A card of width x height centred on the screen, with the title at its top. */
   public final void setup(String title, int width, int height, int style) {
      this.title = title;
      this.width = width;
      this.height = height;
   }

   public final void draw(Graphics g) {
      // Integer halving centres the card. For example, screen width 240 and card width 200 give x
      // 20, and a card wider than the screen gets a negative x.
      int x = (GameCanvas.screenWidth - this.width) / 2;
      int y = (GameCanvas.screenHeight - this.height) / 2;
      drawPanel(g, x, y, this.width, this.height);
      // The title strip starts 8 pixels above the card and is inset 10 on each side, so it sits
      // over the top border. Its height is one font line plus 6.
      drawBox(g, x + 10, y - 8, this.width - 20, TextDraw.font.getHeight() + 6, 0xE7F9A4, 0x6F8D0C, 1);
      // y - 5 puts the title 3 pixels inside the strip, which begins at y - 8.
      TextDraw.drawText(g, this.title, GameCanvas.screenWidth / 2, y - 5, 0x3A001D, 0, Graphics.HCENTER);
   }

   public static void drawBox(Graphics g, int x, int y, int w, int h) {
      drawBox(g, x, y, w, h, 0xF1E8B8, 0x8C5A1E, 1);
   }

   /** A filled box with a border of the given width (style). */
   public static void drawBox(Graphics g, int x, int y, int w, int h, int fill, int border, int style) {
      // The border colour fills the whole rectangle first, and the fill is painted over it inset
      // by style on every side. For example, w 40 with style 2 leaves a 36-wide fill.
      g.setColor(border);
      g.fillRect(x, y, w, h);
      g.setColor(fill);
      g.fillRect(x + style, y + style, w - 2 * style, h - 2 * style);
   }

   public static void drawBox(Graphics g, int x, int y, int w, int h, int fill, int border, int style, int corner) {
      drawBox(g, x, y, w, h, fill, border, style);
   }

   public static void drawPanel(Graphics g, int x, int y, int w, int h) {
      drawBox(g, x, y, w, h, 0xF1E8B8, 0x8C5A1E, 2);
   }

   public static void drawPanel(Graphics g, int x, int y, int w, int h, int fill, int border, int style) {
      drawBox(g, x, y, w, h, fill, border, style);
   }

   public static void drawPanel(Graphics g, int x, int y, int w, int h, int fill, int border, int style, int corner) {
      drawBox(g, x, y, w, h, fill, border, style);
   }

   public static void drawSelection(Graphics g, int x, int y, int w, int h) {
      drawBox(g, x, y, w, h, 0xFFD75E, 0xE07000, 1);
   }

   /** The game's title sign on the login screen. */
   public static void drawLogo(Graphics g, int x, int y) {
      drawBox(g, x, y, 120, 36, 0x2C8FD6, 0xFFFFFF, 2);
      // x + 60 is the middle of the 120-wide sign.
      TextDraw.drawText(g, "Thiên đường cá", x + 60, y + 10, 0xFFFFFF, 0, Graphics.HCENTER);
   }

   /** A 40x40 mini-game card, face down, face up, or an empty slot. */
   public static void drawFaceDown(Graphics g, int x, int y) {
      drawBox(g, x, y, 40, 40, 0x2C8FD6, 0xFFFFFF, 2);
   }

   public static void drawFaceUp(Graphics g, int x, int y) {
      drawBox(g, x, y, 40, 40, 0xFFFFFF, 0x2C8FD6, 2);
   }

   public static void drawSlot(Graphics g, int x, int y) {
      drawBox(g, x, y, 40, 40, 0x6FB3E0, 0x2C8FD6, 1);
   }
}
