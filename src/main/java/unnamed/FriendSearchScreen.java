/*
 * Keeps one shared search form whose text field takes keypad input. open() remembers the screen
 * shown now as the backdrop and clears the field. paint draws that backdrop first, then a centred
 * 80-pixel panel with the field over it. The left soft key runs Search, which shows a wait message
 * and sends the field's text; the right one runs Close, which re-enters the backdrop.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Friend search: the player types a name (or part of one) with the keypad; "Tìm" asks the server for
 * the players whose name contains it, and PondScreen.showPlayers lists them (-6) over this screen.
 */
public class FriendSearchScreen extends BaseScreen {
   private static FriendSearchScreen instance;
   private TextInputField nameField = new TextInputField();
   private BaseScreen backdrop;

   public static FriendSearchScreen getInstance() {
      if (instance == null) {
         instance = new FriendSearchScreen();
      }

      return instance;
   }

   private FriendSearchScreen() {
      // Input mode 0 and focus are set once here, so they carry over from one search to the next;
      // open() clears only the text and the backdrop.
      this.nameField.setInputMode(0);
      this.nameField.focused = true;
      this.leftCommand = new Label("Tìm", new Search(this));
      this.centerCommand = this.nameField.label;
      this.rightCommand = new Label("Đóng", new Close(this));
   }

   public void open() {
      // open() must run before the screen shows, because paint and Close both use backdrop, which
      // is null until then.
      this.backdrop = GameCanvas.currentScreen;
      this.nameField.setText("");
      onEnter();
   }

   public final void update() {
      this.nameField.update();
   }

   public final void onDigitKey(int key) {
      this.nameField.handleKey(key);
   }

   public final void paint(Graphics g) {
      this.backdrop.paint(g);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      int top = (GameCanvas.screenHeight - 80) / 2;
      CardRenderer.drawPanel(g, 20, top, GameCanvas.screenWidth - 40, 80);
      TextDraw.drawText(g, "Tìm kiếm", GameCanvas.screenWidth / 2, top + 4, 0x3A001D, 0, Graphics.HCENTER);
      TextDraw.drawText(g, "Tên người chơi:", 30, top + 22, 0x3A001D, 0);
      // The field is placed on every paint because the panel's top depends on the screen height:
      // for a 320-pixel screen, top is (320 - 80) / 2 = 120 and the field sits at y 160.
      this.nameField.animX = 30;
      this.nameField.y = top + 40;
      this.nameField.width = GameCanvas.screenWidth - 60;
      this.nameField.draw(g);
      super.paint(g);
   }

   /** "Tìm": sends the name typed. */
   static final class Search implements Action {
      private FriendSearchScreen screen;

      Search(FriendSearchScreen screen) {
         this.screen = screen;
      }

      public final void execute() {
         GameCanvas.showWait("Xin chờ");
         NetworkClient.getInstance().findPlayers(this.screen.nameField.getText());
      }
   }

   /** "Đóng": back to the screen under the search. */
   static final class Close implements Action {
      private FriendSearchScreen screen;

      Close(FriendSearchScreen screen) {
         this.screen = screen;
      }

      public final void execute() {
         this.screen.backdrop.onEnter();
      }
   }
}
