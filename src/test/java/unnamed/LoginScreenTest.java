/*
 * Checks the login screen on a 240x320 phone with no server: keypad entry, the menu's modes, the
 * remember box, clearing stored data, the guide, the about box, refused confirmations, checks made
 * before anything is sent, and the pond clock. Before each test any dialog and menu are closed,
 * the screen is re-entered, register or forgot-password mode is left for plain login, and both
 * fields are emptied, so each test starts from the same state.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import main.GameCanvas;

/** The login screen's own jobs, which need no server. */
public class LoginScreenTest extends GameHarness {
   @BeforeClass
   public static void start() throws Exception {
      startGame(240, 320);
   }

   @Before
   public void plainLogin() throws Exception {
      GameCanvas.closeDialog();
      GameCanvas.closeMenu();
      login().onEnter();
      if (login().registerMode || login().forgotPasswordMode) {
         menu("Đăng nhập");
      }
      login().usernameField.setText("");
      login().passwordField.setText("");
   }

   @Test
   public void typesTheAccountWithTheKeypadAndTheMaskedPasswordBelowIt() throws Exception {
      // Multi-tap on the account field gives tamm and DOWN moves the focus to the password field.
      // UP later returns to the account, where * removes the last letter and leaves tam.
      typeKeys("8 2 6 6");
      press(DOWN);
      assertTrue(login().passwordField.focused);
      typeKeys("##222");
      assertEquals("tamm", login().usernameField.getText());
      assertEquals("222", login().passwordField.getText());
      press(UP);
      typeKeys("*");
      assertEquals("tam", login().usernameField.getText());
   }

   @Test
   public void menuSwitchesBetweenRegisterForgotAndLogin() throws Exception {
      // Each mode gives the right soft key the mode's name, and choosing Đăng nhập returns to
      // plain login.
      menu("Đăng ký");
      assertTrue(login().registerMode);
      assertEquals("Đăng ký", login().rightCommand.text);
      menu("Đăng nhập");
      assertFalse(login().registerMode);
      menu("Quên mật khẩu");
      assertTrue(login().forgotPasswordMode);
      assertEquals("Quên mật khẩu", login().rightCommand.text);
      menu("Đăng nhập");
      assertEquals("Đăng nhập", login().rightCommand.text);
   }

   @Test
   public void rememberBoxIsWrittenOnLoginAndReadByTheNextStart() throws Exception {
      login().usernameField.setText("lan");
      login().passwordField.setText("pw");
      // Two DOWN presses reach the remember box, whose right soft key reads Không when checked and
      // Nhớ when not. A press toggles the box, and a second press when needed leaves it checked.
      press(DOWN);
      press(DOWN);
      boolean before = login().rememberChecked;
      assertEquals(before ? "Không" : "Nhớ", login().rightCommand.text);
      press(RIGHT_SOFT);
      assertEquals(!before, login().rememberChecked);
      if (!login().rememberChecked) {
         press(RIGHT_SOFT);
      }
      // UP leaves the box, so RIGHT_SOFT logs in and stores the box and both fields; a new
      // LoginScreen reads them back.
      press(UP);
      press(RIGHT_SOFT);
      LoginScreen next = new LoginScreen();
      assertTrue(next.rememberChecked);
      assertEquals("lan", next.usernameField.getText());
      assertEquals("pw", next.passwordField.getText());
   }

   @Test
   public void clearDataDeletesTheStoredCatalogs() throws Exception {
      // Two bytes stored under the fish catalog's name must be gone after the menu's data
      // clearing.
      RandomUtil.saveBytes("ListFishInfo", new byte[] {1, 2});
      menu("Xóa dữ liệu");
      assertNull(RandomUtil.loadBytes("ListFishInfo"));
   }

   @Test
   public void guideScrollsAndClosesBackToLogin() throws Exception {
      menu("Hướng dẫn");
      assertSame(TextPanel.instance, GameCanvas.currentScreen);
      for (int i = 0; i < 40 && TextPanel.instance.scrollY > TextPanel.instance.minScrollY; ++i) {
         press(DOWN);
      }
      // the guide's last line reached on the 240x320 screen, where the text outgrows the panel by less than its height
      assertEquals(TextPanel.instance.minScrollY, TextPanel.instance.scrollY);
      press(FIRE);
      assertSame(login(), GameCanvas.currentScreen);
      // opened again, the guide starts at its top
      menu("Hướng dẫn");
      assertEquals(0, TextPanel.instance.scrollY);
      press(FIRE);
   }

   @Test
   public void aboutShowsTheGameAndItsSupport() throws Exception {
      menu("Giới thiệu");
      assertTrue(GameCanvas.dialogText(), GameCanvas.dialogText().startsWith("Thiên đường cá"));
      press(FIRE);
      assertFalse(GameCanvas.isDialogOpen());
   }

   @Test
   public void answeringNoToForumUpdateAndQuitLeavesTheGameRunning() throws Exception {
      // Each entry opens a confirmation, and RIGHT_SOFT answers no; afterwards the log must hold
      // no URL request and no end of the MIDlet.
      String[] entries = {"Diễn đàn", "Cập nhật phiên bản", "Thoát"};
      for (int i = 0; i < entries.length; ++i) {
         menu(entries[i]);
         assertTrue(GameCanvas.isDialogOpen());
         press(RIGHT_SOFT);
         assertFalse(GameCanvas.isDialogOpen());
      }
      assertEquals(-1, log.toString().indexOf("handle the following URL"));
      assertEquals(-1, log.toString().indexOf("notifyDestroyed"));
   }

   @Test
   public void loginWithAnEmptyFieldAsksForBothAndSendsNothing() throws Exception {
      // The password stays empty from the setup, so the login is refused before anything is sent.
      login().usernameField.setText("lan");
      press(RIGHT_SOFT);
      assertEquals("Vui lòng nhập đầy đủ thông tin", GameCanvas.dialogText());
   }

   @Test
   public void registerWantsTheSamePasswordTwice() throws Exception {
      menu("Đăng ký");
      login().usernameField.setText("hoa");
      login().passwordField.setText("abc");
      login().repeatPasswordField.setText("abd");
      press(RIGHT_SOFT);
      assertEquals("Mật khẩu không chính xác", GameCanvas.dialogText());
   }

   @Test
   public void registerRefusesSpecialCharactersInTheAccount() throws Exception {
      menu("Đăng ký");
      login().usernameField.setText("hoa!");
      login().passwordField.setText("abc");
      login().repeatPasswordField.setText("abc");
      press(RIGHT_SOFT);
      assertEquals("Tài khoản không được có ký tự đặt biệt", GameCanvas.dialogText());
   }

   @Test
   public void pondClockTicksOnceASecond() throws Exception {
      // Over 2.5 seconds a once-a-second countdown drops by 2 or 3, depending on where the first
      // tick falls.
      short before = PondScreen.getCountdown(PondScreen.getInstance());
      Thread.sleep(2500);
      int ticks = before - PondScreen.getCountdown(PondScreen.getInstance());
      assertTrue("ticks: " + ticks, ticks >= 2 && ticks <= 3);
   }
}
