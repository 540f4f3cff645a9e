/*
 * Exercises the player's own pond on the running MIDlet, each test on a fresh account made by
 * newPond. Key-driven helpers walk the tools bar and the popup menus to release, feed, treat and
 * sell fish. Some tests call the network client or player state directly instead. advance moves
 * the test server's clock over a separate socket and waits for the pond the server sends again,
 * which lets fish grow, get hungry or fall ill within a test. Checks read the pond screen, the
 * data store and the player's currencies.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.DataOutputStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import main.FishWorldMidlet;
import main.GameCanvas;

/**
 * The jobs of the own pond, each on a new account: its pond is empty, its storage holds a male and a female
 * fish, 5 food and 1 medicine. The stand-in's clock is moved forward where a job needs the fish to grow or fall ill.
 */
public class PondTest extends GameHarness {
   static final int RIGHT = -4;
   /**
    * Counts accounts made, so each newPond names a new account: ao1, ao2 and so on.
    */
   static int accounts;
   static PondScreen pond;

   @BeforeClass
   public static void start() throws Exception {
      // Set before the server starts so that its time scale takes effect for the whole class.
      System.setProperty("fish.minute", "10000"); // a fed fish of species 1 grows in 30 s and stays fed 50 s
      startServer();
      startGame();
      pond = PondScreen.getInstance();
   }

   static void newPond() throws Exception {
      LoginTest.newAccount("ao" + ++accounts);
   }

   /** Moves down a popup list (or right along an icon bar) to the entry and chooses it. */
   static void pick(String entry, int next) throws InterruptedException {
      // Presses the given key at most 12 times until the entry is selected, then chooses it; DOWN
      // moves through popup lists and RIGHT along the icon bar.
      for (int i = 0; i < 12 && !GameCanvas.popupMenu.selectedItem().text.equals(entry); ++i) {
         press(next);
      }
      press(FIRE);
   }

   /** "Chọn" → "Cá" → the entry, for the fish under the cursor. */
   static void fishMenu(String entry) throws InterruptedException {
      press(RIGHT_SOFT);
      pick("Cá", DOWN);
      pick(entry, DOWN);
   }

   static Fish fish(int slot) {
      return pond.pondSlots[slot].fish;
   }

   /** "Công cụ" → "Thả cá" (→ "Đực"/"Cái" while both are in storage) → the fish: it swims in the next free slot. */
   static void release(String gender, final int slot) throws InterruptedException {
      press(FIRE);
      pick("Thả cá", RIGHT);
      if (gender != null) {
         pick(gender, DOWN);
      }
      press(FIRE);
      // Waits on the given slot, so the caller must know which slot the fish will fill next.
      waitFor("the fish in the pond", () -> fish(slot) != null);
   }

   /** "Công cụ" → "Cho ăn": the food bar. */
   static void openFeed() throws InterruptedException {
      press(FIRE);
      pick("Cho ăn", RIGHT);
   }

   /** Drops the first food, waits until the food left is that much, then "Đóng". */
   static void feed(final int left) throws InterruptedException {
      openFeed();
      press(FIRE);
      // Waits until the food count falls to the expected amount, which shows the server handled
      // the feeding, before closing the bar.
      waitFor("the fish to eat", () -> food() == left);
      press(RIGHT_SOFT);
   }

   static int food() {
      Vector food = GameDataStore.getInstance().itemsType5;
      // The quantity of the first food item, or 0 once none is left.
      return food.isEmpty() ? 0 : ((Item)food.elementAt(0)).quantity;
   }

   /** Moves the stand-in's clock forward (its test request), and waits for the pond the server sends again. */
   static void advance(int minutes) throws Exception {
      // The slots array is captured before the request, so the wait below succeeds only once a new
      // array replaces it.
      final PondSlot[] before = pond.pondSlots;
      java.net.Socket socket = new java.net.Socket("127.0.0.1", FishWorldMidlet.serverPort);
      DataOutputStream out = new DataOutputStream(socket.getOutputStream());
      // The test request is byte 99, then 4, then the minutes to move the clock forward.
      out.writeByte(99);
      out.writeInt(4);
      out.writeInt(minutes);
      out.flush();
      // Also waits for the pond to be the current screen, so the next key press reaches the pond.
      waitFor("the pond again", () -> pond.pondSlots != before && GameCanvas.currentScreen == pond);
      socket.close();
   }

   static String dialogAfter(int key) throws InterruptedException {
      press(key);
      // Blocks until a dialog is shown, so the returned text belongs to the reply to this key.
      LoginTest.waitForDialog();
      return GameCanvas.dialogText();
   }

   @Test
   public void releaseFishUntilStorageIsEmpty() throws Exception {
      newPond();
      release("Đực", 0);
      assertEquals(0, fish(0).gender);
      assertTrue(GameDataStore.getInstance().itemsType0.isEmpty());
      release(null, 1);
      // The second fish released is the other one from storage; its gender value is 8, where the
      // male's was 0.
      assertEquals(8, fish(1).gender);
      press(FIRE);
      pick("Thả cá", RIGHT);
      assertEquals("Vui lòng mua tại cửa hàng", GameCanvas.dialogText());
   }

   @Test
   public void lookAtAFishThatSwimsAndFallsIll() throws Exception {
      newPond();
      release("Cái", 0);
      int x = fish(0).position.posX;
      Thread.sleep(500);
      // The fish moves within half a second, which shows it swims on its own.
      assertNotEquals(x, fish(0).position.posX);
      press(UP);
      assertEquals(GameCanvas.scrollStep, PondScreen.scrollY);
      press(DOWN);
      assertEquals(0, PondScreen.scrollY);
      press(RIGHT);
      assertEquals(0, pond.selectedIndex);
      fishMenu("Xem thông tin");
      // Gives the info panel time to fill in before its private lines are read by reflection.
      Thread.sleep(200);
      java.lang.reflect.Field info = Fish.class.getDeclaredField("info");
      info.setAccessible(true);
      Vector lines = ((FishInfo)info.get(fish(0))).lines;
      assertEquals("Cá Bống Mây", lines.elementAt(0));
      // The second line is a time left in hours and minutes form, with any seconds value accepted.
      assertTrue(lines.elementAt(1).toString(), lines.elementAt(1).toString().matches("0:03:\\d\\d giờ"));
      assertEquals("Giới tính Cái", lines.elementAt(2));
      assertEquals(3, lines.size());
      // 1080 minutes forward leaves the released fish ill.
      advance(18 * 60);
      press(RIGHT);
      fishMenu("Xem thông tin");
      Thread.sleep(200);
      lines = ((FishInfo)info.get(fish(0))).lines;
      assertEquals("Cá bệnh", lines.lastElement());
   }

   @Test
   public void feedTheHungryFish() throws Exception {
      newPond();
      release("Đực", 0);
      assertTrue(fish(0).isHungry());
      // One food is used on the single hungry fish: 5 in storage become 4.
      feed(4);
      assertFalse(fish(0).isHungry());
      openFeed();
      assertEquals("Không có cá đói", GameCanvas.dialogText());
   }

   @Test
   public void aFishTurnsHungryInThePondAndIsFedAgain() throws Exception {
      newPond();
      release("Đực", 0);
      feed(4);
      // The fish is still fed right after 4 minutes forward; it turns hungry later in real time.
      advance(4);
      assertFalse(fish(0).isHungry());
      waitFor("the fish hungry again", () -> fish(0).isHungry());
      feed(3);
      assertFalse(fish(0).isHungry());
   }

   @Test
   public void feedingAsksForACountWithinRange() throws Exception {
      newPond();
      release("Đực", 0);
      openFeed();
      // The two left soft presses lead to a count entry; 99 typed there is outside the 1 to 10
      // range the game accepts.
      press(LEFT_SOFT);
      press(LEFT_SOFT);
      press('9');
      press('9');
      assertEquals("Số lượng thức ăn phải từ 1 đến 10", dialogAfter(FIRE));
   }

   @Test
   public void feedingUpTheLastFoodThenAsksToBuyMore() throws Exception {
      newPond();
      release("Đực", 0);
      release(null, 1);
      // With two fish, the food goes 5 to 3, then 1, then 0, and the empty store brings the shop
      // prompt.
      feed(3);
      advance(5);
      feed(1);
      advance(5);
      feed(0);
      openFeed();
      assertEquals("Vui lòng mua tại cửa hàng", GameCanvas.dialogText());
   }

   @Test
   public void sellAGrownFish() throws Exception {
      newPond();
      release("Đực", 0);
      feed(4);
      advance(3);
      // Waits for the fish's state to reach -51 before it is sold.
      waitFor("the fish to grow", () -> fish(0).state == -51);
      press(RIGHT);
      fishMenu("Bán");
      press(LEFT_SOFT);
      // The sale is done when the slot is empty and the gold reaches 1033; the exp is then checked
      // at 509.
      waitFor("the sale", () -> fish(0) == null && FishWorldMidlet.player.currency[0] == 1033);
      assertEquals(509, FishWorldMidlet.player.exp);
   }

   @Test
   public void sellRefusesAHungryFish() throws Exception {
      newPond();
      release("Đực", 0);
      press(RIGHT);
      fishMenu("Bán");
      assertEquals("Cá đói, không bán được", dialogAfter(LEFT_SOFT));
   }

   @Test
   public void sellRefusesAFishNotGrown() throws Exception {
      newPond();
      release("Đực", 0);
      feed(4);
      press(RIGHT);
      fishMenu("Bán");
      assertEquals("Cá chưa trưởng thành, không bán được", dialogAfter(LEFT_SOFT));
   }

   @Test
   public void sellRefusesASpecialFish() throws Exception {
      newPond();
      press(FIRE);
      pick("Cửa hàng", RIGHT);
      ShopScreen shop = ShopScreen.getInstance();
      // Scrolls the shop list at most 40 steps to the special fish, then buys one male.
      for (int i = 0; i < 40 && !((Item)shop.lists[0].elementAt(shop.selectedItem)).name.equals("Siêu Cá Rồng Mây"); ++i) {
         press(DOWN);
      }
      press(FIRE);
      press(FIRE);
      pick("Đực", DOWN);
      waitFor("the special fish in storage", () -> GameDataStore.getInstance().itemsType0.size() == 2 && GameCanvas.currentScreen == pond);
      press(FIRE);
      pick("Thả cá", RIGHT);
      pick("Đực", DOWN);
      // In the release menu the special fish is chosen by its entry name on the icon bar.
      pick("Siêu Cá Rồng Mây(1)", RIGHT);
      waitFor("the special fish in the pond", () -> fish(0) != null);
      press(LEFT_SOFT);
      press(RIGHT);
      fishMenu("Bán");
      assertEquals("Cá đặc biệt, không bán được", dialogAfter(LEFT_SOFT));
   }

   @Test
   public void feedingOnlySpecialFishFindsNoHungryFish() throws Exception {
      newPond();
      NetworkClient.getInstance().buyItem((byte)0, (short)35, (short)1, (byte)1);
      // the pond reload the purchase brings ends first, so the one advance waits for is its own
      waitFor("the special fish in storage", () -> GameDataStore.getInstance().itemsType0.size() == 2);
      NetworkClient.getInstance().releaseFish(35, (short)0);
      waitFor("the special fish in the pond", () -> fish(0) != null);
      // Moves the clock by 0 minutes only to make the server send the pond again.
      advance(0);
      openFeed();
      assertEquals("Không có cá đói", GameCanvas.dialogText());
   }

   @Test
   public void sellRefusesASickFish() throws Exception {
      newPond();
      release("Đực", 0);
      advance(18 * 60);
      press(RIGHT);
      fishMenu("Bán");
      assertEquals("Cá bệnh, không bán được", dialogAfter(LEFT_SOFT));
   }

   @Test
   public void treatASickFishThenNoMedicineIsLeft() throws Exception {
      newPond();
      release("Đực", 0);
      release(null, 1);
      advance(18 * 60);
      press(RIGHT);
      fishMenu("Chữa bệnh");
      pick("Chữa cá này", DOWN);
      // Curing takes the only medicine, so the medicine items become empty while the second fish
      // stays ill.
      waitFor("the cure", () -> !fish(0).isSick() && GameDataStore.getInstance().itemsType4.isEmpty());
      assertTrue(fish(1).isSick());
      press(RIGHT);
      fishMenu("Chữa bệnh");
      press(FIRE);
      assertEquals("Bạn chưa có thuốc chữa bệnh, mời bạn vào cửa hàng để mua", GameCanvas.dialogText());
   }

   @Test
   public void treatFindsNoSickFish() throws Exception {
      newPond();
      release("Đực", 0);
      press(RIGHT);
      fishMenu("Chữa bệnh");
      press(FIRE);
      assertEquals("Không có cá bệnh", GameCanvas.dialogText());
   }

   @Test
   public void treatForDinaNeedsDina() throws Exception {
      newPond();
      release("Đực", 0);
      advance(18 * 60);
      NetworkClient.getInstance().purchase(10);
      // The purchase spends all Dina, so the 1-Dina whole-pond treatment is refused.
      waitFor("the Dina spent", () -> FishWorldMidlet.player.currency[1] == 0);
      press(RIGHT);
      fishMenu("Chữa bệnh");
      pick("Chữa cả hồ (1 Dina)", DOWN);
      assertEquals("Bạn không đủ Dina", GameCanvas.dialogText());
   }

   @Test
   public void collectTheCoinsTheFishDropped() throws Exception {
      newPond();
      release("Đực", 0);
      feed(4);
      advance(5);
      feed(3);
      advance(5);
      // Two feedings, each followed by 5 minutes forward, leave 2 coins in the pond; collecting
      // them raises the gold to 1002.
      assertEquals(2, Fish.pondCoins);
      press(RIGHT_SOFT);
      pick("Lượm tiền", DOWN);
      waitFor("the coins", () -> Fish.pondCoins == 0 && FishWorldMidlet.player.currency[0] == 1002);
   }

   @Test
   public void aSmallGainWhileALossDrainsEndsAtTheSum() throws Exception {
      newPond();
      FishWorldMidlet.player.queueLoss(3, 0);
      FishWorldMidlet.player.queueGain(1, 0);
      // A queued loss of 3 and gain of 1 net -2, ending at 998.
      waitFor("the balance", () -> FishWorldMidlet.player.currency[0] == 998);
      Thread.sleep(500);
      // Checked again after half a second, so the balance does not keep moving past the sum.
      assertEquals(998, FishWorldMidlet.player.currency[0]);
   }

   @Test
   public void collectWithNothingToCollect() throws Exception {
      newPond();
      press(RIGHT_SOFT);
      pick("Lượm tiền", DOWN);
      assertEquals("Hết rồi", ((FloatingText)pond.effects.lastElement()).text);
   }

   @Test
   public void cleanThePondThatGotDirty() throws Exception {
      newPond();
      // Setting the pond's timestamp to 12 makes it show dirt bubbles.
      PondScreen.setTimestamp(pond, 12);
      waitFor("the dirt", () -> PondScreen.hasBubbles(pond));
      final int exp = FishWorldMidlet.player.exp;
      press(RIGHT_SOFT);
      pick("Vệ sinh bể", DOWN);
      assertTrue(PondScreen.getBubbles(pond).active);
      // Cleaning clears the bubbles, resets the timestamp to 0 and gives 1 exp.
      waitFor("a clean pond", () -> !PondScreen.hasBubbles(pond) && PondScreen.getTimestamp(pond) == 0
            && FishWorldMidlet.player.exp == exp + 1);
   }

   @Test
   public void aFishSpeaks() throws Exception {
      newPond();
      release("Đực", 0);
      // The game tick is set to 0 before the fish action is sent.
      Fish.gameTick = 0;
      // Action 3 for the fish in slot 0 makes it show a speech bubble; a fish that was never fed
      // asks for food.
      NetworkClient.getInstance().sendFishAction(0, (byte)3);
      waitFor("the bubble", () -> fish(0).showInfo);
      assertEquals("Đói quá, cho tôi ăn đi!", fish(0).message);
   }
}
