/*
 * Runs the login screen against a server started for the class: registering and logging in,
 * forgotten passwords, a second login that reuses stored catalogs, a dropped connection, an
 * unknown account and a port with no server. Other test classes also call newAccount and account
 * to get a fresh player in its own pond. Each test registers its own account name, so the tests do
 * not depend on their order.
 */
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

   /**
    * Fills the repeat field as well, so the same call serves both registering and logging in.
    */
   static void account(String user, String pass) {
      login().usernameField.setText(user);
      login().passwordField.setText(pass);
      login().repeatPasswordField.setText(pass);
   }

   /**
    * Waits for a dialog other than the Xin chờ one shown while the server is asked, that is, for
    * the server's answer.
    */
   static void waitForDialog() throws InterruptedException {
      waitFor("a message", new Condition() {
         public boolean holds() {
            return GameCanvas.isDialogOpen() && GameCanvas.dialogText().indexOf("Xin chờ") < 0;
         }
      });
   }

   @Test
   public void registerThenLogInToTheOwnPond() throws Exception {
      newAccount("hoa");
      assertEquals("hoa", FishWorldMidlet.player.name);
      // A new player starts with 1000 Gold and 10 Dina, and the pond shown is its own.
      assertEquals(1000, FishWorldMidlet.player.currency[0]);
      assertEquals(10, FishWorldMidlet.player.currency[1]);
      assertEquals(FishWorldMidlet.player.id, PondScreen.mapId);
   }

   /** Registers the account and logs in to its pond. */
   static void newAccount(final String user) throws Exception {
      // Closing any dialog and re-entering the login screen lets the call follow whatever state
      // another test left. The server's answer to registering is dismissed with FIRE before
      // switching to login.
      GameCanvas.closeDialog();
      login().onEnter();
      menu("Đăng ký");
      account(user, "secret");
      press(RIGHT_SOFT);
      waitForDialog();
      press(FIRE);
      menu("Đăng nhập");
      account(user, "secret");
      press(RIGHT_SOFT);
      waitFor("the own pond", () -> GameCanvas.currentScreen == PondScreen.getInstance() && !GameCanvas.isDialogOpen()
            && user.equals(FishWorldMidlet.player.name) && PondScreen.mapId == FishWorldMidlet.player.id);
   }

   @Test
   public void forgotPasswordAnswersForAKnownAndAnUnknownAccount() throws Exception {
      newAccount("mai");
      login().onEnter();
      menu("Quên mật khẩu");
      login().usernameField.setText("mai");
      press(RIGHT_SOFT);
      waitForDialog();
      assertTrue(GameCanvas.dialogText(), GameCanvas.dialogText().startsWith("Đã ghi nhận yêu cầu lấy lại mật khẩu cho tài khoản mai."));
      press(FIRE);
      login().usernameField.setText("khongco");
      press(RIGHT_SOFT);
      waitForDialog();
      assertEquals("Tài khoản khongco không tồn tại", GameCanvas.dialogText());
      press(FIRE);
      menu("Đăng nhập");
   }

   /**
    * A record store's version changes with each write, so the same version before and after the
    * second login shows the catalog was read and not written again.
    */
   static int fishCatalogVersion() throws Exception {
      javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore("ListFishInfo", false);
      int version = store.getVersion();
      store.closeRecordStore();
      return version;
   }

   @Test
   public void theSecondLogInReadsTheCatalogsFromTheRecordStore() throws Exception {
      newAccount("tung");
      int version = fishCatalogVersion();
      login().onEnter();
      press(RIGHT_SOFT);
      waitFor("the own pond again", () -> GameCanvas.currentScreen == PondScreen.getInstance() && !GameCanvas.isDialogOpen());
      assertEquals(version, fishCatalogVersion());
      assertEquals("Cá Bống Mây", GameDataStore.getInstance().findFishInfo(1, (short)0).name);
   }

   @Test
   public void reconnectsAfterTheServerDropsTheConnection() throws Exception {
      newAccount("long");
      // the same account logs in from another phone: the server closes this one's connection
      java.net.Socket other = new java.net.Socket("127.0.0.1", FishWorldMidlet.serverPort);
      java.io.DataOutputStream out = new java.io.DataOutputStream(other.getOutputStream());
      out.writeByte(-3);
      // The length of the three strings as writeUTF writes them, each with a 2-byte length: 2+4
      // for long, 2+6 for secret and 2+1 for 1, 17 in all.
      out.writeInt(6 + 8 + 3);
      out.writeUTF("long");
      out.writeUTF("secret");
      out.writeUTF("1");
      waitFor("the lost connection", () -> "Mất kết nối".equals(GameCanvas.dialogText()));
      other.close();
      // LEFT_SOFT on the lost-connection dialog makes the game connect and log in again.
      press(LEFT_SOFT);
      waitFor("the own pond again", () -> GameCanvas.currentScreen == PondScreen.getInstance() && !GameCanvas.isDialogOpen()
            && PondScreen.mapId == FishWorldMidlet.player.id);
   }

   @Test
   public void anUnknownAccountStaysOnTheLoginScreen() throws Exception {
      GameCanvas.closeDialog();
      login().onEnter();
      account("aibiet", "secret");
      press(RIGHT_SOFT);
      waitForDialog();
      assertEquals("Tài khoản aibiet không tồn tại, hãy đăng ký", GameCanvas.dialogText());
      assertSame(login(), GameCanvas.currentScreen);
   }

   @Test
   public void noServerRunning() throws Exception {
      GameCanvas.closeDialog();
      login().onEnter();
      // The open connection is closed so the login must connect again, this time to a port the
      // probe has just freed. The real port is put back before the assertion, so a failure still
      // leaves it set for the other tests.
      NetworkClient.getInstance().close();
      int port = FishWorldMidlet.serverPort;
      java.net.ServerSocket probe = new java.net.ServerSocket(0);
      FishWorldMidlet.serverPort = probe.getLocalPort();
      probe.close();
      account("hoa", "secret");
      press(RIGHT_SOFT);
      waitForDialog();
      FishWorldMidlet.serverPort = port;
      assertEquals("Không thể kết nối, kiểm tra đường truyền", GameCanvas.dialogText());
   }
}
