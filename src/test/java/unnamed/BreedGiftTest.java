/*
 * Drives the game with key presses against a local server to check breeding and gifts from the
 * storage. start() sets up the account anh through a Bot socket: a fish bought, three put in the
 * pond and two of them fed. It then logs the game in as anh once that feeding has worn off. The
 * Bot binh stays connected, as anh's friend, to feed the fish and to receive gifts. Each test
 * starts from a reset pond screen and checks dialogs, GameDataStore and the player's Gold.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import main.FishWorldMidlet;
import main.GameCanvas;

/** Breeding two fish of the own pond, and gifts from the storage to a friend (a Bot). */
public class BreedGiftTest extends GameHarness {
   static Bot binh;

   @BeforeClass
   public static void start() throws Exception {
      System.setProperty("fish.minute", "1000"); // a fed fish of species 1 grows in 3 s and stays fed 5 s
      startServer();
      startGame();
      binh = new Bot("binh");
      // anh's Bot is closed before the game itself logs in as anh below.
      Bot anh = new Bot("anh");
      anh.send(-16, binh.id);
      binh.send(-16, anh.id);
      anh.send(-21, (byte) 8, (short) 1, (short) 1, (byte) 0); // a second female of species 1
      anh.send(-17, 1, (short) 0); // slot 0: the male
      anh.send(-17, 1, (short) 8); // slot 1: a female
      anh.send(-17, 1, (short) 8); // slot 2: a female never fed, so never grown
      // Feeds the fish in slots 0 and 1, as the first test's -14 sends do; slot 2 is never fed.
      anh.send(-14, anh.id, 0, 1);
      anh.send(-14, anh.id, 1, 1);
      // One -12 reply per feed; waiting for both makes sure the feeding is done before the socket
      // closes.
      anh.await(-12);
      anh.await(-12);
      anh.close();
      Thread.sleep(4000); // grown (3 s fed), and hungry again before a friend feeds them in the test
      LoginTest.account("anh", "secret");
      press(RIGHT_SOFT);
      waitFor("the own pond", () -> GameCanvas.currentScreen == PondScreen.getInstance());
   }

   @Before
   public void inTheOwnPond() {
      // Each test starts from the pond, wherever the previous test left the screens.
      PondScreen.getInstance().resetScreen();
   }

   static void choose(String entry) throws InterruptedException {
      // Steps down at most eight entries looking for the label. The assert only checks that the
      // popup is still open, with the entry as its message.
      for (int i = 0; i < 8 && !GameCanvas.popupMenu.selectedItem().text.equals(entry); ++i) {
         press(DOWN);
      }
      assertTrue(entry, GameCanvas.popupMenu.open);
      press(FIRE);
   }

   /** "Chọn" → "Cá" → "Lai cá". */
   static void openBreeding() throws InterruptedException {
      press(RIGHT_SOFT);
      choose("Cá");
      choose("Lai cá");
      assertSame(BreedScreen.getInstance(), GameCanvas.currentScreen);
   }

   /** "Công cụ" → "Cửa hàng" → "Kho", right to the tab, "Chọn" → "Gửi tặng bạn bè". */
   static void giveFromStorage(int tab) throws InterruptedException {
      press(FIRE);
      press(FIRE);
      press(LEFT_SOFT);
      // press(-4) moves one tab to the right, up to eight times, until selectedCategory equals
      // tab.
      for (int i = 0; i < 8 && InventoryScreen.getInstance().selectedCategory != tab; ++i) {
         press(-4);
      }
      press(FIRE);
      choose("Gửi tặng bạn bè");
   }

   /**
    * Quantity of the first stored item with that id, 0 when there is none.
    */
   static int count(Vector storage, int itemId) {
      for (int i = 0; i < storage.size(); ++i) {
         if (((Item) storage.elementAt(i)).itemId == itemId) {
            return ((Item) storage.elementAt(i)).quantity;
         }
      }
      return 0;
   }

   @Test
   public void breedingAGrownFedPairPutsTheChildInTheStorage() throws Exception {
      openBreeding();
      // FIRE, right, FIRE picks the male in slot 0 and the female in slot 1, as the asserts check.
      press(FIRE);
      press(-4);
      press(FIRE);
      assertEquals(0, BreedScreen.getInstance().maleSlot);
      assertEquals(1, BreedScreen.getInstance().femaleSlot);
      // The sleep in start() left the parents hungry. Awaiting both -12 replies makes the pair fed
      // before LEFT_SOFT breeds.
      binh.send(-14, FishWorldMidlet.player.id, 0, 1); // a friend feeds the parents: fed for 5 s
      binh.send(-14, FishWorldMidlet.player.id, 1, 1);
      binh.await(-12);
      binh.await(-12);
      // Gold is read before breeding so the cost is checked as a difference of 50.
      int gold = FishWorldMidlet.player.currency[0];
      press(LEFT_SOFT);
      FriendsTest.waitForDialog("Lai cá thành công: Cá Bống Mây đực đã vào kho");
      assertEquals(1, count(GameDataStore.getInstance().itemsType0, 1));
      // Polled rather than asserted, so the Gold update may arrive after the dialog.
      waitFor("50 Gold paid", () -> FishWorldMidlet.player.currency[0] == gold - 50);
   }

   @Test
   public void breedingWithAYoungFishFailsAndChangesNothing() throws Exception {
      int gold = FishWorldMidlet.player.currency[0];
      // Counts taken before, to show that the failed breeding leaves Gold and the storage
      // unchanged.
      int males = count(GameDataStore.getInstance().itemsType0, 1);
      openBreeding();
      press(FIRE);
      press(-4);
      // DOWN moves the female choice to slot 2, the fish that was never fed and so never grew.
      press(DOWN);
      press(FIRE);
      press(LEFT_SOFT);
      FriendsTest.waitForDialog("Cá chưa trưởng thành, không lai được");
      assertSame(BreedScreen.getInstance(), GameCanvas.currentScreen);
      assertEquals(gold, FishWorldMidlet.player.currency[0]);
      assertEquals(males, count(GameDataStore.getInstance().itemsType0, 1));
   }

   @Test
   public void giftFromTheStorageReachesTheFriend() throws Exception {
      // Item 1 of itemsType5 is the "Cám thường" the gift screen shows below.
      int food = count(GameDataStore.getInstance().itemsType5, 1);
      giveFromStorage(4);
      assertSame(GiftScreen.getInstance(), GameCanvas.currentScreen);
      assertEquals("Cám thường", GiftScreen.getInstance().itemName);
      assertEquals(5, GiftScreen.getInstance().itemPrice);
      // The list must be loaded before LEFT_SOFT sends the gift to binh.
      waitFor("the friend list", () -> GameDataStore.getInstance().friendList != null);
      press(LEFT_SOFT);
      FriendsTest.waitForDialog("Đã gửi tặng Cám thường cho binh");
      assertEquals(food - 1, count(GameDataStore.getInstance().itemsType5, 1));
      // binh's notice holds the sender's id, the sender's name and the text shown to the receiver.
      DataInputStream notice = binh.await(-34);
      assertEquals(FishWorldMidlet.player.id, notice.readInt());
      assertEquals("anh", notice.readUTF());
      assertEquals("Bạn nhận được quà: 1 Cám thường (trong Kho)", notice.readUTF());
   }

   @Test
   public void animalsCannotBeGiven() throws Exception {
      // Tab 3 holds animals, which the game refuses to give.
      giveFromStorage(3);
      FriendsTest.waitForDialog("Động vật không thể gửi tặng");
   }

   @Test
   public void anEmptyTabHasNothingToGive() throws Exception {
      // Tab 2 is empty for this account, so there is nothing to choose.
      giveFromStorage(2);
      FriendsTest.waitForDialog("Không có vật phẩm để tặng");
   }
}
