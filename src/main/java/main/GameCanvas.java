/*
 * Runs the game on its own thread: every frame of about 60 ms, step hands the input to the open
 * dialog, else the open popup menu, else the current screen, lets the screen update and tick, then
 * repaint and serviceRepaints draw the frame before the thread sleeps. The platform's key and
 * pointer callbacks only record flags and coordinates in static fields, which step and the screens
 * read and flushInput clears. The dialog layer is a small state of kind, wrapped lines and action,
 * changed through openDialog and closeDialog, which take the same class lock as step.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import com.kimjunco.j2me.ConvKeyCanvas;

import unnamed.Action;
import unnamed.BaseScreen;
import unnamed.CardRenderer;
import unnamed.LoginScreen;
import unnamed.ListScroller;
import unnamed.MoveState;
import unnamed.PopupMenu;
import unnamed.TextDraw;

/**
 * The full-screen canvas and the game loop: key and pointer state, the current screen, the dialog
 * layer (message, confirm, wait) and the popup menu. Everything the screens read is static.
 */
public final class GameCanvas extends ConvKeyCanvas implements Runnable {
   /** Key slots, indexed like the phone keypad: 2 up, 8 down, 4 left, 6 right, 5 select; 10 and 11 the soft keys. */
   public static final int KEY_LEFT_SOFT = 10;
   public static final int KEY_RIGHT_SOFT = 11;
   /**
    * This canvas sets only slots 2, 4, 5, 6, 8, 10 and 11; a flag stays true until flushInput or a
    * reader clears it.
    */
   public static boolean[] keyPressed = new boolean[14];
   /** Keypad digits 0..9 as digits, apart from the arrows (the shop and storage pick their tabs by number). */
   public static boolean[] keyDown = new boolean[10];
   public static boolean pointerPressed;
   public static int pointerX;
   public static int pointerY;
   /**
    * Where the current press began; pointerDragged moves pointerY but leaves this, so the two can
    * be compared to measure a drag.
    */
   public static int pointerStartY;

   public static Canvas canvas;
   public static int screenWidth;
   public static int screenHeight;
   /** Height of the soft-key bar at the bottom. */
   public static int footerHeight = 20;
   public static int contentWidth;
   public static int panelWidth;
   public static int centerX;
   public static int menuX;
   public static int bottomY;
   public static int logoX;
   public static int mapWidth;
   public static int rightMargin = 10;
   public static int waterDepth;
   public static int scrollStep = 30;

   public static BaseScreen currentScreen;
   public static LoginScreen loginScreen;
   public static PopupMenu popupMenu = new PopupMenu();
   public static ListScroller layout = new ListScroller();

   private static final int DIALOG_NONE = 0;
   private static final int DIALOG_MESSAGE = 1;
   private static final int DIALOG_CONFIRM = 2;
   private static final int DIALOG_WAIT = 3;
   /**
    * One of the DIALOG_ constants; anything but DIALOG_NONE makes the dialog take all input and
    * draw over everything else.
    */
   private static int dialogKind;
   private static String[] dialogLines;
   private static Action dialogAction;

   private volatile boolean running;

   GameCanvas() {
      // Set before anything else so that code run from this constructor, such as the login
      // screen's onEnter, can reach the canvas through the static field.
      canvas = this;
      setFullScreenMode(true);
      screenWidth = getWidth();
      screenHeight = getHeight();
      // All layout values follow from the screen size; on a 240 x 320 screen contentWidth is 200,
      // centerX 120, logoX 60, bottomY 200 and mapWidth 340.
      contentWidth = screenWidth - 40;
      panelWidth = screenWidth;
      centerX = screenWidth / 2;
      menuX = screenWidth / 2;
      bottomY = screenHeight / 2 + 40;
      logoX = screenWidth / 2 - 60;
      mapWidth = screenWidth + 100;
      waterDepth = screenHeight + 60;
      loginScreen = new LoginScreen();
      loginScreen.onEnter();
   }

   final void start() {
      this.running = true;
      new Thread(this).start();
   }

   final void stop() {
      this.running = false;
   }

   public final void run() {
      while (this.running) {
         long started = System.currentTimeMillis();
         try {
            // A throw from any screen is printed and the loop goes on, so one bad frame does not
            // end the game.
            step();
         } catch (Throwable t) {
            t.printStackTrace();
         }
         repaint();
         serviceRepaints();
         // The frame budget is 60 ms: a step and paint that took 20 ms sleep 40, and anything over
         // 55 ms still sleeps 5 so other threads get time.
         long left = 60 - (System.currentTimeMillis() - started);
         try {
            Thread.sleep(left > 5 ? left : 5);
         } catch (InterruptedException e) {
            // An interrupt ends the loop thread.
            return;
         }
      }
   }

   /** One frame: the dialog, else the popup menu, else the current screen takes the input; then the screen moves. */
   private static synchronized void step() {
      // Read once: if the input switches screens, the screen that was current still gets this
      // frame's update and tick, and the new one starts next frame.
      BaseScreen screen = currentScreen;
      if (dialogKind != DIALOG_NONE) {
         dialogInput();
      } else if (popupMenu.open) {
         popupMenu.handleInput();
      } else if (screen != null) {
         screen.handleInput();
      }
      if (screen != null) {
         screen.update();
         screen.tick();
      }
      // A tap counts for one frame only; the key flags are not cleared here.
      pointerPressed = false;
   }

   private static void dialogInput() {
      boolean yes = keyPressed[5] || keyPressed[KEY_LEFT_SOFT];
      boolean no = keyPressed[KEY_RIGHT_SOFT];
      // A tap on the footer overrides the keys: the left half answers yes and the right half no,
      // so on a 240-wide screen a tap at x 100 is yes.
      if (pointerPressed && pointerY > screenHeight - footerHeight) {
         yes = pointerX < screenWidth / 2;
         no = !yes;
      }
      // Cleared before acting so the same key does not reach the screen once the dialog closes. A
      // wait dialog reacts to nothing and stays until closeDialog or another dialog replaces it.
      flushInput();
      if (dialogKind == DIALOG_MESSAGE && (yes || no)) {
         closeDialog();
      } else if (dialogKind == DIALOG_CONFIRM && (yes || no)) {
         // Kept before closeDialog, which drops dialogAction, and run after it so the action may
         // open a new dialog of its own.
         Action action = dialogAction;
         closeDialog();
         if (yes) {
            action.execute();
         }
      }
   }

   protected final synchronized void paint(Graphics g) {
      g.setClip(0, 0, screenWidth, screenHeight);
      g.setColor(0x1E5A8C);
      g.fillRect(0, 0, screenWidth, screenHeight);
      if (currentScreen != null) {
         currentScreen.paint(g);
      }
      // The screen may leave a translation behind; it and the clip are reset so the popup and
      // dialog are placed in screen coordinates.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, screenWidth, screenHeight);
      if (popupMenu.open) {
         popupMenu.paint(g);
      }
      if (dialogKind != DIALOG_NONE) {
         paintDialog(g);
      }
   }

   private static void paintDialog(Graphics g) {
      int lineHeight = TextDraw.font.getHeight() + 2;
      // The box fits the wrapped lines plus 10 pixels above and below and is centred: three lines
      // of a 14-pixel font give lineHeight 16 and h 68, and on a 320-high screen y is 126.
      int h = dialogLines.length * lineHeight + 20;
      int y = (screenHeight - h) / 2;
      CardRenderer.drawPanel(g, 10, y, screenWidth - 20, h);
      for (int i = 0; i < dialogLines.length; ++i) {
         TextDraw.drawText(g, dialogLines[i], screenWidth / 2, y + 10 + i * lineHeight, 3801117, 0, Graphics.TOP | Graphics.HCENTER);
      }
      // The dialog draws its own soft-key bar over the screen's: "OK" for a message, "Có" and
      // "Không" for a confirm, and no labels for a wait.
      g.setColor(0x0A2A40);
      g.fillRect(0, screenHeight - footerHeight, screenWidth, footerHeight);
      int textY = screenHeight - footerHeight + 3;
      if (dialogKind == DIALOG_MESSAGE) {
         TextDraw.drawText(g, "OK", 4, textY, 0xFFFFFF, 0);
      } else if (dialogKind == DIALOG_CONFIRM) {
         TextDraw.drawText(g, "Có", 4, textY, 0xFFFFFF, 0);
         TextDraw.drawText(g, "Không", screenWidth - 4, textY, 0xFFFFFF, 0, Graphics.TOP | Graphics.RIGHT);
      }
   }

   private static synchronized void openDialog(int kind, String text, Action action) {
      // The popup is closed and the keys flushed so the press that opened the dialog does not
      // answer it at once; dialogKind is set last, after the lines and action it relies on.
      popupMenu.close();
      flushInput();
      // Wrapped 40 pixels narrower than the screen, leaving room inside the panel's 10-pixel side
      // margins.
      dialogLines = TextDraw.font.wrap(text, screenWidth - 40);
      dialogAction = action;
      dialogKind = kind;
   }

   public static void showMessage(String text) {
      openDialog(DIALOG_MESSAGE, text, null);
   }

   /** A yes/no question: "Có" runs the action, "Không" only closes it. */
   public static void showConfirm(String text, Action action) {
      openDialog(DIALOG_CONFIRM, text, action);
   }

   /** "Xin chờ" while a request is out; the answer closes or replaces it. */
   public static void showWait(String text) {
      openDialog(DIALOG_WAIT, text, null);
   }

   public static synchronized void closeDialog() {
      dialogKind = DIALOG_NONE;
      dialogAction = null;
   }

   /** A titled popup menu of labels. */
   public static void showMenu(String title, Vector items) {
      popupMenu.title = title;
      popupMenu.show(items, 0);
   }

   public static void closeMenu() {
      popupMenu.close();
   }

   public static boolean isDialogOpen() {
      return dialogKind != DIALOG_NONE;
   }

   public static String dialogText() {
      StringBuffer text = new StringBuffer();
      // Empty when no dialog is open; otherwise the wrapped lines joined back with single spaces.
      for (int i = 0; dialogKind != DIALOG_NONE && i < dialogLines.length; ++i) {
         text.append(i == 0 ? "" : " ").append(dialogLines[i]);
      }
      return text.toString();
   }

   public static void flushInput() {
      for (int i = 0; i < keyPressed.length; ++i) {
         keyPressed[i] = false;
      }
      for (int i = 0; i < keyDown.length; ++i) {
         keyDown[i] = false;
      }
   }

   /**
    * Half-open rectangle: a pointer exactly at x + w or y + h is outside.
    */
   public static boolean hitTest(int x, int y, int w, int h) {
      return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
   }

   /** Rows first..last-1 (posX, posY) of a list scrolled by scroll whose rows are rowHeight high. */
   public static MoveState computeVisibleRange(int scroll, int rowHeight, int count, int columns, int viewHeight) {
      // Counts items, not pixels: with scroll 70, rowHeight 28, two columns, 20 items and a
      // 144-pixel view, first is 2 * 2 = 4 and last is (214 / 28 + 1) * 2 = 16, so items 4 to 15
      // are drawn.
      int first = Math.max(0, scroll / rowHeight * columns);
      int last = Math.min(count, ((scroll + viewHeight) / rowHeight + 1) * columns);
      // last is raised to first when count is below first, so the range comes out empty rather
      // than reversed.
      return new MoveState(first, Math.max(first, last));
   }

   protected final void keyPressed(int keyCode) {
      BaseScreen screen = currentScreen;
      // Number keys, star and pound never set the keyPressed slots, so a keypad 2 is only a digit
      // here even where the platform maps it to UP.
      if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9 || keyCode == KEY_STAR || keyCode == KEY_POUND) {
         // Star and pound give a value outside 0..9, so they set no keyDown flag and only reach
         // onDigitKey.
         int digit = keyCode - KEY_NUM0;
         if (digit >= 0 && digit <= 9) {
            keyDown[digit] = true;
         }
         // Digits go to the screen only while neither a dialog nor the popup menu has the input.
         if (screen != null && dialogKind == DIALOG_NONE && !popupMenu.open) {
            screen.onDigitKey(keyCode);
         }
         return;
      }
      int slot = softKeySlot(keyCode);
      if (slot < 0) {
         // Other keys go through the platform's game actions into the keypad-style slots; keys
         // with no such action are ignored.
         switch (getGameAction(keyCode)) {
         case UP: slot = 2; break;
         case DOWN: slot = 8; break;
         case LEFT: slot = 4; break;
         case RIGHT: slot = 6; break;
         case FIRE: slot = 5; break;
         default: return;
         }
      }
      keyPressed[slot] = true;
   }

   protected final void keyRepeated(int keyCode) {
      // Only negative key codes repeat, so holding a number key gives a single press.
      if (keyCode < 0) {
         keyPressed(keyCode);
      }
   }

   private static int softKeySlot(int keyCode) {
      // These codes count as the left soft key, -7 and -22 as the right; any other code gives -1.
      if (keyCode == -6 || keyCode == -21) {
         return KEY_LEFT_SOFT;
      }
      return keyCode == -7 || keyCode == -22 ? KEY_RIGHT_SOFT : -1;
   }

   protected final void pointerPressed(int x, int y) {
      pointerX = x;
      pointerY = y;
      pointerStartY = y;
      pointerPressed = true;
   }

   protected final void pointerDragged(int x, int y) {
      pointerX = x;
      pointerY = y;
   }
}
