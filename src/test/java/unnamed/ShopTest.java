/*
 * Plays the game through its keys on one login shared by the whole class, and checks the shop,
 * storage, decoration and avatar screens through their fields, dialog texts and screen pixels.
 * start registers and logs in once. Helpers such as pick, shopTab and shopPick press keys in
 * capped loops until a field shows the wanted entry, and waitFor conditions poll until server
 * replies land. Gold goes 1000, 400, 250, 50 across the tests, and each assertion depends on that
 * running balance. logInAside opens a second socket to read what the server holds for an account.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import main.FishWorldMidlet;
import main.GameCanvas;

/**
 * Shop, storage, decorations and avatar, played in order by one new player (1000 Gold, 10 Dina, level 1) on the
 * 240x320 screen they are laid out for: each test goes on from where the one before left the pond.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest extends GameHarness {
   /**
    * Key code for a step to the right, passed to press like the inherited key constants.
    */
   static final int RIGHT = -4;
   /**
    * Screen singletons fetched once in start and used by every test, since one game keeps running
    * for the whole class.
    */
   static ShopScreen shop;
   static InventoryScreen storage;
   static PondScreen pond;

   @BeforeClass
   public static void start() throws Exception {
      startServer();
      startGame(240, 320);
      shop = ShopScreen.getInstance();
      storage = InventoryScreen.getInstance();
      // The same pond screen is also stored in PondTest's static field, for the PondTest helpers
      // used later.
      pond = PondTest.pond = PondScreen.getInstance();
      // Registers first. The server's reply opens a dialog that FIRE closes before the login entry
      // can be chosen.
      menu("Đăng ký");
      LoginTest.account("ngu", "secret");
      press(RIGHT_SOFT);
      LoginTest.waitForDialog();
      press(FIRE);
      menu("Đăng nhập");
      LoginTest.account("ngu", "secret");
      press(RIGHT_SOFT);
      // Login counts as done only when the own pond is current and no dialog covers it. The first
      // test starts from that state.
      waitFor("the own pond", new Condition() {
         public boolean holds() {
            return GameCanvas.currentScreen == pond && !GameCanvas.isDialogOpen();
         }
      });
   }

   /** Opens a popup with the key and chooses the entry. */
   static void choose(int key, String entry) throws InterruptedException {
      press(key);
      pick(entry);
   }

   /** Chooses the entry of the open popup: right moves along a bar, down along a list. */
   static void pick(String entry) throws InterruptedException {
      // Alternates right and down so that one of the two moves the selection, whether the popup is
      // a bar or a list. After 16 presses it gives up.
      for (int i = 0; i < 16 && !GameCanvas.popupMenu.selectedItem().text.equals(entry); ++i) {
         press(i % 2 == 0 ? RIGHT : DOWN);
      }
      // Confirms even when the entry was never reached, so a missing entry shows up as a wrong
      // screen in the test's later asserts.
      press(FIRE);
   }

   static String shopItem() {
      return ((Item)shop.lists[shop.selectedIndex].elementAt(shop.selectedItem)).name;
   }

   static void shopTab(int tab) throws InterruptedException {
      // Gives up silently after 8 presses, so a tab that cannot be reached fails only at a later
      // assert.
      for (int i = 0; i < 8 && shop.selectedIndex != tab; ++i) {
         press(RIGHT);
      }
   }

   /** Goes down the shop's tab to the item and opens its detail. */
   static void shopPick(int tab, String name) throws InterruptedException {
      assertSame(shop, GameCanvas.currentScreen);
      shopTab(tab);
      // The bounds check comes first because shopItem would call elementAt past the end of a short
      // tab. The loop stops after 40 presses.
      for (int i = 0; i < 40 && !(shop.selectedItem < shop.lists[tab].size() && shopItem().equals(name)); ++i) {
         press(DOWN);
      }
      press(FIRE);
      assertTrue(shop.detailMode);
   }

   static void waitForGold(final int gold) throws InterruptedException {
      waitFor(gold + " Gold", new Condition() {
         public boolean holds() {
            // Also requires that no dialog is open, so the test's next keys reach the screen
            // rather than a dialog.
            return FishWorldMidlet.player.currency[0] == gold && !GameCanvas.isDialogOpen();
         }
      });
   }

   static void waitForMessage(final String text) throws InterruptedException {
      waitFor(text, new Condition() {
         public boolean holds() {
            // Matches the whole text exactly; FIRE then closes the dialog that was matched.
            return GameCanvas.dialogText().equals(text);
         }
      });
      press(FIRE);
   }

   static int quantity(java.util.Vector items, String name) {
      // Returns the quantity of the first item with that name, or 0 when none is held.
      for (int i = 0; i < items.size(); ++i) {
         if (((Item)items.elementAt(i)).name.equals(name)) {
            return ((Item)items.elementAt(i)).quantity;
         }
      }
      return 0;
   }

   static void storageTab(int tab) throws InterruptedException {
      for (int i = 0; i < 8 && storage.selectedCategory != tab; ++i) {
         press(RIGHT);
      }
   }

   @Test
   public void a_decorWithNoneOwnedOffersTheShop() throws Exception {
      // No decorations are owned yet, so the decoration entry answers with a dialog. Its left soft
      // key opens the shop on tab 1.
      choose(RIGHT_SOFT, "Trang trí");
      assertEquals("Bạn chưa có đồ trang trí, mời bạn vào cửa hàng để mua", GameCanvas.dialogText());
      press(LEFT_SOFT);
      assertSame(shop, GameCanvas.currentScreen);
      assertEquals(1, shop.selectedIndex);
   }

   /** The white tip box of the chosen row, drawn below it from the right edge less the last row's name. */
   static boolean tipShown(BaseScreen screen, java.util.Vector rows, int selected, int scroll) {
      String last = ((Item)rows.elementAt(rows.size() - 1)).name;
      // For example, with rowHeight 20, screen.y 10, row 6 and scroll 40, the probe's y is 4 + 140
      // + 10 + 25 - 40 + 9 = 148. x sits 3 pixels inside the last name's width from the right
      // edge.
      return pixel(GameCanvas.screenWidth - TextDraw.font.stringWidth(last) + 3, 4 + (selected + 1) * screen.rowHeight + screen.y + 25 - scroll + 9) == 0xFFFFFF;
   }

   @Test
   public void aa_shopSitsOnTheScreenScrollsAndShowsTheTipAndPicture() throws Exception {
      // The shop's horizontal middle must fall on the canvas centre at 240x320.
      assertEquals(GameCanvas.centerX, shop.x + shop.width / 2);
      shopTab(0);
      // Six presses down from the first row must land on row 6, far enough down that the list has
      // to scroll.
      for (int i = 0; i < 6; ++i) {
         press(DOWN);
      }
      assertEquals(6, shop.selectedItem);
      assertTrue("the list scrolls", shop.scrollPos > 0);
      assertTrue("one row per item", shop.rowHeight > TextDraw.font.getHeight());
      // scrollPos moves toward scrollTarget over several frames, so the pixel check waits until
      // the two are equal.
      waitFor("the list to scroll", new Condition() {
         public boolean holds() {
            return shop.scrollTarget == shop.scrollPos;
         }
      });
      assertTrue(tipShown(shop, shop.lists[0], 6, shop.scrollTarget));
      press(FIRE);
      assertTrue(shop.detailMode);
      // the fish's picture in the detail box, where the box's own colour is otherwise
      assertNotEquals(0xF1E8B8, pixel(shop.x + shop.width / 4 + 5 + 4, GameCanvas.screenHeight - 125 + 4));
      // The right soft key closes the detail box and leaves the list open.
      press(RIGHT_SOFT);
      assertFalse(shop.detailMode);
   }

   @Test
   public void b_buyTwoDecorations() throws Exception {
      shopPick(1, "Lâu đài cát");
      // Right raises the quantity from 1 to 2.
      press(RIGHT);
      assertEquals(2, shop.quantity);
      press(FIRE);
      // Gold drops from 1000 to 400, so each of the two costs 300. After the purchase the game
      // returns to the pond.
      waitForGold(400);
      assertSame(pond, GameCanvas.currentScreen);
      assertEquals(2, quantity(GameDataStore.getInstance().itemsType3, "Lâu đài cát"));
   }

   @Test
   public void c_buyAboveTheLevelIsRefused() throws Exception {
      // FIRE on the pond opens its popup; the shop entry is chosen there.
      choose(FIRE, "Cửa hàng");
      shopPick(0, "Cá Rô Gạch");
      // Buying a fish asks for a gender in a popup. The purchase is refused because the player is
      // still at level 1.
      choose(FIRE, "Đực");
      waitForMessage("Bạn cần đạt cấp 2 để mua Cá Rô Gạch");
      press(RIGHT_SOFT);
      assertFalse(shop.detailMode);
   }

   @Test
   public void d_buyWithoutMoneyIsRefused() throws Exception {
      shopPick(0, "Cá Bống Mây");
      // Typed digits replace the quantity outright, giving 99 rather than adding to 1.
      typeKeys("99");
      assertEquals(99, shop.quantity);
      choose(FIRE, "Cái");
      waitForMessage("Bạn không đủ Gold");
      // The refused purchase changes nothing: Gold stays at 400 and the one fish of this kind held
      // from the start stays at 1.
      assertEquals(400, FishWorldMidlet.player.currency[0]);
      assertEquals(1, quantity(GameDataStore.getInstance().itemsType8, "Cá Bống Mây"));
      // The first right soft key closes the detail box; the second leaves the shop.
      press(RIGHT_SOFT);
      press(RIGHT_SOFT);
      assertSame(pond, GameCanvas.currentScreen);
   }

   @Test
   public void da_storageFishShowsItsTip() throws Exception {
      choose(FIRE, "Cửa hàng");
      // In the shop, the left soft key opens storage.
      press(LEFT_SOFT);
      storageTab(1);
      assertEquals("Cá Bống Mây", ((Item)storage.categories[1].elementAt(storage.selectedItem)).name);
      // Storage draws its tip with the same layout as the shop, but shifted by its own
      // scrollOffset.
      assertTrue(tipShown(storage, storage.categories[1], storage.selectedItem, storage.scrollOffset));
      press(RIGHT_SOFT);
      press(RIGHT_SOFT);
      assertSame(pond, GameCanvas.currentScreen);
   }

   @Test
   public void db_tapInTheListOfAnEmptyStorageTab() throws Exception {
      choose(FIRE, "Cửa hàng");
      press(LEFT_SOFT);
      storageTab(6);
      assertEquals(0, storage.categories[6].size());
      // Taps inside the list of an empty tab. The touch must not select a row that does not exist.
      MIDletBridge.getMIDletAccess().getDisplayAccess().pointerPressed(storage.x + 100, storage.y + 60);
      // The tap runs on the emulator's event thread, so the test waits before reading the
      // selection.
      Thread.sleep(200);
      assertEquals(0, storage.selectedItem);
      press(RIGHT_SOFT);
      press(RIGHT_SOFT);
      assertSame(pond, GameCanvas.currentScreen);
   }

   @Test
   public void e_storageTabsAndButtons() throws Exception {
      choose(FIRE, "Cửa hàng");
      press(LEFT_SOFT);
      assertSame(storage, GameCanvas.currentScreen);
      // The array index is the storage tab. An empty string means that tab's left command has
      // empty text.
      String[] buttons = {"Thả cá", "Thả cá", "Sử dụng", "", "", "", "Đổi Avatar"};
      for (int tab = 0; tab < buttons.length; ++tab) {
         storageTab(tab);
         assertEquals(buttons[tab], storage.leftCommand.text);
      }
      // From the avatar tab, the right soft key opens the shop on tab 5, and the left soft key
      // there comes back to tab 6.
      press(RIGHT_SOFT);
      assertSame(shop, GameCanvas.currentScreen);
      assertEquals(5, shop.selectedIndex);
      press(LEFT_SOFT);
      assertSame(storage, GameCanvas.currentScreen);
      assertEquals(6, storage.selectedCategory);
      choose(FIRE, "Đóng");
      // A friend's pond: storage has no action button there.
      int friend = logInAside("ban", true)[0];
      NetworkClient.getInstance().requestPond(friend);
      waitFor("the friend's pond", new Condition() {
         public boolean holds() {
            return PondScreen.mapId != FishWorldMidlet.player.id;
         }
      });
      choose(FIRE, "Cửa hàng");
      press(LEFT_SOFT);
      assertSame(storage, GameCanvas.currentScreen);
      // In someone else's pond, storage has no left command at all.
      assertNull(storage.leftCommand);
      choose(FIRE, "Đóng");
      // Goes home and waits until mapId is the player's own id again, so the next test starts in
      // the own pond.
      NetworkClient.getInstance().requestHome(FishWorldMidlet.player.id);
      waitFor("the own pond", new Condition() {
         public boolean holds() {
            return PondScreen.mapId == FishWorldMidlet.player.id;
         }
      });
   }

   @Test
   public void f_decorOwnedButNotPlacedOffersStorage() throws Exception {
      choose(RIGHT_SOFT, "Trang trí");
      // Now that a decoration is owned but not placed, the decoration entry points to storage
      // instead of the shop.
      assertEquals("Mời bạn vào kho để thả đồ trang trí", GameCanvas.dialogText());
      press(LEFT_SOFT);
      assertSame(storage, GameCanvas.currentScreen);
      assertEquals(2, storage.selectedCategory);
      assertEquals("Sử dụng", storage.leftCommand.text);
   }

   @Test
   public void g_decoratePlaceMoveUpgrade() throws Exception {
      // Presses the use button on the storage screen that the previous test left open. The
      // decoration lands in the pond's first slot.
      press(LEFT_SOFT);
      waitFor("the decoration in the pond", new Condition() {
         public boolean holds() {
            return pond.pens[0] != null;
         }
      });
      // Placing it takes one of the two out of storage.
      assertEquals(1, quantity(GameDataStore.getInstance().itemsType3, "Lâu đài cát"));
      choose(RIGHT_SOFT, "Trang trí");
      // Phase 2 is the decoration-editing mode, and phase 0 is the pond's normal view.
      assertEquals(2, PondScreen.phase);
      // The info card shows 15 for a freshly placed decoration; the renewal test later expects 13,
      // then 15 again.
      assertTrue(pond.pens[0].infoCard.lines.contains(" 15 ngày"));
      choose(FIRE, "Di chuyển");
      // One step right and one step up move the decoration to grid cell 11.
      press(RIGHT);
      press(UP);
      assertEquals(11, pond.pens[0].gridIndex);
      press(RIGHT_SOFT);
      assertEquals(0, PondScreen.phase);
      choose(RIGHT_SOFT, "Trang trí");
      choose(FIRE, "Nâng cấp");
      // The upgrade costs 150, taking Gold from 400 to 250 and the level from 0 to 1.
      waitForGold(250);
      assertEquals(1, pond.pens[0].level);
   }

   @Test
   public void h_renewDecoration() throws Exception {
      // Moves the game clock ahead by 2 * 24 * 60 = 2880 minutes, that is two days.
      PondTest.advance(2 * 24 * 60);
      // Redraws the pond so the info card is rebuilt with the new time.
      pond.resetScreen();
      choose(RIGHT_SOFT, "Trang trí");
      // After the two days, the 15 shown before has become 13.
      assertTrue(pond.pens[0].infoCard.lines.contains(" 13 ngày"));
      choose(LEFT_SOFT, "Gia hạn");
      pick("Gold");
      // Renewing with Gold costs 200 (250 to 50), and the card is back to 15.
      waitForGold(50);
      assertTrue(pond.pens[0].infoCard.lines.contains(" 15 ngày"));
   }

   @Test
   public void i_renewWithoutMoneyIsRefused() throws Exception {
      choose(LEFT_SOFT, "Gia hạn");
      pick("Gold");
      // With 50 Gold left, the same renewal is refused and nothing is charged.
      assertEquals("Không đủ tiền", GameCanvas.dialogText());
      press(FIRE);
      assertEquals(50, FishWorldMidlet.player.currency[0]);
   }

   @Test
   public void j_removeDecoration() throws Exception {
      choose(LEFT_SOFT, "Xóa bỏ");
      waitFor("the decoration gone", new Condition() {
         public boolean holds() {
            // Removal is complete once the first slot is empty and the pond has left the editing
            // phase.
            return pond.pens[0] == null && PondScreen.phase == 0;
         }
      });
   }

   @Test
   public void k_changeAvatar() throws Exception {
      choose(FIRE, "Cửa hàng");
      // Buying this avatar costs 5 of the 10 Dina.
      shopPick(5, "Thợ lặn");
      press(FIRE);
      waitFor("5 Dina", new Condition() {
         public boolean holds() {
            return FishWorldMidlet.player.currency[1] == 5 && GameCanvas.currentScreen == pond;
         }
      });
      choose(FIRE, "Cửa hàng");
      press(LEFT_SOFT);
      storageTab(6);
      // Moves down the avatar tab to the bought entry, giving up after 8 presses.
      for (int i = 0; i < 8 && !((Item)storage.categories[6].elementAt(storage.selectedItem)).name.equals("Thợ lặn"); ++i) {
         press(DOWN);
      }
      // The left soft key on the avatar tab applies the avatar and returns to the pond.
      press(LEFT_SOFT);
      assertSame(pond, GameCanvas.currentScreen);
      // The avatar now in use leaves the storage list, and the one used before comes back to it
      // with a count of 1.
      assertEquals(3, FishWorldMidlet.player.avatarId);
      assertEquals(1, quantity(GameDataStore.getInstance().itemsType7, "Ngư dân"));
      assertEquals(0, quantity(GameDataStore.getInstance().itemsType7, "Thợ lặn"));
      // Gives the change request time to reach the server before the second connection asks for
      // the account.
      Thread.sleep(300);
      // The second login's reply carries 4 for the avatar while the client holds 3; the test pins
      // both values.
      assertEquals(4, logInAside("ngu", false)[1]);
   }

   /** Logs in on a second connection (registering first if asked): the id and the avatar of the -3 reply. */
   static int[] logInAside(String user, boolean register) throws Exception {
      // Opens a separate connection, so the game's own session is never touched.
      Socket socket = new Socket("127.0.0.1", FishWorldMidlet.serverPort);
      DataOutputStream out = new DataOutputStream(socket.getOutputStream());
      DataInputStream in = new DataInputStream(socket.getInputStream());
      if (register) {
         send(out, -1, new String[] {user, "secret"});
      }
      // A login always sends three strings; the third is empty here.
      send(out, -3, new String[] {user, "secret", ""});
      // Replies to the registration and any other frames are read and discarded until the login
      // reply arrives.
      while (true) {
         byte kind = in.readByte();
         byte[] payload = new byte[in.readInt()];
         in.readFully(payload);
         if (kind == -3) {
            // Reads the reply in order: the id, the name, three ints that are skipped, then the
            // avatar.
            DataInputStream reply = new DataInputStream(new ByteArrayInputStream(payload));
            int id = reply.readInt();
            reply.readUTF();
            reply.readInt();
            reply.readInt();
            reply.readInt();
            int avatar = reply.readInt();
            socket.close();
            return new int[] {id, avatar};
         }
      }
   }

   static void send(DataOutputStream out, int kind, String[] args) throws Exception {
      // The payload is built in a buffer first, because the frame header must give its length
      // before the bytes. Each string is written with writeUTF.
      java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
      DataOutputStream payload = new DataOutputStream(bytes);
      for (int i = 0; i < args.length; ++i) {
         payload.writeUTF(args[i]);
      }
      out.writeByte(kind);
      out.writeInt(bytes.size());
      out.write(bytes.toByteArray());
      out.flush();
   }
}
