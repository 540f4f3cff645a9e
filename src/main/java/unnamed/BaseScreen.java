package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A screen the canvas shows: it takes the input, moves and paints itself, and holds the three soft
 * keys (left, centre = select, right) that this base class draws and runs.
 */
public abstract class BaseScreen {
   /** Vertical position of sliding panels; shared by all screens. */
   public static int slideOffset;
   public int titleHeight = 20;
   public Label leftCommand;
   public Label centerCommand;
   public Label rightCommand;
   /** Panel geometry and list scrolling of the overlay screens. */
   public int x;
   public int y;
   public int width;
   public int height;
   public int offsetX;
   public int offsetY;
   public int panelWidth;
   public int panelHeight;
   /** The overlay lists' row: five rows and 4 pixels fill their 144-pixel clip. */
   public int rowHeight = 28;
   public int selectedIndex;
   public int selectedRow;
   public int scrollX;
   public int scrollPos;
   public int scrollTarget;
   public int scrollOffset;
   public int targetScroll;
   public int scrollVelocity;
   public int scrollAccel;
   public int scrollDelta;

   /** Makes this the screen the canvas shows. */
   public void onEnter() {
      // Flushing keeps the key that opened this screen from acting here. Closing the menu stops
      // the old screen's menu from taking input first in step.
      GameCanvas.flushInput();
      GameCanvas.closeMenu();
      GameCanvas.currentScreen = this;
      GameCanvas.canvas.setFullScreenMode(true);
   }

   public void update() {
   }

   public void tick() {
   }

   /** Runs the soft key that was pressed or tapped. */
   public void handleInput() {
      // Checked in order: left soft, right soft, select, then a footer tap. One command runs per
      // frame.
      Label pressed = null;
      if (GameCanvas.keyPressed[GameCanvas.KEY_LEFT_SOFT]) {
         pressed = this.leftCommand;
      } else if (GameCanvas.keyPressed[GameCanvas.KEY_RIGHT_SOFT]) {
         pressed = this.rightCommand;
      } else if (GameCanvas.keyPressed[5]) {
         pressed = this.centerCommand;
      } else if (GameCanvas.pointerPressed && GameCanvas.pointerY >= GameCanvas.screenHeight - GameCanvas.footerHeight) {
         // A 240-wide screen splits at 80 and 160. pointerX equal to the width gives 3, which
         // falls to the right command.
         int third = GameCanvas.pointerX * 3 / GameCanvas.screenWidth;
         pressed = third == 0 ? this.leftCommand : (third == 1 ? this.centerCommand : this.rightCommand);
      } else {
         // Returns without flushing, so arrow keys stay set for subclasses to read or clear.
         return;
      }
      // A label with no action still uses up the press.
      GameCanvas.flushInput();
      if (pressed != null && pressed.action != null) {
         pressed.action.execute();
      }
   }

   /** A keypad digit (or * and #) while this screen has the input. */
   public void onDigitKey(int key) {
   }

   /** Draws the soft-key bar. */
   public void paint(Graphics g) {
      // Subclasses may leave the context translated, so the footer is drawn in screen coordinates
      // on top. Callers paint it last.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      int top = GameCanvas.screenHeight - GameCanvas.footerHeight;
      g.setColor(0x0A2A40);
      g.fillRect(0, top, GameCanvas.screenWidth, GameCanvas.footerHeight);
      if (this.leftCommand != null) {
         TextDraw.drawText(g, this.leftCommand.text, 4, top + 3, 0xFFFFFF, 0);
      }
      if (this.centerCommand != null) {
         TextDraw.drawText(g, this.centerCommand.text, GameCanvas.screenWidth / 2, top + 3, 0xFFFFFF, 0, Graphics.TOP | Graphics.HCENTER);
      }
      if (this.rightCommand != null) {
         TextDraw.drawText(g, this.rightCommand.text, GameCanvas.screenWidth - 4, top + 3, 0xFFFFFF, 0, Graphics.TOP | Graphics.RIGHT);
      }
   }

   /** Hooks of the table screens: leaving, coming back with a key, starting again. */
   public void onPause() {
   }

   public void onResume(int key) {
   }

   public void reset() {
   }
}
