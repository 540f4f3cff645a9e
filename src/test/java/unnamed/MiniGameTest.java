/*
 * Drives the pond's two mini-game tables end to end through the running MIDlet: key presses go to
 * the game while socket Bots act as the other players, sending table requests and awaiting the
 * replies the server relays to them. The class setup logs the MIDlet in once, under the name of a
 * Bot that is opened and closed only to supply that name. Each test then leaves the pond for a
 * table, and the @After method closes every peer and walks the MIDlet back to the pond so the next
 * test starts there. Helpers build common states: a seated peer, a started round, a dealt board,
 * and cursor moves on the two boards.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.util.Vector;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import main.FishWorldMidlet;
import main.GameCanvas;

/** The mini-game tables from the pond's "Game mini"; the other players are socket clients (Bot). */
public class MiniGameTest extends GameHarness {
   static final int LEFT = -3;
   static final int RIGHT = -4;
   /**
    * Room numbers double as the request number a peer sends to sit in that room (see seated), and
    * openGame compares them by reference, so tests must pass these constants rather than equal new
    * Integers.
    */
   static final Integer ROOM_FISH = new Integer(1);
   static final Integer ROOM_SHELLS = new Integer(2);
   static final Object[] NONE = new Object[0];
   final Vector peers = new Vector();

   @BeforeClass
   public static void start() throws Exception {
      startServer();
      startGame();
      // The Bot is closed at once; only its name is used for the MIDlet's login below.
      Bot me = new Bot();
      me.close();
      login().usernameField.setText(me.name);
      login().passwordField.setText("secret");
      press(RIGHT_SOFT);
      waitForPond();
   }

   @After
   public void backToPond() throws Exception {
      for (int i = 0; i < peers.size(); ++i) {
         ((Bot)peers.elementAt(i)).close();
      }
      GameCanvas.closeDialog();
      // The invite list covers the table, so it is closed first or the table menu below could not
      // be reached.
      if (GameCanvas.currentScreen == ItemListScreen.getInstance()) {
         press(FIRE);
      }
      if (GameCanvas.currentScreen == table()) {
         tableMenu("Rời bàn");
         // Leaving during a round asks for confirmation first; FIRE accepts it so the MIDlet
         // really leaves.
         if (GameCanvas.isDialogOpen() && GameCanvas.dialogText().startsWith("Nếu thoát")) {
            press(FIRE);
         }
         waitForPond();
      }
      // Closes any dialog the pond shows after leaving, so the next test's first key press reaches
      // the pond.
      GameCanvas.closeDialog();
   }

   static PairGameScreen table() {
      return PairGameScreen.getInstance();
   }

   static int me() {
      return FishWorldMidlet.player.id;
   }

   static void waitForPond() throws InterruptedException {
      waitFor("the pond", new Condition() {
         public boolean holds() {
            return GameCanvas.currentScreen == PondScreen.getInstance() && !GameCanvas.isDialogOpen();
         }
      });
   }

   static void waitForDialog(final String text) throws InterruptedException {
      waitFor(text, new Condition() {
         public boolean holds() {
            return GameCanvas.dialogText().indexOf(text) >= 0;
         }
      });
   }

   /**
    * Waits until the player's seat at the shown table is present (seated true) or gone (seated
    * false).
    */
   static void waitForSeat(final int playerId, final boolean seated) throws InterruptedException {
      waitFor("seat of " + playerId, new Condition() {
         public boolean holds() {
            return (table().getSeat(playerId) != null) == seated;
         }
      });
   }

   Bot peer() throws Exception {
      Bot p = new Bot();
      peers.addElement(p);
      return p;
   }

   /** A peer who sits at a table of the room (the MIDlet's, when it waits there with a free seat). */
   Bot seated(Integer room) throws Exception {
      // Sends the room's own number as the request, with the room as its argument, and waits for
      // the reply tagged 1 before returning.
      Bot p = peer();
      p.send(room.intValue(), new Object[] {room});
      p.await(1);
      return p;
   }

   /** "Công cụ" → "Game mini" (left of the first icon) → the game. */
   static void openGame(Integer room) throws InterruptedException {
      press(FIRE);
      press(LEFT);
      press(FIRE);
      // The shells game is one step right of the fish game in the game list, so only ROOM_SHELLS
      // needs the extra press.
      if (room == ROOM_SHELLS) {
         press(RIGHT);
      }
      press(FIRE);
      waitFor("the table", new Condition() {
         public boolean holds() {
            return GameCanvas.currentScreen == table();
         }
      });
   }

   /** The table's "Menu" (right soft key), then the entry. */
   static void tableMenu(String entry) throws InterruptedException {
      press(RIGHT_SOFT);
      // Stops after 12 DOWN presses even if the entry never shows, so a missing entry ends in a
      // wrong choice rather than an endless loop.
      for (int i = 0; i < 12 && !GameCanvas.popupMenu.selectedItem().text.equals(entry); ++i) {
         press(DOWN);
      }
      press(FIRE);
   }

   /** The MIDlet owns a table of the room; the peer sits there, gets ready, the MIDlet starts the round. */
   Bot startRound(Integer room) throws Exception {
      openGame(room);
      final Bot p = seated(room);
      // Table request 6 with TRUE marks the peer ready; the MIDlet owns the table because it
      // opened it before the peer sat.
      p.table(6, new Object[] {Boolean.TRUE});
      waitFor("the peer ready", new Condition() {
         public boolean holds() {
            return table().getSeat(p.id) != null && table().getSeat(p.id).locked;
         }
      });
      // With every guest ready, the owner's left soft key starts the round.
      press(LEFT_SOFT);
      waitFor("the round", new Condition() {
         public boolean holds() {
            return table().playing;
         }
      });
      return p;
   }

   @Test
   public void openTheTableAsGuestThenOwner() throws Exception {
      // The peer sits first, so it owns the table and the MIDlet joins as a guest with the guest's
      // keys.
      Bot owner = seated(ROOM_FISH);
      openGame(ROOM_FISH);
      assertTrue(table().tableName.startsWith("Tìm cá thất lạc"));
      assertEquals(50, table().minStake);
      Player seat = table().getSeat(owner.id);
      assertEquals(owner.name, seat.name);
      assertEquals("Lv 1", seat.levelText);
      assertEquals(1000, seat.getGold(0));
      assertEquals("Sẵn sàng", table().leftCommand.text);
      assertEquals("Menu", table().rightCommand.text);
      // Request 4 makes the owner leave; ownership then passes to the MIDlet, whose left key
      // changes to start the round.
      owner.table(4, NONE);
      waitForSeat(owner.id, false);
      waitFor("the owner's keys", new Condition() {
         public boolean holds() {
            return table().leftCommand.text.equals("Bắt đầu");
         }
      });
   }

   @Test
   public void getReadyAndTheOwnerStarts() throws Exception {
      Bot owner = seated(ROOM_FISH);
      openGame(ROOM_FISH);
      press(LEFT_SOFT);
      // The ready reply reaches the owner as message 6, carrying the MIDlet's id and the new ready
      // flag.
      DataInputStream ready = owner.await(6);
      assertEquals(me(), ready.readInt());
      assertTrue(ready.readBoolean());
      waitFor("the ready mark", new Condition() {
         public boolean holds() {
            return table().getSeat(me()).locked && table().leftCommand.text.equals("Không sẵn sàng");
         }
      });
      // Request 7 is the owner starting the round.
      owner.table(7, NONE);
      waitFor("the round", new Condition() {
         public boolean holds() {
            return table().playing;
         }
      });
   }

   @Test
   public void readyWithoutTheStake() throws Exception {
      seated(ROOM_FISH);
      openGame(ROOM_FISH);
      int gold = FishWorldMidlet.player.currency[0];
      // 10 gold is below the table's 50 minimum stake, so the ready key is refused.
      FishWorldMidlet.player.currency[0] = 10;
      press(LEFT_SOFT);
      // Gold is restored before the assertion so a failure cannot leave the player short for later
      // tests.
      FishWorldMidlet.player.currency[0] = gold;
      assertEquals("Không đủ tiền cược", GameCanvas.dialogText());
   }

   @Test
   public void startWhileAGuestIsNotReady() throws Exception {
      openGame(ROOM_FISH);
      waitForSeat(seated(ROOM_FISH).id, true);
      press(LEFT_SOFT);
      assertEquals("Còn người chưa sẵn sàng", GameCanvas.dialogText());
   }

   @Test
   public void startAlone() throws Exception {
      openGame(ROOM_FISH);
      press(LEFT_SOFT);
      assertEquals("Chưa đủ người chơi", GameCanvas.dialogText());
   }

   /**
    * Both peers sit before the MIDlet arrives, the guest gets ready and the owner starts, so the
    * MIDlet then joins a table already in play.
    */
   @Test
   public void readyAtATableInPlay() throws Exception {
      Bot owner = seated(ROOM_FISH);
      Bot guest = seated(ROOM_FISH);
      guest.table(6, new Object[] {Boolean.TRUE});
      owner.await(6);
      owner.table(7, NONE);
      owner.await(7);
      openGame(ROOM_FISH);
      press(LEFT_SOFT);
      waitForDialog("Bàn đang chơi, không thể sẵn sàng");
   }

   @Test
   public void inviteAPlayerWhoTakesTheSeat() throws Exception {
      openGame(ROOM_SHELLS);
      Bot friend = peer();
      tableMenu("Mời");
      waitFor("the invite list", new Condition() {
         public boolean holds() {
            return GameCanvas.currentScreen == ItemListScreen.getInstance();
         }
      });
      // Scrolls the invite list at most 20 steps down to the friend's name.
      for (int i = 0; i < 20 && !((Player)ItemListScreen.getInstance().getSelectedItem()).name.equals(friend.name); ++i) {
         press(DOWN);
      }
      press(RIGHT_SOFT);
      assertEquals("Đã gửi lời mời tham gia bàn chơi tới " + friend.name, GameCanvas.dialogText());
      // The friend receives the invitation as message -34, carrying the inviter's id.
      DataInputStream invitation = friend.await(-34);
      assertEquals(me(), invitation.readInt());
      // Message 13 with two zero bytes is the friend's answer that puts it in a seat at the table.
      friend.send(13, new Object[] {new Byte((byte)0), new Byte((byte)0)});
      waitForSeat(friend.id, true);
   }

   @Test
   public void inviteAtAFullTable() throws Exception {
      openGame(ROOM_SHELLS);
      // With the MIDlet and three seated peers, the table counts as full and inviting is refused.
      for (int i = 0; i < 3; ++i) {
         waitForSeat(seated(ROOM_SHELLS).id, true);
      }
      tableMenu("Mời");
      assertEquals("Bàn chơi đã đầy, không thể mời thêm", GameCanvas.dialogText());
   }

   @Test
   public void kickAPlayer() throws Exception {
      openGame(ROOM_FISH);
      Bot kicked = seated(ROOM_FISH);
      Bot other = seated(ROOM_FISH);
      waitForSeat(other.id, true);
      tableMenu("Đuổi");
      for (int i = 0; i < 4 && !GameCanvas.popupMenu.selectedItem().text.equals(kicked.name); ++i) {
         press(DOWN);
      }
      press(FIRE);
      waitForSeat(kicked.id, false);
      // The kicked peer gets message 4 with the owner's notice, while the remaining peer gets
      // message 3 naming who left.
      assertTrue(kicked.await(4).readUTF().startsWith("Bạn đã bị chủ bàn"));
      assertEquals(kicked.id, other.await(3).readInt());
   }

   @Test
   public void kickWithNobodyThere() throws Exception {
      openGame(ROOM_FISH);
      tableMenu("Đuổi");
      assertEquals("Không có người chơi", GameCanvas.dialogText());
   }

   @Test
   public void findAnotherTable() throws Exception {
      Bot owner = seated(ROOM_FISH);
      openGame(ROOM_FISH);
      final String first = table().tableName;
      tableMenu("Tìm bàn chơi");
      waitFor("another table", new Condition() {
         public boolean holds() {
            // Success needs both a new table name and the MIDlet as owner of that table.
            return !table().tableName.equals(first) && table().ownerId == me();
         }
      });
      // The owner of the table left behind sees the MIDlet go as message 3 with its id.
      assertEquals(me(), owner.await(3).readInt());
   }

   @Test
   public void leaveMidRoundCountsAsALoss() throws Exception {
      Bot other = startRound(ROOM_FISH);
      tableMenu("Rời bàn");
      assertTrue(GameCanvas.dialogText().startsWith("Nếu thoát game bạn sẽ bị xử thua"));
      press(FIRE);
      waitForPond();
      // Request 12 ends the round, after which the remaining peer receives the results as message
      // 21.
      other.table(12, NONE);
      DataInputStream results = other.await(21);
      // The results hold a count byte and, per player, an id, one byte and an amount; the one who
      // left loses the 50 stake and the other wins it.
      assertEquals(2, results.readByte());
      for (int i = 0; i < 2; ++i) {
         int id = results.readInt();
         results.readByte();
         assertEquals(id == me() ? -50 : 50, results.readInt());
      }
   }

   @Test
   public void tableInfo() throws Exception {
      openGame(ROOM_FISH);
      tableMenu("Thông tin");
      assertTrue(table().infoOpen);
      assertEquals("Đóng", table().leftCommand.text);
      press(LEFT_SOFT);
      assertFalse(table().infoOpen);
      assertEquals("Bắt đầu", table().leftCommand.text);
   }

   @Test
   public void chatAtTheTable() throws Exception {
      openGame(ROOM_FISH);
      Bot other = seated(ROOM_FISH);
      waitForSeat(other.id, true);
      // Multi-tap keypad input: two presses of 4, a space, then three presses of 4 type "hi".
      typeKeys("44 444");
      press(FIRE);
      DataInputStream line = other.await(8);
      assertEquals(me(), line.readInt());
      assertEquals("hi", line.readUTF());
      other.table(11, new Object[] {"chao"});
      // The chat log is private, so it is read by reflection; two entries mean both the MIDlet's
      // line and the peer's "chao" arrived.
      final java.lang.reflect.Field log = GameTable.class.getDeclaredField("chatLog");
      log.setAccessible(true);
      waitFor("the peer's line", new Condition() {
         public boolean holds() {
            try {
               return ((Vector)log.get(table())).size() == 2;
            } catch (IllegalAccessException e) {
               throw new AssertionError(e);
            }
         }
      });
   }

   @Test
   public void chatUnderTheResults() throws Exception {
      startRound(ROOM_FISH).table(12, NONE);
      waitFor("the results", new Condition() {
         public boolean holds() {
            return table().resultsOpen;
         }
      });
      typeKeys("4");
      // Samples one pixel at x 5, a text line plus 6 pixels above the footer, after typing a key
      // over the results panel, and checks it is drawn in the expected colour.
      assertEquals(0xE07000, pixel(5, GameCanvas.screenHeight - GameCanvas.footerHeight - TextDraw.font.getHeight() - 6));
      press(FIRE);
   }

   /** Moves the pair board's cursor (index = column * 4 + row) from one card to another and chooses it. */
   static int choose(int from, int to) throws InterruptedException {
      // Steps columns first, then rows, one key per step. For example, from 0 to 9 that is two
      // RIGHT presses (column 0 to 2) then one DOWN (row 0 to 1).
      for (int c = from / 4; c != to / 4; c += c < to / 4 ? 1 : -1) {
         press(c < to / 4 ? RIGHT : LEFT);
      }
      for (int r = from % 4; r != to % 4; r += r < to % 4 ? 1 : -1) {
         press(r < to % 4 ? DOWN : UP);
      }
      press(LEFT_SOFT);
      // Returns the target so calls chain, as in choose(choose(cursor, i), j), keeping the
      // cursor's position in the caller.
      return to;
   }

   @Test
   public void playTheSecretShells() throws Exception {
      int gold = FishWorldMidlet.player.currency[0];
      Bot other = startRound(ROOM_SHELLS);
      int[] board = deal(other);
      int cursor = 0;
      int found = 0;
      for (int i = 0; i < 16; ++i) {
         // The board[i] >= 0 check skips cards already matched and ends the inner scan once i's
         // twin is found and both are cleared to -1.
         for (int j = i + 1; j < 16 && board[i] >= 0; ++j) {
            if (board[j] == board[i]) {
               cursor = choose(choose(cursor, i), j);
               board[i] = board[j] = -1;
               // The score counts found pairs out of 8, as on the 16-card board.
               waitForResult(++found + "/8");
            }
         }
      }
      assertEquals("Bạn thật xuất sắc", GameCanvas.dialogText());
      press(FIRE);
      // Request 4 makes the peer leave the table, which brings up the results with the MIDlet
      // winning the 50 stake.
      other.table(4, NONE);
      waitFor("the results", new Condition() {
         public boolean holds() {
            return table().resultsOpen;
         }
      });
      assertEquals(50, table().getSeat(me()).winAmount);
      assertEquals(gold + 50, FishWorldMidlet.player.currency[0]);
      press(FIRE);
      assertEquals("Bắt đầu", table().leftCommand.text);
   }

   /** The pair board the peer was dealt (Shop 7): one number per card, equal for a pair. */
   static int[] deal(Bot other) throws Exception {
      DataInputStream deal = other.await(7);
      // The deal is a count byte, then two bytes per card combined high byte first: bytes 0 and 5
      // give 5.
      int[] board = new int[deal.readByte()];
      for (int i = 0; i < board.length; ++i) {
         board[i] = deal.readByte() * 256 + deal.readByte();
      }
      return board;
   }

   /** A choice on card 0's twin while the wrong pair (0, j) waits to turn back is no pair: the next pair found is. */
   @Test
   public void chooseWhileAWrongPairTurnsBack() throws Exception {
      Bot other = startRound(ROOM_SHELLS);
      int[] board = deal(other);
      // k becomes the position of card 0's twin.
      int k = 1;
      while (board[k] != board[0]) ++k;
      // j is a card next to k that is not card 0's twin; when k is 15, 14 is used instead of
      // stepping past the board.
      final int j = k == 15 ? 14 : k + 1;
      // Choosing 0 and then j makes a wrong pair; the key pressed after it moves the cursor from j
      // back toward k.
      choose(choose(0, 0), j);
      press(k == 15 ? DOWN : UP);
      press(LEFT_SOFT);
      waitFor("the wrong pair turned back", new Condition() {
         public boolean holds() {
            return table().cardStates[j] == 0;
         }
      });
      // a avoids both 0 and k, so the pair (a, b) is unrelated to the wrong pair and the
      // turned-back choice.
      int a = k == 1 ? 2 : 1;
      int b = 1;
      while (b == a || board[b] != board[a]) ++b;
      choose(choose(k, a), b);
      // The peer learns of the MIDlet's first counted pair as message 18: an id, the score text,
      // then the card chosen first.
      DataInputStream found = other.await(18);
      found.readInt();
      assertEquals("1/8", found.readUTF());
      assertEquals(a, found.readByte());
   }

   static void waitForResult(final String text) throws InterruptedException {
      waitFor("the score " + text, new Condition() {
         public boolean holds() {
            return text.equals(table().getSeat(me()).resultText);
         }
      });
   }

   /** A level's preview fish, then its cards (Tank 7 or 18 after the level byte). */
   static int[][] level(DataInputStream in) throws java.io.IOException {
      // Each list is a count byte followed by one byte per entry: the preview fish first, then the
      // cards on the board.
      int[][] lists = new int[2][];
      for (int k = 0; k < 2; ++k) {
         lists[k] = new int[in.readByte()];
         for (int i = 0; i < lists[k].length; ++i) {
            lists[k][i] = in.readByte();
         }
      }
      return lists;
   }

   /** The card positions of the preview fish. */
   static int[] rightPicks(int[][] level) {
      int[] picks = new int[level[0].length];
      for (int k = 0; k < picks.length; ++k) {
         for (int i = 0; i < level[1].length; ++i) {
            // No break, so a fish that appears on several cards maps to its last position, and a
            // fish missing from the cards leaves the pick at 0.
            if (level[1][i] == level[0][k]) {
               picks[k] = i;
            }
         }
      }
      return picks;
   }

   /** Waits out a level's preview, counted down once a second from 2, 3, 5 or 8. */
   static void waitForTheBoard(int level) throws InterruptedException {
      // Level 0 waits 2 s + 1.5 s = 3500 ms, level 3 waits 9500 ms; the extra 1.5 s gives the
      // board time to appear after the countdown.
      Thread.sleep(new int[] {2, 3, 5, 8}[level] * 1000 + 1500);
   }

   /** Moves the find-the-fish cursor (left and right wrap over the n cards; each level starts at 1) and chooses. */
   static int pick(int from, int to, int n) throws InterruptedException {
      // Distance going right with wrap; the shorter way is taken and a tie goes right. For n = 6,
      // from 1 to 5, right is 4 and left is 2, so two LEFT presses.
      int right = (to - from + n) % n;
      for (int i = 0; i < Math.min(right, n - right); ++i) {
         press(right <= n - right ? RIGHT : LEFT);
      }
      press(LEFT_SOFT);
      return to;
   }

   @Test
   public void playFindTheLostFish() throws Exception {
      int gold = FishWorldMidlet.player.currency[0];
      Bot other = startRound(ROOM_FISH);
      int[][][] levels = new int[4][][];
      // The MIDlet's first level reaches the peer as message 7; later levels come only after the
      // peer answers each one.
      levels[0] = level(other.await(7));
      for (int L = 0; L < 3; ++L) {
         // Request 17 carries the peer's answers for the level; message 18 then brings the next
         // level, with a level byte skipped ahead of the lists.
         other.send(17, new Object[] {new Integer(0), new Integer(0), rightPicks(levels[L])});
         DataInputStream next = other.await(18);
         next.readByte();
         levels[L + 1] = level(next);
      }
      // The peer's last answer is a single -1 rather than the level's right picks.
      other.send(17, new Object[] {new Integer(0), new Integer(0), new int[] {-1}});
      for (int L = 0; L < 4; ++L) {
         waitForTheBoard(L);
         int[] picks = rightPicks(levels[L]);
         // Each level's cursor starts on card 1, so pick is given 1 as its first starting point.
         int cursor = 1;
         for (int k = 0; k < picks.length; ++k) {
            cursor = pick(cursor, picks[k], levels[L][1].length);
         }
         waitForResult(L + 1 + "/4");
      }
      waitFor("the results", new Condition() {
         public boolean holds() {
            return table().resultsOpen;
         }
      });
      assertEquals(gold + 50, FishWorldMidlet.player.currency[0]);
   }

   @Test
   public void chooseDuringThePreview() throws Exception {
      startRound(ROOM_FISH);
      press(LEFT_SOFT);
      assertEquals("Bạn chưa thể chọn cá", GameCanvas.dialogText());
   }

   @Test
   public void chooseAWrongFishThenChooseAgain() throws Exception {
      int[][] cards = level(startRound(ROOM_FISH).await(7));
      waitForTheBoard(0);
      // Picks the card after the first right one, wrapping at the end, which the game rejects; the
      // next choice is then refused because the turn is spent.
      pick(1, (rightPicks(cards)[0] + 1) % cards[1].length, cards[1].length);
      waitForDialog("Sai rồi!!!");
      press(FIRE);
      press(LEFT_SOFT);
      waitForDialog("Bạn đã hết lượt chọn ở ván này");
   }

   @Test
   public void tooSlow() throws Exception {
      startRound(ROOM_FISH);
      waitForTheBoard(0);
      // Waits 5 s past the preview without choosing, so the game's slowness message appears.
      Thread.sleep(5000);
      waitForDialog("Rùa quá!!!");
   }
}
