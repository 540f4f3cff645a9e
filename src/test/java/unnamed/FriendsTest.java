/*
 * Plays the friend features of the logged-in player anh against Bots on the same server: friend
 * requests, the friend list, visits, profiles, search, messages and the rankings. The class setup
 * makes the accounts, buys binh a decoration and a pond fish, and has dung exchange Dina. It then
 * logs the game in as anh and accepts binh and chi as friends, so the tests begin with those two
 * friends, changed only by the removal and search tests. Before each test the pond screen is
 * reset, and the helpers drive lists and menus by pressing keys until the wanted entry shows.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import main.FishWorldMidlet;
import main.GameCanvas;

/**
 * Friends, visits, profiles, search, messages and the ranking, with other players logged in as Bots.
 * Ordered by name only so that the empty inbox is tried before any message arrives.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FriendsTest extends GameHarness {
   /**
    * Key codes for moving between the tool icons in openFriends; only RIGHT is pressed.
    */
   static final int LEFT = -3;
   static final int RIGHT = -4;
   /**
    * Bots kept open for the tests: binh and chi become friends in the setup, dung is found by
    * search, and chi is replaced by a new Bot after its removal.
    */
   static Bot binh, chi, dung;

   @BeforeClass
   public static void start() throws Exception {
      startServer();
      startGame();
      Bot anh = new Bot("anh");
      anh.send(-7, anh.id);
      anh.await(-38); // the welcome is read here: the game starts with an empty inbox
      anh.close();
      binh = new Bot("binh");
      binh.send(-21, (byte) 3, (short) 5, (short) 1, (byte) 0); // a decoration for 40 Gold
      binh.send(-62, (short) 5);
      binh.send(-17, 1, (short) 0); // and a fish in the pond
      chi = new Bot("chi");
      dung = new Bot("dung");
      dung.send(-54, 2); // 2 Dina for 200 Gold
      // From here the game itself logs in as anh; RIGHT_SOFT sends the login.
      LoginTest.account("anh", "secret");
      press(RIGHT_SOFT);
      waitFor("the own pond", () -> GameCanvas.currentScreen == PondScreen.getInstance());
      // Each Bot sends a friend request naming anh's id. FIRE accepts it and a second FIRE
      // dismisses the confirmation, binh first and then chi.
      for (Bot friend : new Bot[] {binh, chi}) {
         friend.send(-16, FishWorldMidlet.player.id);
         waitForDialog(friend == binh ? "binh muốn kết bạn với bạn. Đồng ý?" : "chi muốn kết bạn với bạn. Đồng ý?");
         press(FIRE);
         waitForDialog(friend == binh ? "binh đã trở thành bạn của bạn" : "chi đã trở thành bạn của bạn");
         press(FIRE);
      }
   }

   @Before
   public void inTheOwnPond() {
      // The key presses of every test assume they start from anh's own pond screen.
      PondScreen.getInstance().resetScreen();
   }

   /**
    * Polls until the dialog shows exactly this text; the time limit of waitFor turns a missing
    * dialog into a failure that names it.
    */
   static void waitForDialog(String text) throws InterruptedException {
      waitFor("\"" + text + "\"", () -> GameCanvas.dialogText().equals(text));
   }

   /**
    * Waits for the shared list screen with no dialog over it; the title only names the wait in a
    * failure message.
    */
   static void waitForList(String title) throws InterruptedException {
      waitFor("the list " + title, () -> GameCanvas.currentScreen == ItemListScreen.getInstance() && !GameCanvas.isDialogOpen());
   }

   /** "Công cụ" then the icon "Bạn bè". */
   static void openFriends() throws InterruptedException {
      // FIRE opens the tool icons, four RIGHT presses reach the friends icon, and the last FIRE
      // opens it.
      press(FIRE);
      for (int i = 0; i < 4; ++i) {
         press(RIGHT);
      }
      press(FIRE);
      waitForList("Bạn bè");
   }

   /** Moves the list's selection to the player of that name. */
   static void select(String name) throws InterruptedException {
      // Moves one row per DOWN press and checks the selection each time, so the list must hold
      // Player entries.
      while (!((Player) ItemListScreen.getInstance().getSelectedItem()).name.equals(name)) {
         press(DOWN);
      }
   }

   /** Chooses an entry of the menu the right soft key opens. */
   static void rightMenu(String entry) throws InterruptedException {
      press(RIGHT_SOFT);
      // Steps through the popup menu one DOWN at a time until the selected entry's text matches,
      // and FIRE then chooses it.
      while (!GameCanvas.popupMenu.selectedItem().text.equals(entry)) {
         press(DOWN);
      }
      press(FIRE);
   }

   static String panelText() throws Exception {
      // Reads the text panel's private lines by reflection and joins them with newlines, the form
      // the profile assertion compares against.
      java.lang.reflect.Field lines = TextPanel.class.getDeclaredField("lines");
      lines.setAccessible(true);
      return String.join("\n", (String[]) lines.get(TextPanel.instance));
   }

   @Test
   public void addingOneselfFromTheRankingIsRefused() throws Exception {
      // anh appears in the level ranking too; RIGHT_SOFT on anh's own row asks to add that player,
      // and the game refuses with a dialog.
      menu("Bảng Xếp Hạng");
      waitForList("Đại ngư thụ");
      select("anh");
      press(RIGHT_SOFT);
      waitForDialog("Không thể thêm bạn");
   }

   @Test
   public void emptyInboxSaysSo() throws Exception {
      // By name order this runs before binh's message arrives, so the inbox is still empty.
      menu("Tin nhắn");
      waitForDialog("Không có tin nhắn đến");
   }

   @Test
   public void friendListShowsTheFriendsAndIsKeptForTheNextOpening() throws Exception {
      openFriends();
      // Kept so the second opening can be checked to reuse the same Vector rather than ask for a
      // new one.
      Vector friends = GameDataStore.getInstance().friendList;
      select("binh");
      // binh is still level 1. Two entries means only binh and chi, since dung is added only by
      // the search test, which runs later by name.
      assertEquals(1, ((Player) ItemListScreen.getInstance().getSelectedItem()).level);
      assertEquals(2, ItemListScreen.getInstance().getItemCount()); // binh and chi
      menu("Đóng");
      assertSame(PondScreen.getInstance(), GameCanvas.currentScreen);
      openFriends();
      assertSame(friends, GameDataStore.getInstance().friendList);
   }

   @Test
   public void messagesReachTheInboxAndAConversationReachesTheFriend() throws Exception {
      // binh's message to anh's id raises the pond's unread count to 1. Opening the inbox sets it
      // back to 0, and its last message carries the text as its title.
      binh.send(-33, FishWorldMidlet.player.id, "Chào anh");
      waitFor("the message", () -> PondScreen.unreadMessages == 1);
      menu("Tin nhắn");
      assertSame(MessageStore.getInstance(), GameCanvas.currentScreen);
      assertEquals(0, PondScreen.unreadMessages);
      assertEquals("Chào anh", ((Item) MessageStore.getInstance().messages.lastElement()).title);
      // FIRE leaves the inbox; RIGHT_SOFT on binh in the friend list then opens a conversation in
      // the same message screen.
      press(FIRE);
      openFriends();
      select("binh");
      press(RIGHT_SOFT);
      assertSame(MessageStore.getInstance(), GameCanvas.currentScreen);
      // Multi-tap: 44 gives h and, after the pause, 444 gives i, so the text sent is hi.
      typeKeys("44 444");
      press(LEFT_SOFT);
      // binh receives anh's id, anh's name and the text, read in that order.
      java.io.DataInputStream in = binh.await(-34);
      assertEquals(FishWorldMidlet.player.id, in.readInt());
      assertEquals("anh", in.readUTF());
      assertEquals("hi", in.readUTF());
   }

   @Test
   public void nothingSelectedInTheFriendListIsNoFriend() throws Exception {
      openFriends();
      // The test expects UP at the top of the list to leave no friend chosen, so FIRE reports that
      // there is none.
      press(UP);
      press(FIRE);
      waitForDialog("Không có bạn bè");
   }

   @Test
   public void nothingSelectedInTheRankingHasNoProfile() throws Exception {
      menu("Bảng Xếp Hạng");
      waitForList("Đại ngư thụ");
      press(UP);
      press(FIRE);
      waitForDialog("Không có thông tin");
   }

   @Test
   public void profileShowsLevelGoldDinaAndScore() throws Exception {
      openFriends();
      select("binh");
      menu("Xem thông tin");
      waitFor("the profile", () -> GameCanvas.currentScreen == TextPanel.instance);
      // The 960 Gold is the 1000 a new player starts with, less binh's 40 Gold decoration; the 10
      // Dina are untouched.
      assertEquals("Cấp độ: 1\nGold: 960\nDina: 10\nĐiểm: 500\nĐang trực tuyến", panelText());
   }

   @Test
   public void rankingTabsAreSortedAndEachIsAskedOnce() throws Exception {
      // The ranking opens on the level tab. The Gold and Dina tabs are fetched when first chosen,
      // so the test waits for their Vectors.
      menu("Bảng Xếp Hạng");
      waitForList("Đại ngư thụ");
      Vector byLevel = GameDataStore.getInstance().longevityRanking;
      menu("Đại ngư hiệu");
      waitFor("the Gold ranking", () -> GameDataStore.getInstance().fameRanking != null);
      waitForList("Đại ngư hiệu");
      menu("Đại ngư phú");
      waitFor("the Dina ranking", () -> GameDataStore.getInstance().wealthRanking != null);
      waitForList("Đại ngư phú");
      Vector byGold = GameDataStore.getInstance().fameRanking;
      Vector byDina = GameDataStore.getInstance().wealthRanking;
      // dung changed 2 Dina into 200 Gold. With 1200 Gold and 8 Dina, dung heads the Gold ranking
      // and ends the Dina ranking, below the players holding 10.
      assertEquals("dung", ((Player) byGold.firstElement()).name);
      assertEquals("dung", ((Player) byDina.lastElement()).name);
      // Each tab must run from high to low by its own value: level, currency[0] for Gold and
      // currency[1] for Dina.
      for (int i = 1; i < byLevel.size(); ++i) {
         assertTrue(((Player) byLevel.elementAt(i - 1)).level >= ((Player) byLevel.elementAt(i)).level);
         assertTrue(((Player) byGold.elementAt(i - 1)).currency[0] >= ((Player) byGold.elementAt(i)).currency[0]);
         assertTrue(((Player) byDina.elementAt(i - 1)).currency[1] >= ((Player) byDina.elementAt(i)).currency[1]);
      }
      // Chosen again, the tabs open at once with no dialog and the same Vectors, so none is asked
      // of the server twice; the level tab is rankingType 0.
      menu("Đại ngư thụ");
      assertEquals(0, PondScreen.getInstance().rankingType);
      menu("Đại ngư hiệu");
      assertFalse(GameCanvas.isDialogOpen());
      assertSame(byLevel, GameDataStore.getInstance().longevityRanking);
      assertSame(byGold, GameDataStore.getInstance().fameRanking);
      assertSame(GameCanvas.currentScreen, ItemListScreen.getInstance());
   }

   @Test
   public void rankingTabAlreadyShownDoesNothing() throws Exception {
      menu("Bảng Xếp Hạng");
      waitForList("Đại ngư thụ");
      // DOWN selects row 1; choosing the tab already shown keeps that selection and opens no
      // dialog.
      press(DOWN);
      menu("Đại ngư thụ");
      assertEquals(1, ItemListScreen.getInstance().selectedIndex);
      assertFalse(GameCanvas.isDialogOpen());
   }

   @Test
   public void removedFriendIsGoneAlsoAfterLoggingInAgain() throws Exception {
      openFriends();
      // Removing chi lowers the count by one at once. chi then reconnects as a new Bot whose
      // friend list comes from the server, so anh's absence there shows the removal was stored.
      int before = ItemListScreen.getInstance().getItemCount();
      select("chi");
      menu("Xóa");
      assertEquals(before - 1, ItemListScreen.getInstance().getItemCount());
      chi.close();
      chi = new Bot("chi");
      assertFalse(chi.friends().contains("anh"));
   }

   @Test
   public void searchFindsAPlayerWhoAcceptsTheFriendRequest() throws Exception {
      openFriends();
      menu("Tìm kiếm");
      assertSame(FriendSearchScreen.getInstance(), GameCanvas.currentScreen);
      // Multi-tap: 3, 88, 66 and 4 spell dung, each pause ending a letter.
      typeKeys("3 88 66 4");
      press(LEFT_SOFT);
      waitForList("Người chơi");
      select("dung");
      press(LEFT_SOFT);
      waitForDialog("Đã gửi lời mời kết bạn đến dung");
      // dung's Bot gets the request as anh's name, a byte that is skipped, and an int; sending
      // that int back under the same code accepts it.
      java.io.DataInputStream request = dung.await(-16);
      assertEquals("anh", request.readUTF());
      request.readByte();
      dung.send(-16, request.readInt());
      waitForDialog("dung đã trở thành bạn của bạn");
      // Once the confirmation is dismissed, the friend list is opened again and must now hold
      // dung, while dung's own list holds anh.
      press(FIRE);
      press(RIGHT_SOFT);
      press(RIGHT_SOFT);
      openFriends();
      select("dung");
      assertTrue(dung.friends().contains("anh"));
   }

   @Test
   public void visitAFriendsPondAndGoHome() throws Exception {
      openFriends();
      select("binh");
      press(FIRE);
      // The pond shows binh's map when mapId equals binh's id. Slot 0 holds binh's fish and pen 0
      // the decoration binh bought.
      waitFor("binh's pond", () -> PondScreen.mapId == binh.id && GameCanvas.currentScreen == PondScreen.getInstance());
      PondScreen pond = PondScreen.getInstance();
      assertNotNull(pond.pondSlots[0].fish);
      assertNotNull(pond.pens[0]);
      // In a friend's pond the right soft key carries the visit menu. After going home it carries
      // the decoration menu again, and the centre key carries the pond menu.
      assertTrue(pond.rightCommand.action instanceof VisitPondMenuAction);
      rightMenu("Về nhà");
      waitFor("the own pond", () -> PondScreen.mapId == FishWorldMidlet.player.id);
      assertTrue(pond.rightCommand.action instanceof DecorMenuAction);
      assertTrue(pond.centerCommand.action instanceof PondMenuAction);
   }
}
