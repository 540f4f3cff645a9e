/*
 * Plays each pond menu job as a logged-in player against a server started for the class. as() logs
 * in as a named player, registering it with password 1111 the first time, and skips the logout
 * when that player is already in. made and current hold that state across tests, whatever order
 * they run in. broke() gives a player with no Dina for the tests of refusals, and the waits poll
 * the screen, the dialog text or the currency until they match.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import main.FishWorldMidlet;
import main.GameCanvas;

/** The pond's "Menu" jobs, played from the own pond, and the mistakes they report. */
public class MainMenuTest extends GameHarness {
   /**
    * Accounts registered during this run, so each is registered only once.
    */
   static final Vector made = new Vector();
   /**
    * The account logIn used last, so as() can stay logged in on it.
    */
   static String current;

   @BeforeClass
   public static void start() throws Exception {
      // Set before the game starts: the forum test expects the address to begin with forumUrl and
      // to be signed with forumSecret.
      FishWorldMidlet.forumUrl = "http://fishforum.example/sso?u=";
      FishWorldMidlet.forumSecret = "s";
      startServer();
      startGame();
   }

   static void screen(final Object screen) throws InterruptedException {
      waitFor(screen.getClass().getName(), new Condition() {
         public boolean holds() {
            return GameCanvas.currentScreen == screen && !GameCanvas.isDialogOpen();
         }
      });
   }

   static void message(final String text) throws InterruptedException {
      waitFor(text, new Condition() {
         public boolean holds() {
            return GameCanvas.dialogText().equals(text);
         }
      });
   }

   static void dina(final int dina) throws InterruptedException {
      waitFor(dina + " Dina", new Condition() {
         public boolean holds() {
            return FishWorldMidlet.player.currency[1] == dina;
         }
      });
   }

   /**
    * The reward panel's left soft key text, which changes between taking and finishing a quest.
    */
   static void panelKey(final String text) throws InterruptedException {
      waitFor(text, new Condition() {
         public boolean holds() {
            return RewardScreen.getInstance().leftCommand.text.equals(text);
         }
      });
   }

   /**
    * Reads a private field by reflection, looking it up only on the object's own class.
    */
   static Object field(Object o, String name) throws Exception {
      java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
   }

   static void logOut() throws Exception {
      menu("Thoát");
      assertEquals("Bạn có muốn thoát không?", GameCanvas.dialogText());
      press(LEFT_SOFT);
      screen(login());
   }

   static void logIn(String user, String pass) throws Exception {
      LoginTest.account(user, pass);
      press(RIGHT_SOFT);
      screen(PondScreen.getInstance());
      current = user;
   }

   /** Logged in as user (registered the first time) and back in its pond. */
   static void as(String user) throws Exception {
      // Away from the login screen, any dialog is closed and the pond re-entered. The same user
      // stays logged in; any other user is logged out first.
      if (GameCanvas.currentScreen != login()) {
         GameCanvas.closeDialog();
         PondScreen.getInstance().onEnter();
         if (user.equals(current)) {
            return;
         }
         logOut();
      }
      // The first use of a name registers it and dismisses the server's answer before switching
      // the screen to login.
      if (!made.contains(user)) {
         menu("Đăng ký");
         LoginTest.account(user, "1111");
         press(RIGHT_SOFT);
         LoginTest.waitForDialog();
         press(FIRE);
         menu("Đăng nhập");
         made.addElement(user);
      }
      logIn(user, "1111");
   }

   /** The player who has changed all its Dina into Gold. */
   static void broke() throws Exception {
      as("broke");
      // Exchanges one Dina at a time and waits for each to be counted; from 10 Dina that takes ten
      // exchanges. On later calls the account already holds 0 and the loop does not run.
      for (int dina = FishWorldMidlet.player.currency[1]; dina > 0; --dina) {
         exchange();
         dina(dina - 1);
      }
   }

   static void exchange() throws Exception {
      menu("Đổi Dina sang Gold");
      assertEquals("Bạn có muốn đổi 1 Dina sang Gold không?", GameCanvas.dialogText());
      press(LEFT_SOFT);
   }

   @Test
   public void questIsTakenThenFinishedForDinaWithItsRewardAndALevel() throws Exception {
      // A new player's first quest asks for one fish released, 0 of 1 done. Taking it switches the
      // left key to Hoàn thành, and finishing costs 3 Dina, so 10 become 7. The reward raises Gold
      // from 1000 to 1200 and the level to 2, and the key then offers the next quest.
      as("quester");
      menu("Nhiệm vụ");
      RewardScreen panel = RewardScreen.getInstance();
      screen(panel);
      StatBar mission = (StatBar)((Vector)field(panel, "items")).elementAt(0);
      assertEquals("Thả cá 0 / 1", mission.name + " " + mission.shown + " / " + mission.maxValue);
      assertEquals("Nhận nhiệm vụ", panel.leftCommand.text);
      press(LEFT_SOFT);
      panelKey("Hoàn thành");
      press(LEFT_SOFT);
      assertEquals("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với 3 Dina", GameCanvas.dialogText());
      press(LEFT_SOFT);
      message("Chúc mừng bạn đã được lên cấp 2");
      assertEquals(1200, FishWorldMidlet.player.currency[0]);
      assertEquals(7, FishWorldMidlet.player.currency[1]);
      press(FIRE);
      panelKey("Nhận nhiệm vụ");
   }

   @Test
   public void finishingAQuestWithoutTheDinaSaysSo() throws Exception {
      broke();
      menu("Nhiệm vụ");
      screen(RewardScreen.getInstance());
      press(LEFT_SOFT);
      panelKey("Hoàn thành");
      // The first press finishes the quest; the second confirms paying Dina the player no longer
      // holds.
      press(LEFT_SOFT);
      press(LEFT_SOFT);
      message("Không đủ tiền");
   }

   @Test
   public void dailyTasksShowTodaysTasks() throws Exception {
      as("plain");
      menu("Nhiệm vụ mỗi ngày");
      screen(RewardScreen.getInstance());
      // Three daily tasks and no left command, since they are only shown; FIRE returns to the
      // pond.
      assertEquals(3, ((Vector)field(RewardScreen.getInstance(), "items")).size());
      assertNull(RewardScreen.getInstance().leftCommand);
      press(FIRE);
      screen(PondScreen.getInstance());
   }

   @Test
   public void diaryShowsWhatHappened() throws Exception {
      as("plain");
      int dina = FishWorldMidlet.player.currency[1];
      // The exchange leaves a diary entry, searched for in the first two lines joined; indexOf
      // must be above 0, so some text comes before it.
      exchange();
      dina(dina - 1);
      menu("Nhật ký");
      screen(TextPanel.instance);
      String[] lines = (String[])field(TextPanel.instance, "lines");
      assertTrue((lines[0] + " " + lines[1]).indexOf("Bạn đã đổi 1 Dina lấy 100 Gold") > 0);
   }

   @Test
   public void personalInfoIsSavedAndKeptForTheNextLogIn() throws Exception {
      as("plain");
      menu("Cá Nhân");
      screen(FormScreen.getInstance());
      // Four fields are filled in turn, with DOWN between them; the multi-tap groups give an and
      // ha. Logging out and in again checks that the server kept the values.
      typeKeys("2 66");
      press(DOWN);
      typeKeys("##0909");
      press(DOWN);
      typeKeys("44 2");
      press(DOWN);
      typeKeys("*1");
      press(LEFT_SOFT);
      message("Thông tin cá nhân của bạn đã được cập nhật");
      press(FIRE);
      logOut();
      logIn("plain", "1111");
      Player player = FishWorldMidlet.player;
      assertEquals("an 0909 ha 1", player.fullName + " " + player.contact + " " + player.address + " " + player.gender);
   }

   @Test
   public void passwordIsChangedAndTheNewOneLogsIn() throws Exception {
      as("changer");
      menu("Đổi mật khẩu");
      // Old password 1111, then new password 2222; after logging out, only 2222 is tried.
      typeKeys("##1111");
      press(DOWN);
      typeKeys("##2222");
      press(LEFT_SOFT);
      message("Đổi mật khẩu thành công");
      press(FIRE);
      logOut();
      logIn("changer", "2222");
   }

   @Test
   public void wrongOldPasswordGetsTheServersMessage() throws Exception {
      as("plain");
      menu("Đổi mật khẩu");
      // An old password other than the account's 1111 gets the server's refusal.
      typeKeys("##9999");
      press(DOWN);
      typeKeys("##2222");
      press(LEFT_SOFT);
      message("Mật khẩu cũ không đúng");
   }

   @Test
   public void dinaIsChangedIntoGold() throws Exception {
      as("plain");
      final int gold = FishWorldMidlet.player.currency[0];
      int dina = FishWorldMidlet.player.currency[1];
      exchange();
      dina(dina - 1);
      // One Dina gives 100 Gold.
      waitFor("100 Gold more", new Condition() {
         public boolean holds() {
            return FishWorldMidlet.player.currency[0] == gold + 100;
         }
      });
   }

   @Test
   public void changingDinaWithoutAnySaysSo() throws Exception {
      broke();
      // The confirmation is still asked; answering yes with 0 Dina brings the refusal.
      exchange();
      assertEquals("Bạn không đủ Dina", GameCanvas.dialogText());
   }

   @Test
   public void topUpRefusesTheCardAndSendsTheTextWithoutCrediting() throws Exception {
      as("plain");
      int dina = FishWorldMidlet.player.currency[1];
      menu("Nạp Tiền");
      ItemListScreen list = ItemListScreen.getInstance();
      screen(list);
      // The list's right key chooses the card form: card number 123, then 456 in the next field.
      // The server refuses the card and the Dina stay as they were.
      assertEquals("Chọn", list.rightCommand.text);
      press(RIGHT_SOFT);
      screen(FormScreen.getInstance());
      typeKeys("123");
      press(DOWN);
      typeKeys("##456");
      press(LEFT_SOFT);
      message("Máy chủ thử nghiệm không nhận thẻ nạp tiền. Tài khoản của bạn không được cộng tiền.");
      press(FIRE);
      // Back in the list, the fourth entry sends a top-up text: the emulator logs an sms request
      // carrying the account name, and no Dina is credited.
      press(RIGHT_SOFT);
      screen(list);
      press(DOWN);
      press(DOWN);
      press(DOWN);
      press(RIGHT_SOFT);
      screen(PondScreen.getInstance());
      assertTrue(log.toString().indexOf("sms:8512?body=NAP plain") >= 0);
      assertEquals(dina, FishWorldMidlet.player.currency[1]);
   }

   @Test
   public void forumOpensSignedAndTheGameGoesOn() throws Exception {
      as("plain");
      menu("Diễn đàn");
      assertEquals("Bạn có muốn chuyển đến diễn đàn không?", GameCanvas.dialogText());
      press(LEFT_SOFT);
      Player p = FishWorldMidlet.player;
      // The URL holds the id, the name, Gold and Dina joined by %7C, the escaped |. The sig is the
      // hex hashCode of the secret, a |, and the same data with the build appended. The game stays
      // on the pond and does not end.
      String url = "http://fishforum.example/sso?u=" + p.id + "%7Cplain%7C" + p.currency[0] + "%7C" + p.currency[1] + "%7C";
      String data = p.id + "|plain|" + p.currency[0] + "|" + p.currency[1] + "|" + FishWorldMidlet.build;
      assertTrue(log.toString().indexOf(url) >= 0);
      assertTrue(log.toString().indexOf("&sig=" + Integer.toHexString(("s|" + data).hashCode())) >= 0);
      assertEquals(PondScreen.getInstance(), GameCanvas.currentScreen);
      assertTrue(log.toString().indexOf("notifyDestroyed") < 0);
   }

   @Test
   public void logOutReturnsToTheLoginScreenAndDropsTheLists() throws Exception {
      as("plain");
      // A list set before logging out must be null afterwards, showing that logging out drops the
      // lists; the user then logs back in for the next test.
      GameDataStore.getInstance().friendList = new Vector();
      logOut();
      assertNull(GameDataStore.getInstance().friendList);
      logIn("plain", "1111");
   }
}
