/*
 * Runs the login, register and forgot-password form, drawn over a small animated pond. The
 * constructor builds the fish, the cloud and the pond background image, creates three text fields
 * and loads the remembered account. Each frame, update eases the fields and the logo into place,
 * moves the scenery and picks the right soft command from the current mode and focus. paint then
 * draws the scenery, the panel and the fields. handleInput and onDigitKey move focus among the
 * fields and route key presses to them. login, register and sendForgotPassword each call connect
 * and then setServerId on NetworkClient before sending their request.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.FishWorldMidlet;
import main.GameCanvas;

public final class LoginScreen extends BaseScreen {
   public final void onEnter() {
      // Puts the logo back above its resting height and the fields off the left edge, so that
      // update slides them in again each time the screen is entered.
      slideOffset = -50;
      this.resetFieldPositions();
      super.onEnter();
      GameCanvas.popupMenu.open = false;
      GameCanvas.popupMenu.closable = false;
      PondScreen.getInstance().clearAll();
      System.gc();
   }

   public static void exitApp() {
      FishWorldMidlet.instance.notifyDestroyed();
   }

   public LoginScreen() {
      // The floaters live in PondScreen; this screen only updates and paints them.
      PondScreen.getInstance().spawnFloaters();

      for(int index = 0; index < this.fishes.length; ++index) {
         this.fishes[index] = new Fish(index + 1, index, (short)0);
         this.fishes[index].health = 1;
         this.fishes[index].capacity = 5;
         (this.fishes[index]).growthStage = this.fishes[index].matureStage = 0;
         this.fishes[index].refreshSprite();
      }

      this.clouds = new MoveState[1];
      // The cloud starts at a random x across the screen and a random height 20px or more below
      // the top.
      this.clouds[0] = new MoveState(RandomUtil.randomInt(GameCanvas.screenWidth), RandomUtil.randomInt(GameCanvas.bottomY) + 20, Math.abs(RandomUtil.randomInt(2)) % 3);
      Image grass = Assets.instance.grassTile;
      Image water = Assets.instance.waterTile;
      Image rockLeft = Assets.instance.rockLeft;
      Image rockCenter = Assets.instance.rockCenter;
      Image rockRight = Assets.instance.rockRight;
      this.icons = Assets.instance.checkIcons;
      // compose the pond background once
      int backgroundHeight = grass.getHeight() + water.getHeight() - 20;
      this.background = Image.createImage(GameCanvas.mapWidth, backgroundHeight);
      Graphics g = this.background.getGraphics();
      int tileWidth = water.getWidth();
      int x = 0;

      while(x < GameCanvas.mapWidth) {
         g.drawImage(water, x, 0, 0);
         x += tileWidth;
      }

      // Centres the left and right rock pieces together on the map; the centre piece is drawn just
      // after the left one, and the right piece overlaps 20px back.
      x = GameCanvas.mapWidth / 2 - (rockLeft.getWidth() + rockRight.getWidth()) / 2;
      int groundY = 0 + (water.getHeight() - 10);
      g.drawImage(rockLeft, x, groundY - rockLeft.getHeight() + 10, 0);
      g.drawImage(rockCenter, x + rockLeft.getWidth(), groundY - rockCenter.getHeight() + 30 - rockRight.getHeight(), 0);
      g.drawImage(rockRight, x + rockLeft.getWidth() - 20, groundY - rockRight.getHeight() + 10, 0);
      tileWidth = grass.getWidth();

      for(int row = 0; row <= 0; ++row) {
         for(x = 0; x < GameCanvas.mapWidth; x += tileWidth) {
            g.drawImage(grass, x, groundY, 0);
         }

         grass.getHeight();
      }

      // Resting Y for the logo; update eases the shared slideOffset towards it.
      this.targetY = GameCanvas.bottomY - 70;
      slideOffset = -50;
      // Field width is the screen width minus 30, clamped to 70..99. Example: a 240px screen gives
      // 210, clamped to 99, and centerX = ((240-99)>>1)+20 = 90.
      int fieldWidth = GameCanvas.screenWidth - 30;
      if (fieldWidth < 70) {
         fieldWidth = 70;
      }

      if (fieldWidth > 99) {
         fieldWidth = 99;
      }

      this.centerX = (GameCanvas.screenWidth - fieldWidth >> 1) + 20;
      // On screens 128px wide or less, the width is fixed at 80 and the column is re-centred with
      // a 10px offset instead; at 128 that gives centerX 34.
      if (GameCanvas.screenWidth <= 128) {
         fieldWidth = 80;
         this.centerX = (GameCanvas.screenWidth - 80 >> 1) + 10;
      }

      this.usernameField = new TextInputField();
      this.usernameField.y = GameCanvas.bottomY - titleHeight - 10;
      this.usernameField.width = fieldWidth - 15;
      this.usernameField.x = titleHeight + 2;
      this.usernameField.focused = true;
      this.usernameField.setInputMode(3);
      // These are static, so they are set once here and shared by all three fields.
      TextInputField.midlet = FishWorldMidlet.instance;
      TextInputField.canvas = GameCanvas.canvas;
      this.passwordField = new TextInputField();
      this.passwordField.y = GameCanvas.bottomY - 5;
      this.passwordField.width = fieldWidth - 15;
      this.passwordField.x = titleHeight + 2;
      this.passwordField.focused = false;
      this.passwordField.setInputMode(2);
      this.repeatPasswordField = new TextInputField();
      this.repeatPasswordField.y = GameCanvas.bottomY + 19;
      this.repeatPasswordField.width = fieldWidth - 15;
      this.repeatPasswordField.x = titleHeight + 2;
      this.repeatPasswordField.focused = false;
      this.repeatPasswordField.setInputMode(2);
      // The stored flag uses 0 for remember; login writes 0 when the box is ticked and 1 when it
      // is not.
      if (RandomUtil.loadInt("oncheck") == 0) {
         this.rememberChecked = true;
      } else {
         this.rememberChecked = false;
      }

      // Pre-fills both fields with whatever login last saved, which is empty strings when remember
      // was off.
      this.usernameField.setText(RandomUtil.readString("onac"));
      this.passwordField.setText(RandomUtil.readString("onpass"));
      this.resetFieldPositions();
      this.focusIndex = 0;
      this.loginCommand = new Label("Đăng nhập", new LoginButtonAction(this));
      this.rememberCommand = new Label("Nhớ", new ToggleRememberAction(this));
      this.leftCommand = new Label("Menu", new OpenMenuAction(this));
      this.registerCommand = new Label("Đăng ký", new RegisterButtonAction(this));
      this.forgotCommand = new Label("Quên mật khẩu", new ForgotPasswordButtonAction(this));
      // The right command starts as login; update replaces it every frame according to the mode
      // and focus.
      this.rightCommand = this.loginCommand;
      this.centerCommand = this.usernameField.label;
      // x at which the support line is centred on screen; the checkbox and its caption are aligned
      // to the same x.
      this.supportX = GameCanvas.screenWidth / 2 - TextDraw.font.stringWidth("Hỗ trợ: 19000000") / 2;
   }

   /**
    * Checks in this order: all three fields non-empty, then every username character passes
    * isAllowedChar, then both passwords match. Only if all three checks pass does it connect and
    * send the registration, with no wait screen.
    */
   protected final void register() {
      if (!this.usernameField.getText().equals("") && !this.passwordField.getText().equals("") && !this.repeatPasswordField.getText().equals("")) {
         char[] chars;
         int length = (chars = this.usernameField.getText().toCharArray()).length;

         for(int index = 0; index < length; ++index) {
            if (!TextInputField.isAllowedChar(chars[index])) {
               GameCanvas.showMessage("Tài khoản không được có ký tự đặt biệt");
               return;
            }
         }

         if (!this.passwordField.getText().equals(this.repeatPasswordField.getText())) {
            GameCanvas.showMessage("Mật khẩu không chính xác");
         } else {
            NetworkClient.getInstance().connect(FishWorldMidlet.serverHost, FishWorldMidlet.serverPort);
            NetworkClient.getInstance().setServerId(FishWorldMidlet.serverId);
            NetworkClient.getInstance().register(this.usernameField.getText(), this.passwordField.getText());
         }
      } else {
         GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
      }
   }

   protected final void openMenu() {
      Vector entries = new Vector();
      // In register or forgot-password mode, the menu offers only a way back to login; in both
      // cases exit is the last entry.
      if (!this.registerMode && !this.forgotPasswordMode) {
         entries.addElement(new Label("Đăng ký", new RegisterModeAction(this)));
         entries.addElement(new Label("Quên mật khẩu", new ForgotPasswordModeAction(this)));
         entries.addElement(new Label("Diễn đàn", new ForumPromptAction(this)));
         entries.addElement(new Label("Cập nhật phiên bản", new UpdatePromptAction(this)));
         entries.addElement(new Label("Xóa dữ liệu", new ResetStateAction(this)));
         entries.addElement(new Label("Hướng dẫn", new GuideDialogAction(this)));
         entries.addElement(new Label("Giới thiệu", new AboutDialogAction(this)));
      } else {
         entries.addElement(new Label("Đăng nhập", new ReturnToLoginAction(this)));
      }

      entries.addElement(new Label("Thoát", new ExitPromptAction(this)));
      GameCanvas.popupMenu.show(entries, 0);
   }

   protected final void login() {
      // The remember flag and credentials are written right after the request is sent, without
      // waiting for the server's reply.
      if (this.usernameField.getText().length() != 0 && this.passwordField.getText().length() != 0) {
         GameCanvas.showWait("Xin chờ");
         NetworkClient.getInstance().connect(FishWorldMidlet.serverHost, FishWorldMidlet.serverPort);
         NetworkClient.getInstance().setServerId(FishWorldMidlet.serverId);
         NetworkClient.getInstance().login(this.usernameField.getText(), this.passwordField.getText(), FishWorldMidlet.appVersion);
         if (this.rememberChecked) {
            RandomUtil.saveInt("oncheck", 0);
            RandomUtil.writeString("onac", GameCanvas.loginScreen.usernameField.getText());
            RandomUtil.writeString("onpass", GameCanvas.loginScreen.passwordField.getText());
         } else {
            RandomUtil.saveInt("oncheck", 1);
            RandomUtil.writeString("onac", "");
            RandomUtil.writeString("onpass", "");
         }
      } else {
         GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
      }
   }

   public final void update() {
      // slide the input fields towards their resting column
      if (this.usernameField.animX != this.centerX) {
         // Each frame covers half the remaining distance, and the +1 rounds the step up so the
         // field lands exactly. Example with centerX 90 starting at -90: 0, 45, 68, 79, 85, 88,
         // 89, 90.
         this.usernameField.animX += this.centerX - this.usernameField.animX + 1 >> 1;
      }

      if (this.passwordField.animX != this.centerX) {
         this.passwordField.animX += this.centerX - this.passwordField.animX >> 1;
      }

      if (this.repeatPasswordField.animX != this.centerX) {
         this.repeatPasswordField.animX += this.centerX - this.repeatPasswordField.animX >> 1;
      }

      for(int index = 0; index < this.fishes.length; ++index) {
         this.fishes[index].move();
      }

      this.usernameField.update();
      this.passwordField.update();
      if (this.registerMode) {
         this.repeatPasswordField.update();
      }

      if (this.targetY != BaseScreen.slideOffset) {
         BaseScreen.slideOffset += this.targetY - BaseScreen.slideOffset >> 1;
      }

      PondScreen.getInstance().updateFloaters();
      // Forgot-password mode takes priority over register mode; the remember command is shown only
      // when the checkbox row has focus in normal mode, and its caption reflects the current
      // state.
      if (this.forgotPasswordMode) {
         this.rightCommand = this.forgotCommand;
      } else if (this.registerMode) {
         this.rightCommand = this.registerCommand;
      } else if (this.focusIndex == 2) {
         this.rightCommand = this.rememberCommand;
         if (this.rememberChecked) {
            this.rightCommand.text = "Không";
         } else {
            this.rightCommand.text = "Nhớ";
         }
      } else {
         this.rightCommand = this.loginCommand;
      }

      // bounce of the dropping logo
      if (this.bobOffset >= 0) {
         this.bobY += this.bobDirection * this.bobOffset;
         this.bobOffset += this.bobDirection << 1;
         if (this.bobOffset <= 0) {
            this.bobDirection = -this.bobDirection;
         }

         if (this.bobY > 0) {
            this.bobDirection = -this.bobDirection;
            this.bobOffset -= 4;
         }
      }

      MoveState cloud = this.clouds[0];
      // Moves left by at least 1px a frame; once past -50 it reappears 20px beyond the right edge
      // at a new random height and speed.
      cloud.posX -= cloud.speed + 1;
      if (cloud.posX < -50) {
         cloud.posX = GameCanvas.screenWidth + 20;
         cloud.posY = RandomUtil.randomInt(GameCanvas.bottomY) + 20;
         cloud.speed = Math.abs(RandomUtil.randomInt(2)) % 2;
      }

   }

   public final void paint(Graphics g) {
      // Centres the map-wide scene horizontally; fish and floaters are drawn in map coordinates
      // under this translation, which is undone below.
      g.translate(-(GameCanvas.mapWidth / 2 - GameCanvas.screenWidth / 2), 0);
      // Aligns the background's bottom edge to the top of the footer.
      g.drawImage(this.background, 0, GameCanvas.screenHeight - this.background.getHeight() - GameCanvas.footerHeight, 0);

      for(int index = 0; index < this.fishes.length; ++index) {
         this.fishes[index].drawFish(g);
      }

      PondScreen.getInstance().paintFloaters(g);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      // The panel is symmetric about the screen centre: it starts 68px (48 on screens 200px wide
      // or less) left of the username field, and its width is the screen width minus twice that x.
      int panelX = this.usernameField.animX - 68;
      if (GameCanvas.screenWidth <= 200) {
         panelX = this.usernameField.animX - 48;
      }

      CardRenderer.drawLogo(g, GameCanvas.logoX, slideOffset + this.bobY);
      CardRenderer.drawPanel(g, panelX, this.targetY + 30, GameCanvas.screenWidth - (panelX << 1), 110);
      if (GameCanvas.screenWidth > 200) {
         // On wide screens the fields are drawn 12px further right to leave room for the longer
         // captions.
         this.usernameField.animX += 12;
         this.passwordField.animX += 12;
         this.repeatPasswordField.animX += 12;
      }

      this.usernameField.draw(g);
      if (!this.forgotPasswordMode) {
         this.passwordField.draw(g);
      }

      if (this.registerMode) {
         this.repeatPasswordField.draw(g);
      }

      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      if (GameCanvas.screenWidth > 200) {
         TextDraw.drawText(g, "Tài khoản XG", this.usernameField.animX - 75, this.usernameField.y + 4, 3801117, 0);
         if (!this.forgotPasswordMode) {
            TextDraw.drawText(g, "Mật khẩu", this.passwordField.animX - 72, this.passwordField.y + 4, 3801117, 0);
         }

         if (this.registerMode) {
            TextDraw.drawText(g, "Nhập lại", this.repeatPasswordField.animX - 72, this.repeatPasswordField.y - 3, 3801117, 0);
            TextDraw.drawText(g, "Mật khẩu", this.repeatPasswordField.animX - 72, this.repeatPasswordField.y + 11, 3801117, 0);
         }
         // the shift above is for this paint only
         this.usernameField.animX -= 12;
         this.passwordField.animX -= 12;
         this.repeatPasswordField.animX -= 12;
      } else {
         TextDraw.drawText(g, "TK:", this.usernameField.animX - 35, this.usernameField.y + 4, 3801117, 0);
         if (!this.forgotPasswordMode) {
            TextDraw.drawText(g, "MK:", this.passwordField.animX - 35, this.passwordField.y + 4, 3801117, 0);
         }

         if (this.registerMode) {
            TextDraw.drawText(g, "NL", this.repeatPasswordField.animX - 35, this.repeatPasswordField.y - 3, 3801117, 0);
            TextDraw.drawText(g, "MK", this.repeatPasswordField.animX - 35, this.repeatPasswordField.y + 11, 3801117, 0);
         }
      }

      if (!this.registerMode && !this.forgotPasswordMode) {
         // checkbox frame (highlighted when focused), then the tick
         g.drawRegion(this.icons, 0, (this.focusIndex == 2 ? 1 : 0) * 12, 12, 12, 0, this.supportX, this.repeatPasswordField.y + 11, 20);
         if (this.rememberChecked) {
            g.drawRegion(this.icons, 0, 24, 12, 12, 0, this.supportX, this.repeatPasswordField.y + 11, 20);
         }

         TextDraw.drawText(g, "Nhớ thông tin", this.supportX + 15, this.repeatPasswordField.y + 10, 3801117, 0);
      }

      TextDraw.drawText(g, "Hỗ trợ: 19000000", this.supportX + 2, this.repeatPasswordField.y + 30, 3801117, 0);
      // Anchor 24 is TOP|RIGHT, so the version text ends 5px from the right edge.
      TextDraw.drawText(g, this.version, GameCanvas.screenWidth - 5, 2, 16777215, 0, 24);
      super.paint(g);
   }

   public final void handleInput() {
      if (GameCanvas.pointerPressed) {
         // On wide screens fields are drawn 12px to the right, so the hit box is also shifted.
         int shift = 0;
         if (GameCanvas.screenWidth > 200) {
            shift = 10;
         }

         // tap on the remember checkbox
         if (GameCanvas.hitTest(this.centerX - 30 + shift, GameCanvas.bottomY + 31, 93, 12)) {
            if (!this.registerMode && this.focusIndex == 2) {
               this.rememberCommand.action.execute();
            } else {
               this.focusIndex = 2;
            }
         } else {
            this.focusIndex = 1;
         }
      }

      // Up and down cycle focusIndex through 0, 1, 2 and wrap at both ends.
      if (GameCanvas.keyPressed[2]) {
         --this.focusIndex;
         if (this.focusIndex < 0) {
            this.focusIndex = 2;
         }
      } else if (GameCanvas.keyPressed[8]) {
         ++this.focusIndex;
         if (this.focusIndex > 2) {
            this.focusIndex = 0;
         }
      }

      // Focus flags and the centre command are set only here, after a key move; a tap alone
      // changes only focusIndex. With focus 2 outside register mode, no field is focused and the
      // centre command keeps its previous value.
      if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
         GameCanvas.flushInput();
         if (this.focusIndex == 1) {
            this.usernameField.focused = false;
            this.passwordField.focused = true;
            this.repeatPasswordField.focused = false;
            this.centerCommand = this.passwordField.label;
         } else if (this.focusIndex == 0) {
            this.usernameField.focused = true;
            this.passwordField.focused = false;
            this.repeatPasswordField.focused = false;
            this.centerCommand = this.usernameField.label;
         } else {
            this.usernameField.focused = false;
            this.passwordField.focused = false;
            if (this.registerMode) {
               this.repeatPasswordField.focused = true;
               this.centerCommand = this.repeatPasswordField.label;
            }
         }
      }

      super.handleInput();
   }

   public final void onDigitKey(int key) {
      // Digit keys go to the first focused field; the repeat field gets them only in register
      // mode.
      if (this.usernameField.focused) {
         this.usernameField.handleKey(key);
      } else if (this.passwordField.focused) {
         this.passwordField.handleKey(key);
      } else if (this.registerMode && this.repeatPasswordField.focused) {
         this.repeatPasswordField.handleKey(key);
      }

      super.onDigitKey(key);
   }

   public final void resetFieldPositions() {
      // Places every field at minus its resting x, off the left side, ready for update to ease it
      // in.
      this.usernameField.animX = -this.centerX;
      this.passwordField.animX = -this.centerX;
      this.repeatPasswordField.animX = -this.centerX;
   }

   /**
    * Needs only the username; it sends nothing when that field is empty.
    */
   static void sendForgotPassword(LoginScreen screen) {
      if (screen.usernameField.getText().equals("")) {
         GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
      } else {
         NetworkClient.getInstance().connect(FishWorldMidlet.serverHost, FishWorldMidlet.serverPort);
         NetworkClient.getInstance().setServerId(FishWorldMidlet.serverId);
         NetworkClient.getInstance().sendUsername(screen.usernameField.getText());
      }
   }

   public static String accountName;
   public static String accountPassword;
   /**
    * Toggled by the remember command; it decides whether login saves or clears the stored account.
    */
   boolean rememberChecked = false;
   boolean registerMode = false;
   boolean forgotPasswordMode = false;
   private Label rememberCommand;
   private Label registerCommand;
   private Label forgotCommand;
   public Image background;
   private Image icons;
   private MoveState[] clouds;
   /**
    * Bounce state for the logo: bobOffset is the current step (the bounce runs while it is >= 0),
    * bobY the offset added to slideOffset, and bobDirection the sign of motion.
    */
   private int bobOffset = 0;
   private int bobY = -40;
   private int bobDirection = 1;
   private Fish[] fishes = new Fish[5];
   private static boolean initialized = false;
   private int supportX;
   /**
    * 0 is the username, 1 the password, 2 the remember checkbox (or the repeat-password field in
    * register mode).
    */
   int focusIndex;
   public TextInputField usernameField;
   public TextInputField passwordField;
   public TextInputField repeatPasswordField;
   private String version = FishWorldMidlet.appVersion;
   /**
    * Resting x of the field column, which every field's animX eases towards.
    */
   private int centerX;
   private int targetY;
   private Label loginCommand;
}
