package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import main.FishWorldMidlet;
import main.GameCanvas;

/** Register, log in to the own pond, and the mistakes the login screen and the server report. */
public class LoginTest extends GameHarness {
   @BeforeClass
   public static void start() throws Exception {
      startServer();
      startGame();
   }

   static void account(String user, String pass) {
      login().usernameField.setText(user);
      login().passwordField.setText(pass);
      login().repeatPasswordField.setText(pass);
   }

   static void waitForDialog() throws InterruptedException {
      waitFor("a message", new Condition() {
         public boolean holds() {
            return GameCanvas.isDialogOpen() && GameCanvas.dialogText().indexOf("Xin chờ") < 0;
         }
      });
   }

   @Test
   public void registerThenLogInToTheOwnPond() throws Exception {
      menu("Đăng ký");
      account("hoa", "secret");
      press(RIGHT_SOFT);
      waitForDialog();
      press(FIRE);
      menu("Đăng nhập");
      account("hoa", "secret");
      press(RIGHT_SOFT);
      waitFor("the own pond", new Condition() {
         public boolean holds() {
            return GameCanvas.currentScreen == PondScreen.getInstance();
         }
      });
      assertEquals("hoa", FishWorldMidlet.player.name);
      assertEquals(1000, FishWorldMidlet.player.currency[0]);
      assertEquals(10, FishWorldMidlet.player.currency[1]);
      assertEquals(FishWorldMidlet.player.id, PondScreen.mapId);
   }
}
