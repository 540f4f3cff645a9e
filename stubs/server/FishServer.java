// A plain stand-in for the fish-pond game's server. It is NOT the game's real server, and it does not copy it:
// it was written from the client's own reading code (src/main/java/unnamed).
// State lives in memory only and is lost when the program stops.
//
// Run from the repository root:   java stubs/server/FishServer.java PORT [CATALOG]
//   CATALOG defaults to stubs/server/catalog.txt. Listens on 127.0.0.1:PORT, one thread per client.
//   -Dfish.minute=MS sets the length of one game minute in milliseconds (default 60000; tests can use e.g. 50).
//
// Wire format, both ways: byte kind; int length; length bytes of payload (DataOutputStream encoding:
// big-endian, UTF = writeUTF). Replies use the layouts the client's PacketHandler reads. A request's
// payload is its arguments in call order: byte/boolean 1 byte, short 2, int 4, String writeUTF, int[] = byte count
// + ints. Where a client argument's type is undeclared (ids, mapId, viewMode, penId, cardId/tableId, ...) the server
// reads whatever width the payload length allows (1, 2 or 4 bytes), so byte, short and int all work.
//
// ---------------------------------------------------------------------------------------------------------------
// REQUESTS (client -> server). "*" marks a kind chosen here.
//  kind  request (args in order)                                   reply
//   -3   login (UTF user, UTF pass, UTF version)                   -3 player, -4 versions, -67(0); or -50 (unknown/wrong)
//   -1   register (UTF user, UTF pass)                             -1 (user, pass) + -50 "created"; or -50 "taken"/invalid
//  -50   sendUsername (UTF user)                                   -50 (one text for a known name, another for unknown)
//   -4   requestCatalogVersions ()                                 -4, only if not already pushed since this login
//        (-4 lists categories 0,1,2,3,4,5,7; 6 is left out because the client never counts it down)
//   -5   catalog fetch (byte category 0..7)                        -5 (category), then -29 (category) for image categories
//        (0,2,3,4,5,7); categories 1 and 6 are sent empty (n = 0). Allowed before login too.
//   -7   enterPond / requestPond / requestHome (int ownerId)       -7 of that pond (storage block when own);
//                                                                   own pond: then -41 balances, -11 exp, and on the first
//                                                                   own -7 of a login the pending -16, -34, -38
//   -9   showLobby ()                                              -7 of the own pond
//   -2   exit (int)                                                none, or kind 0 if it was at a table (leaves it)
//  -24   sendFishAction (int slot, byte action)                    -24 (slot, text computed from the fish's state)
//  -14   sendFishAte = fish ate a pellet (int viewMode = pond owner id, int slot, int foodId = Fish.foodId)
//                                                                  -14, -15, -12, -11 (or -14 with action 0 / -50);
//                                                                  in a friend's pond the owner, if looking at it, gets -15
//  -15   sellFish (int slot)                                       -21 +Gold, -11, -15 (species -1 = slot empty); or -50
//  -13   collectFish (int)        coins of the own pond            -21 +Gold, -13 (0, collected, exp)
//  -37   collectCoins (int mapId = pond owner id)                  -21 +Gold, -37 (0, coins left in that pond)
//  -20   requestClean (int mapId)                                  -11 exp
//  -12   treatFish (int)          treat every sick fish of the viewed pond, 1 medicine each   -15 each, -12, -11; or -50
//  -11   treatWithMedicine (int slot)                              -15, -12 (0, 7, medicine left), -11; or -50
//  -10   requestCure (int n)      cure all sick fish: n medicine + 1 Dina   -21 (1,-1), -12, -15 each, -11; or -50
//  -17   releaseFish (int speciesId 1..37, short gender 0|8) release one fish from storage   -23 (slot, species, gender)
//  -61   renewDecor (short penId, short currency 0 Gold|1 Dina)    -21 (cost = 2/3 price), -61; or -50
//  -19   upgradePen (int penId, int level)                         -21 (cost), -61 (new level); or -50
//  -23   deletePen (int penId)                                     -61 (penId, -1, 0, 0)
//  -29   changeAvatar (int playerId, int avatarWire)                  none; -50 if not owned
//  -21*  buyItem (byte group, short itemId, short quantity 1..99, byte currency 0|1)
//        group: 0 male fish, 8 female fish, 2 animal (goes straight into the pond), 3 decoration, 4 grocery,
//        5 food, 7 avatar.                                           -21 (-cost) [+ -11 when paid in Dina], -20
//                                                                    (storage or pond changed); or -50
//  -62*  placeDecor (short toyId)  from storage into a free decoration slot     -61 (slot, toyId, 0, 0); or -50
//  -59*  breed (int slotA, int slotB)                              -21 (-50 Gold), -59, -15 x2; or -59 (0,..) + -50
//  -52   requestRanking (int type 0 level|1 Gold|2 Dina)           -52 (top 20)
//  -35   requestFriendList / requestInvites ()                     -35 (friends)
//   -6   requestList (int mode: 1 online players, else all)       -6
//  -46*  findPlayers (UTF namePart)                                -6 (name contains namePart, any case)
//  -30*  requestProfile (int userId)                               -30
//  -16   sendFriendRequest / addFriend (int userId)                target gets -16 (now or at its next login); if the
//                                                                   target had asked first, both get -32 instead
//                                                                   (accepting = asking back); -50 for self/unknown/friend
//  -31*  declineFriend (int userId)                                requester gets a -34 notice
//  -32   removeFriend (int userId)                                 none
//  -33*  sendPrivateMessage (int toId, UTF text)                   recipient gets -34 (now, or at its next login)
//  -34   sendMessage (UTF text, byte type)  to this player's last target: the last gift or private-message
//                                           recipient, or the owner of the last pond visited        recipient -34
//  -56*  sendGift (int friendId, byte group, short itemId, short count)   sender -60 (itemId); recipient -34
//                                                                   (+ -20 if it is looking at its own pond)
//  -60   sendItem (int itemId, int count, UTF text)                -50 (no recipient/group in it: use -56)
//  -40   requestQuests ()                                          -40
//  -41   acceptQuest ()                                            -40 (now accepted)
//  -42   finishQuest ()   complete the accepted quest for 3 Dina  -40 (the client takes the price and adds the
//                                                                  reward itself; nothing else is pushed); or -50
//   -8   requestDailyTasks ()                                      -8
//  -39   requestDiary ()                                           -39 (newest first, at most 30 lines)
//  -53*  updateProfile (UTF fullName, UTF contact, UTF address, byte gender)   -53
//  -51*  changePassword (UTF oldPass, UTF newPass)                 -50
//  -54   purchase (int dina) = exchange Dina for Gold              -54 (gold gained, dina lost); or -50
//  -36   cancelRequest () = top-up options                         -36 (scratch-card entries only)
//  -49*  sendCard (UTF kind, UTF code, UTF serial)                 -50 refusal (never credits anything)
//   99*  advanceClock (int minutes)  FOR TESTS, no log-in needed: the clock of the ponds jumps ahead
//                                                                  -20 to every player online not at a table
//  mini-game tables (room 1 = "Tìm cá thất lạc", mode 3, LostFishPacketHandler; room 2 = "Vỏ sò bí mật", mode 2,
//  ShellGamePacketHandler). The client must install the matching handler before it sends 1/2/3/13.
//    1   requestFishing (int room)        sit at a table of the room         kind 1 TABLE; others kind 2 SEAT
//    2   openScene (int room)             same                               kind 1; others kind 2
//    3   joinRoom (byte room)  after leaveRoom: back out to the lobby, i.e. the own pond   kind 0, then as -7
//   13*  joinTable (byte room, byte tableNo); room 0 = the table of the last invitation   kind 1; or -50
//    4   leaveRoom (byte room, byte tableNo)                       others kind 3 (and kind 5 if the owner left)
//    5   changeTable (byte room) move to another table of the room  kind 1; others kind 2/3
//  1, 2 and 5 seat the player at a waiting table with a free seat, else at a playing one (the player waits for
//  the next round: "Bàn đang chơi, không thể sẵn sàng" until then), else at a new table.
//    6   setReady (byte, byte, boolean)                            kind 6 to everyone at the table; or kind 6 + -50,
//                                                                  or -50 alone when not at a table
//    7   startRound (byte, byte)          owner only               LostFish 7 / ShellGame 7 to every seated player; or -50
//    8   invitePlayer (byte, byte)                                 kind 9 list of online players not at a table
//    9   inviteToTable (byte, byte, int playerId)                  invitee gets -34 (inviter id, name, text)
//   10   kickPlayer (byte, byte, int playerId)         owner only  kicked: kind 4 then kind 0; others kind 3
//   11   sendChat (byte, byte, UTF text)                           others kind 8
//   12   sendTimeout (cardId, tableId)                             LostFish 17 (-1) to the sender, 17 (id) to the others
//   17   sendPicks (cardId, tableId, int[] picks = cursor indices) right: LostFish 15 to all + LostFish 18 (next level) to the
//                                                                   sender, or 17 (id) to all after the last level;
//                                                                   wrong: 17 (-2) to the sender, 17 (id) to the others;
//                                                                   -50 when no round of room 1 is under way at the
//                                                                   sender's table, or the sender is out or done
//   18   sendPair (cardId, tableId, int pos1, int pos2)            ShellGame 18 (id, "k/8", pos1, pos2) to all; or -50
//  When every player of a round is done (or the time is up): kind 21 results to all seated players.
//  Entering a pond (-7) or disconnecting leaves the table; a player who leaves the table for a pond also gets kind 0.
//
// SERVER -> CLIENT TABLE KINDS (read by the client's TablePacketHandler; they never collide with LostFish/ShellGame 7, 15, 17, 18, 19, 21)
//    1  TABLE  byte room; byte tableNo; byte mode (3|2); int ownerId; int stake; UTF tableName;
//              byte 4; 4 x { int playerId (-1 = empty seat); UTF name; int level; int gold; int dina;
//                            int avatarWire; boolean ready }                  -> setMode(mode); initTable(...)
//    2  SEAT   byte seatIndex; int playerId; UTF name; int level; int gold; int dina; int avatarWire  -> setSeat
//    3  LEAVE  int playerId                                                  -> removeSeat
//    4  KICKED UTF text            (followed by kind 0)                     -> show text, leave the table screen
//    5  OWNER  int ownerId                                                   -> updateMenu
//    6  READY  int playerId; boolean ready                                   -> setSeatReady
//    8  CHAT   int playerId; UTF text                                        -> addChat
//    9  INVITE short n; n x { int playerId; UTF name; int level; int gold }  -> showInviteMenu
//  LostFish 15 is sent as (int playerId, UTF "levels passed/4") -> setResultText. LostFish 17: -1 too slow, -2 wrong,
//  >= 0 = that player is done. Kind 21 amounts are final: the server has already changed the accounts' Gold.
//
// MEANING OF FIELDS THE CODE LEAVES OPEN (as this stand-in fills them)
//  -3   profileStatus "Online"; profileTitle = a title by level; profileNote = "Tham gia từ dd/MM/yyyy";
//       serverCode 1; level = floor(sqrt(exp / 500)) as in Player.updateLevel; a new account has 500 exp (level 1).
//  -7   pond id = owner's account id (= PondScreen.mapId = zoneId). 10 fish slots (slotId = slot index), 6 decoration
//       slots (penId = slot index). Fish: gender byte 0 male / 8 female; petItemId = the fish's unique id;
//       experience = fed minutes grown so far; hunger = minutes until hungry (0 = hungry,
//       2147483647 = never: species 35..37); health 0 ok / 1 sick;
//       sleepTime = minutes until grown (0 = grown); mood 1 = fed and healthy (drops coins) else 0;
//       maxHp (species 35..37) = days of use left. NPC: byte 0, active true. exp = owner's exp;
//       money = Gold coins lying in the pond, uncollected (at most 5000).
//       Decoration: remainingTime in seconds (0 = expired, can be renewed), state = upgrade level 0..2.
//       Storage groups 0, 8 (fish by species), 2 (animals, = those in the pond), 3, 4, 5, 7 (avatars, incl. the one in use).
//  -15  (short slot; short species or -1 if the slot is now empty; int fed minutes grown; short minutes until grown;
//       byte state bits: 1 sick, 2 hungry, 4 grown)
//  -14  (short slot; short species; short foodId; byte 1 eaten / 0 not eaten; int exp gained)
//  -12  (byte 0; byte itemId; short count left) = count of the food (group 5) or medicine (group 4, id 7) just used
//  -13  (byte 0; int Gold collected; int exp)         -37 (byte 0; int coins left in the pond)
//  -23  (short slot; short species; int gender 0|8) = a young, hungry fish was released into slot
//  -61  (short penId; short toyId or -1 = slot now empty; short 0; short level) = decoration slot changed, full time left
//  -20  the own pond or storage changed in a way no small message tells (an animal bought, a quest item): re-request -7
//  -59  (byte 1; short slotA; short slotB; short child group 0|8; short child species) or (byte 0; short slotA; short slotB)
//  -40  pIndex = quest index (-1 = no quest left); id = quest number; capacity = reward Gold; maxCapacity = reward Dina;
//       fexp = reward exp; maxFexp = Dina price of finishQuest; items = reward items (group, id, count);
//       hasMission = accepted; missions (kind 1..7, name, short done so far, values as StatBar.loadValues reads them:
//       kind 1 and 6 "0,goal", kind 2 "0,0,goal", else "goal"). No trailing int. Taking a quest (-41) is free.
//  -8   roomNo = day number; capacity = reward Gold; max = reward Dina; level = reward exp; no items; 3 tasks (missions
//       as in -40).
//  -52/-6/-30/-32 score = exp; contact = the player's contact field; -30 buff = online.
//  -16  (UTF requester name; byte 0; int requester id; int 1)
//  -36  entries (name = caption, detail = text prefix, code = kind): three scratch cards (kind contains "card") and
//       one SMS (kind = the number 8512, text "NAP " + player name; the phone sends it, this server never sees it).
//
// RULES
//  Log-in: an account that logs in while it is online elsewhere takes over: the older connection gets -50 and is closed.
//  Growth: a fish grows only while fed and healthy; a feeding keeps it fed for max(5, growMinutes/2) game minutes;
//    new fish start hungry. When a fed fish turns hungry, each player looking at its pond (not at a table) gets its
//    -15 within a second. Grown, fed, healthy fish drop 'coin' Gold into the pond every coinEvery minutes.
//  Dirt: a pond not cleaned for 12 game hours is dirty; after 18 (42/48 with a special fish) its ordinary fish fall
//    sick, until treated. Sick fish neither grow nor drop coins. Cleaning restarts the clock.
//  Special fish (35..37, Dina only, never sold) stay useDays days; while one is in a pond, sell Gold and sell exp
//    rise and growth time falls by its bonus percent (the catalog's exp column).
//  Coins: the owner collects all; a visitor takes half (rounded up), the rest stays for the owner.
//  Selling: only grown, fed, healthy ordinary fish; Gold = sellGold, exp = the fish's exp (both + special bonus).
//  Buying with Dina gives 10 exp per Dina spent.
//  Exchange: 1 Dina = 100 Gold (-54).
//  Breeding: a grown, healthy, fed male and female of the player's own pond, neither special, for 50 Gold.
//    The child's species is the higher of the two species ids; its gender alternates per breeding of the account
//    (male first). The child goes to storage; both parents are hungry afterwards.
//  Gifts: only to friends; animals cannot be given; the avatar in use cannot be given away.
//  Mini-games: stake 50 Gold; each loser pays the stake, winners (best score) share the pot; all equal = no change.
//    Room 1: 4 levels (picks to win 1,2,3,5 out of 4,7,10,11 cards), score = levels passed. Room 2: 8 pairs on 16
//    cards, score = pairs found; a player who finds all 8 is done. A round ends when no player of it is still playing
//    (done, out or left), or 90 s (room 2) or 90 s per level without an answer (room 1) after it started.
//  Billing: nothing ever credits real-money top-up. A scratch card (-49) is refused with a -50 message; SMS is not
//    handled by this server at all.

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.zip.CRC32;
import javax.imageio.ImageIO;

public class FishServer {
    static final int START_GOLD = 1000, START_DINA = 10, START_EXP = 500;
    static final int DINA_TO_GOLD = 100, FINISH_QUEST_DINA = 3, CURE_DINA = 1, BREED_GOLD = 50, STAKE = 50;
    static final int POND_SLOTS = 10, DECOR_SLOTS = 6, MAX_ANIMALS = 6, COIN_CAP = 5000, MAX_DECOR_LEVEL = 2;
    static final int[][] LEVELS = {{1, 4}, {2, 7}, {3, 10}, {5, 11}}; // picks to win, card count (PairGameScreen)
    static final long MINUTE = Long.getLong("fish.minute", 60000L), HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    static final Object LOCK = new Object();
    static final Map<String, Account> accounts = new HashMap<>();
    static final Map<Integer, Account> byId = new HashMap<>();
    static final Map<Integer, Session> online = new HashMap<>();
    static final List<Table> tables = new ArrayList<>();
    static final Random rnd = new Random();
    static Catalog cat;
    static int nextAccountId = 1, nextFishId = 1;

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java stubs/server/FishServer.java PORT [CATALOG]");
            System.exit(2);
        }
        System.setProperty("java.awt.headless", "true");
        cat = new Catalog(Paths.get(args.length > 1 ? args[1] : "stubs/server/catalog.txt"));
        Timer timer = new Timer("tables", true);
        timer.schedule(new TimerTask() {
            public void run() { synchronized (LOCK) { for (Table t : new ArrayList<>(tables)) t.checkTime(); tellHungry(); } }
        }, 1000, 1000);
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), Integer.parseInt(args[0])));
        System.out.println("FishServer (stand-in) listening on 127.0.0.1:" + ss.getLocalPort());
        while (true) {
            Socket sock = ss.accept();
            new Thread(new Session(sock), "client-" + sock.getPort()).start();
        }
    }

    static long clockOffset;

    static long now() { return System.currentTimeMillis() + clockOffset; }

    static void advanceClock(int minutes) {
        clockOffset += minutes * MINUTE;
        for (Session o : online.values()) if (o.table == null) o.send(out(-20));
    }

    static Out out(int kind) { return new Out(kind); }

    static void alert(Session s, String text) { s.send(out(-50).u(text)); }

    static int clampShort(long v) { return (int) Math.max(-32768, Math.min(32767, v)); }

    /** Reads one number whose width (1, 2 or 4 bytes) is whatever is left for it in the payload. */
    static int flex(DataInputStream in, int width) throws IOException {
        if (width >= 4) return in.readInt();
        if (width >= 2) return in.readShort();
        if (width == 1) return in.readByte();
        return 0;
    }

    // ------------------------------------------------------------------------------------------------- dispatch
    static void handle(Session s, int kind, DataInputStream in, int len) throws IOException {
        if (kind == -3) { login(s, in.readUTF(), in.readUTF(), len > 4 && in.available() > 1 ? in.readUTF() : ""); return; }
        if (kind == -1) { register(s, in.readUTF(), in.readUTF()); return; }
        if (kind == -50) { forgot(s, in.readUTF()); return; }
        if (kind == -5) { sendCatalog(s, in.readByte()); return; }
        if (kind == 99) { advanceClock(in.readInt()); return; }
        Account a = s.acc;
        if (a == null) { alert(s, "Bạn chưa đăng nhập"); return; }
        switch (kind) {
            case -4: if (!s.versionsSent) { sendVersions(s); s.versionsSent = true; } break;
            case -7: enterPond(s, flex(in, len)); break;
            case -9: enterPond(s, a.id); break;
            case -2: leaveTable(s, true); s.viewing = a.id; break;
            case -24: { int slot = flex(in, len - 1); fishSpeech(s, slot, in.readByte()); break; }
            case -14: { int vm = flex(in, len - 8); feed(s, vm, in.readInt(), in.readInt()); break; }
            case -15: sellFish(s, flex(in, len)); break;
            case -13: collect(s, a, true); break;
            case -37: collect(s, pondOwner(s, flex(in, len)), false); break;
            case -20: clean(s, pondOwner(s, flex(in, len))); break;
            case -12: treatAll(s); break;
            case -11: treatOne(s, flex(in, len)); break;
            case -10: cure(s, flex(in, len)); break;
            case -17: { int sp = flex(in, len - 2); release(s, sp, in.readShort()); break; }
            case -61: renewDecor(s, in.readShort(), in.readShort()); break;
            case -19: { int w = len / 2; upgradeDecor(s, flex(in, w), flex(in, len - w)); break; }
            case -23: deleteDecor(s, flex(in, len)); break;
            case -29: { int w = len / 2; flex(in, w); changeAvatar(s, flex(in, len - w)); break; }
            case -21: buy(s, in.readByte(), in.readShort(), in.readShort(), in.readByte()); break;
            case -62: placeDecor(s, flex(in, len)); break;
            case -59: { int w = len / 2; breed(s, flex(in, w), flex(in, len - w)); break; }
            case -52: ranking(s, flex(in, len)); break;
            case -35: friendList(s); break;
            case -6: playerList(s, flex(in, len) == 1, null); break;
            case -46: playerList(s, false, in.readUTF()); break;
            case -30: profile(s, flex(in, len)); break;
            case -16: friendRequest(s, flex(in, len)); break;
            case -31: declineFriend(s, flex(in, len)); break;
            case -32: removeFriend(s, flex(in, len)); break;
            case -33: { int to = flex(in, len - 2 - peekUtfLen(in, len)); privateMessage(s, to, in.readUTF()); break; }
            case -34: { String text = in.readUTF(); privateMessage(s, s.lastTarget, text); break; }
            case -56: gift(s, in.readInt(), in.readByte(), in.readShort(), in.readShort()); break;
            case -60: alert(s, "Hãy chọn vật phẩm trong Kho, rồi chọn \"Gửi tặng bạn bè\""); break;
            case -40: sendQuest(s); break;
            case -41: acceptQuest(s); break;
            case -42: finishQuest(s); break;
            case -8: sendDaily(s); break;
            case -39: diary(s); break;
            case -53: updateProfile(s, in.readUTF(), in.readUTF(), in.readUTF(), in.readByte()); break;
            case -51: changePassword(s, in.readUTF(), in.readUTF()); break;
            case -54: exchange(s, flex(in, len)); break;
            case -36: topUpOptions(s); break;
            case -49: in.readUTF(); alert(s, "Máy chủ thử nghiệm không nhận thẻ nạp tiền. Tài khoản của bạn không được cộng tiền."); break;
            case 1: case 2: joinRoom(s, flex(in, len), null); break;
            case 3: leaveTable(s, false); s.send(out(0)); enterPond(s, a.id); break;
            case 5: { int room = in.readByte(); joinRoom(s, room, s.table); break; }
            case 13: joinTable(s, in.readByte(), in.readByte()); break;
            case 4: leaveTable(s, false); break;
            case 6: in.readShort(); setReady(s, in.readBoolean()); break;
            case 7: startRound(s); break;
            case 8: inviteList(s); break;
            case 9: in.readShort(); inviteToTable(s, flex(in, len - 2)); break;
            case 10: in.readShort(); kick(s, flex(in, len - 2)); break;
            case 11: in.readShort(); tableChat(s, in.readUTF()); break;
            case 12: if (s.table != null) s.table.timeout(a); break;
            case 17: picks(s, in, len); break;
            case 18: { in.skipBytes(len - 8); if (s.table != null) s.table.pair(a, in.readInt(), in.readInt()); break; }
            default: System.out.println("unknown request kind " + kind + " (" + len + " bytes) from " + a.name);
        }
    }

    /** -33: the int before the UTF may be 1, 2 or 4 bytes wide; find the UTF's length by trying the widths. */
    static int peekUtfLen(DataInputStream in, int len) throws IOException {
        in.mark(len);
        byte[] b = new byte[len];
        in.readFully(b);
        in.reset();
        for (int w : new int[]{4, 2, 1}) {
            if (len >= w + 2 && (((b[w] & 255) << 8) | (b[w + 1] & 255)) == len - w - 2) return len - w - 2;
        }
        return len - 6;
    }

    static void picks(Session s, DataInputStream in, int len) throws IOException {
        // (cardId, tableId) are 2 or 8 bytes; then byte count + count ints. len - 1 - 4n is 2 or 8.
        int head = (len % 4 == 3) ? 2 : 8;
        in.skipBytes(head);
        int n = in.readByte();
        int[] p = new int[Math.max(0, n)];
        for (int i = 0; i < p.length; i++) p[i] = in.readInt();
        Table t = s.table;
        if (t == null || !t.playing || t.mode != 3) alert(s, "Không có ván chơi nào đang diễn ra");
        else if (t.state.getOrDefault(s.acc.id, 1) != 0) alert(s, "Bạn đã hết lượt chọn ở ván này");
        else t.picks(s.acc, p);
    }

    // ------------------------------------------------------------------------------------------------- account
    static void register(Session s, String user, String pass) {
        user = user.trim();
        if (!user.matches("[A-Za-z0-9_]{3,20}")) { alert(s, "Tài khoản phải có 3 đến 20 ký tự: chữ, số hoặc _"); return; }
        if (pass.length() < 4 || pass.length() > 30) { alert(s, "Mật khẩu phải có 4 đến 30 ký tự"); return; }
        if (accounts.containsKey(user.toLowerCase())) { alert(s, "Tài khoản " + user + " đã có người sử dụng"); return; }
        Account a = new Account(nextAccountId++, user, pass);
        accounts.put(user.toLowerCase(), a);
        byId.put(a.id, a);
        a.note("Tài khoản được tạo với " + a.gold + " Gold và " + a.dina + " Dina");
        System.out.println("registered " + user + " id " + a.id);
        s.send(out(-1).u(user).u(pass));
        alert(s, "Đăng ký thành công tài khoản " + user + ". Bạn có " + a.gold + " Gold và " + a.dina + " Dina, hãy đăng nhập để bắt đầu.");
    }

    static void forgot(Session s, String user) {
        Account a = accounts.get(user.trim().toLowerCase());
        if (a == null) alert(s, "Tài khoản " + user.trim() + " không tồn tại");
        else alert(s, "Đã ghi nhận yêu cầu lấy lại mật khẩu cho tài khoản " + a.name + ". Máy chủ thử nghiệm không gửi tin nhắn; hãy liên hệ người quản trị.");
    }

    static void login(Session s, String user, String pass, String version) {
        Account a = accounts.get(user.trim().toLowerCase());
        if (a == null) { alert(s, "Tài khoản " + user.trim() + " không tồn tại, hãy đăng ký"); return; }
        if (!a.pass.equals(pass)) { alert(s, "Sai mật khẩu cho tài khoản " + a.name); return; }
        if (s.acc != null) logout(s);
        Session old = online.get(a.id);
        if (old != null && old != s) {
            alert(old, "Tài khoản của bạn vừa đăng nhập ở nơi khác");
            logout(old);
            old.close();
        }
        s.acc = a;
        s.viewing = a.id;
        s.welcomePending = true;
        online.put(a.id, s);
        a.lastLogin = now();
        System.out.println("login " + a.name + " (version '" + version + "')");
        s.send(playerData(a));
        sendVersions(s);
        s.versionsSent = true;
        s.send(out(-67).b(0));
    }

    static Out playerData(Account a) {
        return out(-3).i(a.id).u(a.name).i(a.level()).i(a.gold).i(a.dina).i(a.avatar)
                .u("Online").u(title(a.level())).u("Tham gia từ " + new SimpleDateFormat("dd/MM/yyyy").format(new Date(a.created)))
                .i(a.exp).u(a.fullName).u(a.contact).u(a.address).b(a.gender).h(1);
    }

    static String title(int level) {
        String[] t = {"Ngư dân tập sự", "Ngư dân", "Chủ hồ nhỏ", "Chủ hồ", "Đại ngư gia"};
        return t[Math.min(t.length - 1, level / 3)];
    }

    static void logout(Session s) {
        if (s.acc == null) return;
        leaveTable(s, false);
        if (online.get(s.acc.id) == s) online.remove(s.acc.id);
        System.out.println("logout " + s.acc.name);
        s.acc = null;
    }

    static void changePassword(Session s, String oldPass, String newPass) {
        if (!s.acc.pass.equals(oldPass)) { alert(s, "Mật khẩu cũ không đúng"); return; }
        if (newPass.length() < 4 || newPass.length() > 30) { alert(s, "Mật khẩu mới phải có 4 đến 30 ký tự"); return; }
        s.acc.pass = newPass;
        s.acc.note("Bạn đã đổi mật khẩu");
        alert(s, "Đổi mật khẩu thành công");
    }

    static void updateProfile(Session s, String fullName, String contact, String address, int gender) {
        if (fullName.length() > 60 || contact.length() > 60 || address.length() > 100 || gender < 0 || gender > 1) {
            s.send(out(-53).b(0));
            return;
        }
        Account a = s.acc;
        a.fullName = fullName.trim();
        a.contact = contact.trim();
        a.address = address.trim();
        a.gender = gender;
        s.send(out(-53).b(1).u(a.fullName).u(a.contact).u(a.address).b(a.gender));
    }

    // ------------------------------------------------------------------------------------------------- catalogs
    static final int[] VERSION_CATEGORIES = {0, 1, 2, 3, 4, 5, 7}; // 6 (special) is left out: the client never counts it down
    static final String[] CATEGORY_NAMES = {"Cá", "Chậu", "Động vật", "Trang trí", "Tạp hóa", "Thức ăn", "Đặc biệt", "Avatar"};

    static void sendVersions(Session s) {
        Out o = out(-4).b(VERSION_CATEGORIES.length);
        for (int c : VERSION_CATEGORIES) o.b(c).u(CATEGORY_NAMES[c]).i(cat.version(c));
        s.send(o);
    }

    static void sendCatalog(Session s, int category) {
        if (category < 0 || category > 7) { alert(s, "Không có danh mục " + category); return; }
        s.send(new Out(-5, cat.payload(category)));
        if (category != 1 && category != 6) s.send(out(-29).b(category));
    }

    // ------------------------------------------------------------------------------------------------- pond model
    static Account pondOwner(Session s, int id) {
        Account o = byId.get(id);
        if (o == null) o = byId.get(s.viewing);
        return o == null ? s.acc : o;
    }

    static int specialPct(Pond p, long now) {
        int pct = 0;
        for (Fish f : p.slots) if (f != null && f.special() && f.expires > now) pct = Math.max(pct, cat.fish(f.species).exp);
        return pct;
    }

    static boolean anySpecial(Pond p, long now) {
        for (Fish f : p.slots) if (f != null && f.special() && f.expires > now) return true;
        return false;
    }

    static long growNeeded(Fish f, int pct) { return cat.fish(f.species).grow * MINUTE * (100 - pct) / 100; }

    static long hungerPeriod(Fish f) { return Math.max(5, cat.fish(f.species).grow / 2) * MINUTE; }

    static long sickAt(Pond p, long now) { return p.lastClean + (anySpecial(p, now) ? 48 : 18) * HOUR; }

    static boolean dirty(Pond p, long now) { return now >= p.lastClean + (anySpecial(p, now) ? 42 : 12) * HOUR; }

    /** Brings every fish of the pond up to now: expiry, sickness, growth and coins. */
    static void advance(Account owner) {
        Pond p = owner.pond;
        long now = now();
        int pct = specialPct(p, now);
        long sickAt = sickAt(p, now);
        for (int i = 0; i < p.slots.length; i++) {
            Fish f = p.slots[i];
            if (f == null) continue;
            if (f.special()) {
                if (now >= f.expires) { p.slots[i] = null; owner.note(cat.fish(f.species).name + " đã hết hạn và rời khỏi hồ"); }
                continue;
            }
            long sickFrom = Long.MAX_VALUE;
            if (f.sick) sickFrom = f.lastTick;
            else if (now >= sickAt && f.lastTreated < sickAt) { sickFrom = Math.max(sickAt, f.lastTick); f.sick = true; }
            long end = Math.min(now, Math.min(f.fedUntil, sickFrom));
            if (end > f.lastTick) {
                long prod = end - f.lastTick;
                long need = growNeeded(f, pct);
                if (f.growth < need) { long g = Math.min(prod, need - f.growth); f.growth += g; prod -= g; }
                Entry t = cat.fish(f.species);
                if (prod > 0 && t.coin > 0 && t.every > 0) {
                    f.coinMs += prod;
                    long drops = f.coinMs / (t.every * MINUTE);
                    f.coinMs %= t.every * MINUTE;
                    p.coins = (int) Math.min(COIN_CAP, p.coins + drops * t.coin);
                }
            }
            f.lastTick = now;
        }
    }

    static boolean grown(Fish f, Pond p, long now) { return f.special() || f.growth >= growNeeded(f, specialPct(p, now)); }

    static boolean hungry(Fish f, long now) { return !f.special() && now >= f.fedUntil; }

    static int minutesToGrow(Fish f, Pond p, long now) {
        if (grown(f, p, now)) return 0;
        return (int) ((growNeeded(f, specialPct(p, now)) - f.growth + MINUTE - 1) / MINUTE);
    }

    static int fishState(Fish f, Pond p, long now) {
        return (f.sick ? 1 : 0) | (hungry(f, now) ? 2 : 0) | (grown(f, p, now) ? 4 : 0);
    }

    static long hungerChecked;

    /** Sends -15 to each player looking at a pond (not at a table) for each fish of it that turned hungry since the last look. */
    static void tellHungry() {
        long now = now();
        for (Session s : online.values()) {
            Account owner = byId.get(s.viewing);
            if (owner == null || s.table != null) continue;
            for (int i = 0; i < POND_SLOTS; i++) {
                Fish f = owner.pond.slots[i];
                if (f == null || f.fedUntil <= hungerChecked || !hungry(f, now)) continue;
                advance(owner);
                s.send(fishUpdate(i, f, owner.pond));
            }
        }
        hungerChecked = now;
    }

    static Out fishUpdate(int slot, Fish f, Pond p) {
        long now = now();
        if (f == null) return out(-15).h(slot).h(-1).i(0).h(0).b(0);
        return out(-15).h(slot).h(f.species).i((int) (f.growth / MINUTE)).h(clampShort(minutesToGrow(f, p, now))).b(fishState(f, p, now));
    }

    static void enterPond(Session s, int ownerId) {
        Account owner = byId.get(ownerId);
        if (owner == null) { alert(s, "Không tìm thấy hồ cá này"); return; }
        leaveTable(s, true);
        Account a = s.acc;
        s.viewing = owner.id;
        if (owner != a) {
            s.lastTarget = owner.id;
            owner.note(a.name + " đã ghé thăm hồ của bạn");
            progress(a, 6);
        }
        s.send(pondData(owner, owner == a));
        if (owner == a) {
            s.send(out(-41).h(0).i(a.gold).i(a.dina));
            s.send(out(-11).i(a.exp));
            if (s.welcomePending) {
                s.welcomePending = false;
                for (int from : a.requestsIn) { Account f = byId.get(from); if (f != null) s.send(out(-16).u(f.name).b(0).i(f.id).i(1)); }
                for (Object[] m : a.inbox) s.send(out(-34).i((Integer) m[0]).u((String) m[1]).u((String) m[2]));
                a.inbox.clear();
                if (!a.welcomed) {
                    a.welcomed = true;
                    s.send(out(-38).u("Chào mừng " + a.name + " đến với hồ cá! Bạn có " + a.gold + " Gold, " + a.dina
                            + " Dina và vài chú cá trong Kho. Hãy thả cá, cho cá ăn và vệ sinh bể thường xuyên."));
                }
            }
        }
    }

    static Out pondData(Account owner, boolean own) {
        advance(owner);
        Pond p = owner.pond;
        long now = now();
        Out o = out(-7).i(owner.id).h(POND_SLOTS);
        for (int i = 0; i < POND_SLOTS; i++) {
            o.l(i);
            Fish f = p.slots[i];
            if (f == null) { o.h(-1); continue; }
            boolean fed = !hungry(f, now);
            o.h(f.species).b(f.gender).i(f.uid).i((int) (f.growth / MINUTE))
                    .i(f.special() ? Integer.MAX_VALUE : fed ? (int) ((f.fedUntil - now + MINUTE - 1) / MINUTE) : 0)
                    .b(f.sick ? 1 : 0).h(clampShort(minutesToGrow(f, p, now))).b(fed && !f.sick ? 1 : 0);
            if (f.species >= 35 && f.species <= 37) o.h(clampShort((f.expires - now + DAY - 1) / DAY));
        }
        o.h(p.animals.size());
        for (int id : p.animals) o.h(id).b(0).z(true);
        o.l(owner.exp).l(p.coins);
        o.h(DECOR_SLOTS);
        for (Deco d : p.decor) {
            if (d == null) { o.h(-1); continue; }
            o.h(d.toy).i((int) Math.max(0, (d.expires - now) / 1000)).b(d.level);
        }
        if (own) {
            List<int[]> inv = new ArrayList<>();
            int[] animals = new int[128];
            for (int id : p.animals) animals[id]++;
            for (int g : new int[]{0, 8, 2, 3, 4, 5, 7})
                for (int id = 1; id < 128; id++) {
                    int n = g == 2 ? animals[id] : owner.store[g][id];
                    if (n > 0) inv.add(new int[]{g, id, n});
                }
            o.h(inv.size());
            for (int[] e : inv) o.b(e[0]).h(e[1]).i(e[2]);
        }
        return o;
    }

    // ------------------------------------------------------------------------------------------------- pond jobs
    static void fishSpeech(Session s, int slot, int action) {
        Account owner = pondOwner(s, s.viewing);
        advance(owner);
        Pond p = owner.pond;
        long now = now();
        Fish f = slot >= 0 && slot < POND_SLOTS ? p.slots[slot] : null;
        if (f == null) { s.send(out(-24).h(-1)); return; }
        Entry t = cat.fish(f.species);
        String text;
        if (f.special()) text = "Tôi là " + t.name + ", còn " + ((f.expires - now + DAY - 1) / DAY) + " ngày ở hồ này";
        else if (f.sick) text = "Tôi bị bệnh rồi, chữa cho tôi với!";
        else if (hungry(f, now)) text = "Đói quá, cho tôi ăn đi!";
        else if (dirty(p, now)) text = "Nước hồ bẩn quá, vệ sinh bể đi!";
        else if (!grown(f, p, now)) {
            int left = minutesToGrow(f, p, now);
            text = action % 2 == 0 ? "Còn " + left + " phút nữa tôi sẽ trưởng thành" : "No quá, cảm ơn " + s.acc.name + "!";
        } else {
            text = action % 2 == 0 ? "Tôi đã lớn, bán được " + t.sell * (100 + specialPct(p, now)) / 100 + " Gold đấy"
                    : "Hồ đang có " + p.coins + " Gold chờ lượm";
        }
        s.send(out(-24).h(slot).u(text));
    }

    static void feed(Session s, int viewMode, int slot, int foodId) {
        Account a = s.acc, owner = pondOwner(s, viewMode);
        advance(owner);
        long now = now();
        Fish f = slot >= 0 && slot < POND_SLOTS ? owner.pond.slots[slot] : null;
        if (f == null) { s.send(out(-14).h(slot).h(-1).h(foodId).b(0).i(0)); return; }
        if (foodId <= 0 || foodId >= 128 || a.store[5][foodId] <= 0) {
            foodId = 0;
            for (int id = 1; id < 128; id++) if (a.store[5][id] > 0 && cat.get(5, id) != null) { foodId = id; break; }
        }
        if (foodId == 0) {
            s.send(out(-14).h(slot).h(f.species).h(0).b(0).i(0));
            alert(s, "Bạn không còn thức ăn, mời bạn vào cửa hàng để mua");
            return;
        }
        if (!hungry(f, now)) { s.send(out(-14).h(slot).h(f.species).h(foodId).b(0).i(0)); return; }
        a.store[5][foodId]--;
        f.fedUntil = now + hungerPeriod(f);
        int gained = cat.get(5, foodId).exp + (owner != a ? 1 : 0);
        a.exp += gained;
        s.send(out(-14).h(slot).h(f.species).h(foodId).b(1).i(gained));
        s.send(fishUpdate(slot, f, owner.pond));
        s.send(out(-12).b(0).b(foodId).h(a.store[5][foodId]));
        s.send(out(-11).i(a.exp));
        if (owner != a) {
            owner.note(a.name + " đã cho " + cat.fish(f.species).name + " trong hồ của bạn ăn");
            Session os = online.get(owner.id);
            if (os != null && os.viewing == owner.id && os.table == null) os.send(fishUpdate(slot, f, owner.pond));
        }
        progress(a, 1);
    }

    static void sellFish(Session s, int slot) {
        Account a = s.acc;
        advance(a);
        Pond p = a.pond;
        long now = now();
        Fish f = slot >= 0 && slot < POND_SLOTS ? p.slots[slot] : null;
        if (f == null) { alert(s, "Đã hết"); return; }
        if (f.special()) { alert(s, "Cá đặc biệt, không bán được"); return; }
        if (f.sick) { alert(s, "Cá bệnh, không bán được"); return; }
        if (hungry(f, now)) { alert(s, "Cá đói, không bán được"); return; }
        if (!grown(f, p, now)) { alert(s, "Cá chưa trưởng thành, không bán được"); return; }
        Entry t = cat.fish(f.species);
        int pct = specialPct(p, now);
        int price = t.sell * (100 + pct) / 100, exp = t.exp * (100 + pct) / 100;
        p.slots[slot] = null;
        a.gold += price;
        a.exp += exp;
        a.note("Bạn đã bán " + t.name + " được " + price + " Gold");
        s.send(out(-21).b(0).i(price));
        s.send(out(-11).i(a.exp));
        s.send(fishUpdate(slot, null, p));
        progress(a, 2);
    }

    static void collect(Session s, Account owner, boolean viaCollectFish) {
        Account a = s.acc;
        advance(owner);
        Pond p = owner.pond;
        int take = owner == a ? p.coins : (p.coins + 1) / 2;
        p.coins -= take;
        a.gold += take;
        if (take > 0) {
            s.send(out(-21).b(0).i(take));
            if (owner != a) owner.note(a.name + " đã lượm " + take + " Gold trong hồ của bạn");
            progress(a, 4);
        }
        s.send(viaCollectFish ? out(-13).b(0).i(take).i(a.exp) : out(-37).b(0).i(p.coins));
    }

    static void clean(Session s, Account owner) {
        Account a = s.acc;
        advance(owner);
        owner.pond.lastClean = now();
        a.exp += owner == a ? 1 : 2;
        if (owner != a) owner.note(a.name + " đã vệ sinh bể cá giúp bạn");
        s.send(out(-11).i(a.exp));
        progress(a, 3);
    }

    static boolean cureFish(Fish f) {
        if (f == null || !f.sick) return false;
        f.sick = false;
        f.lastTreated = now();
        f.lastTick = now();
        return true;
    }

    static void treatOne(Session s, int slot) {
        Account a = s.acc, owner = pondOwner(s, s.viewing);
        advance(owner);
        Fish f = slot >= 0 && slot < POND_SLOTS ? owner.pond.slots[slot] : null;
        if (f == null || !f.sick) { alert(s, "Không có cá bệnh"); return; }
        if (a.store[4][7] <= 0) { alert(s, "Bạn chưa có thuốc chữa bệnh, mời bạn vào cửa hàng để mua"); return; }
        a.store[4][7]--;
        cureFish(f);
        a.exp += 2;
        if (owner != a) owner.note(a.name + " đã chữa bệnh cho " + cat.fish(f.species).name + " của bạn");
        s.send(fishUpdate(slot, f, owner.pond));
        s.send(out(-12).b(0).b(7).h(a.store[4][7]));
        s.send(out(-11).i(a.exp));
    }

    static void treatAll(Session s) {
        Account a = s.acc, owner = pondOwner(s, s.viewing);
        advance(owner);
        int done = 0;
        boolean any = false;
        for (int i = 0; i < POND_SLOTS; i++) {
            Fish f = owner.pond.slots[i];
            if (f == null || !f.sick) continue;
            any = true;
            if (a.store[4][7] <= 0) break;
            a.store[4][7]--;
            cureFish(f);
            done++;
            s.send(fishUpdate(i, f, owner.pond));
        }
        if (!any) { alert(s, "Không có cá bệnh"); return; }
        if (done == 0) { alert(s, "Bạn chưa có thuốc chữa bệnh, mời bạn vào cửa hàng để mua"); return; }
        a.exp += 2 * done;
        s.send(out(-12).b(0).b(7).h(a.store[4][7]));
        s.send(out(-11).i(a.exp));
    }

    static void cure(Session s, int medicine) {
        Account a = s.acc, owner = pondOwner(s, s.viewing);
        advance(owner);
        medicine = Math.max(1, medicine);
        List<Integer> sick = new ArrayList<>();
        for (int i = 0; i < POND_SLOTS; i++) if (owner.pond.slots[i] != null && owner.pond.slots[i].sick) sick.add(i);
        if (sick.isEmpty()) { alert(s, "Không có cá bệnh"); return; }
        if (a.store[4][7] < medicine) { alert(s, "Bạn không đủ thuốc chữa bệnh, mời bạn vào cửa hàng để mua"); return; }
        if (a.dina < CURE_DINA) { alert(s, "Bạn không đủ Dina"); return; }
        a.store[4][7] -= medicine;
        a.dina -= CURE_DINA;
        a.exp += 2 * sick.size();
        s.send(out(-21).b(1).i(-CURE_DINA));
        s.send(out(-12).b(0).b(7).h(a.store[4][7]));
        for (int i : sick) { cureFish(owner.pond.slots[i]); s.send(fishUpdate(i, owner.pond.slots[i], owner.pond)); }
        s.send(out(-11).i(a.exp));
    }

    static void release(Session s, int species, int gender) {
        Account a = s.acc;
        gender = gender == 0 ? 0 : 8;
        Entry t = cat.fish(species);
        if (t == null || a.store[gender][species] <= 0) { alert(s, "Trong kho không có cá này"); return; }
        advance(a);
        Pond p = a.pond;
        int slot = -1;
        for (int i = 0; i < POND_SLOTS; i++) if (p.slots[i] == null) { slot = i; break; }
        if (slot < 0) { alert(s, "Hồ đã đầy, không thể thả thêm cá"); return; }
        a.store[gender][species]--;
        Fish f = new Fish(nextFishId++, species, gender, now());
        if (f.special()) f.expires = now() + t.days * DAY;
        p.slots[slot] = f;
        s.send(out(-23).h(slot).h(species).i(gender));
        progress(a, 5);
    }

    static Deco decorAt(Account a, int penId) {
        return penId >= 0 && penId < DECOR_SLOTS ? a.pond.decor[penId] : null;
    }

    static void placeDecor(Session s, int toy) {
        Account a = s.acc;
        Entry t = cat.get(3, toy);
        if (t == null || a.store[3][toy] <= 0) { alert(s, "Trong kho không có đồ trang trí này"); return; }
        int slot = -1;
        for (int i = 0; i < DECOR_SLOTS; i++) if (a.pond.decor[i] == null) { slot = i; break; }
        if (slot < 0) { alert(s, "Hồ đã đủ đồ trang trí, hãy xóa bớt"); return; }
        a.store[3][toy]--;
        a.pond.decor[slot] = new Deco(toy, now() + t.days * DAY);
        s.send(out(-61).h(slot).h(toy).h(0).h(0));
    }

    static void renewDecor(Session s, int penId, int currency) {
        Account a = s.acc;
        Deco d = decorAt(a, penId);
        if (d == null) { alert(s, "Không có đồ trang trí này"); return; }
        Entry t = cat.get(3, d.toy);
        int price = currency == 1 ? t.dina : t.gold;
        if (price <= 0) { alert(s, "Không gia hạn được bằng " + (currency == 1 ? "Dina" : "Gold")); return; }
        int cost = price * 2 / 3;
        if (!pay(a, currency == 1 ? 1 : 0, cost)) { alert(s, "Không đủ tiền"); return; }
        d.expires = now() + t.days * DAY;
        s.send(out(-21).b(currency == 1 ? 1 : 0).i(-cost));
        s.send(out(-61).h(penId).h(d.toy).h(0).h(d.level));
    }

    static void upgradeDecor(Session s, int penId, int level) {
        Account a = s.acc;
        Deco d = decorAt(a, penId);
        if (d == null) { alert(s, "Không có đồ trang trí này"); return; }
        if (d.level >= MAX_DECOR_LEVEL) { alert(s, "Đồ trang trí đã đạt cấp tối đa"); return; }
        Entry t = cat.get(3, d.toy);
        int cur = t.gold > 0 ? 0 : 1, cost = Math.max(1, (cur == 0 ? t.gold : t.dina) / 2);
        if (!pay(a, cur, cost)) { alert(s, "Không đủ tiền"); return; }
        d.level++;
        s.send(out(-21).b(cur).i(-cost));
        s.send(out(-61).h(penId).h(d.toy).h(0).h(d.level));
    }

    static void deleteDecor(Session s, int penId) {
        Account a = s.acc;
        if (decorAt(a, penId) == null) { alert(s, "Không có đồ trang trí này"); return; }
        a.pond.decor[penId] = null;
        s.send(out(-61).h(penId).h(-1).h(0).h(0));
    }

    static void changeAvatar(Session s, int avatar) {
        Account a = s.acc;
        if (avatar <= 0 || avatar >= 128 || a.store[7][avatar] <= 0) { alert(s, "Bạn chưa có avatar này"); return; }
        a.avatar = avatar;
    }

    static boolean pay(Account a, int currency, int amount) {
        if (currency == 0) { if (a.gold < amount) return false; a.gold -= amount; }
        else { if (a.dina < amount) return false; a.dina -= amount; }
        return true;
    }

    static void buy(Session s, int group, int id, int qty, int currency) {
        Account a = s.acc;
        Entry e = cat.get(group, id);
        if (e == null || group == 1 || group == 6) { alert(s, "Vật phẩm không tồn tại"); return; }
        if (qty < 1 || qty > 99) { alert(s, "Số lượng phải từ 1 đến 99"); return; }
        int price = currency == 1 ? e.dina : e.gold;
        if (price <= 0) { alert(s, e.name + " không bán bằng " + (currency == 1 ? "Dina" : "Gold")); return; }
        if (a.level() < e.level) { alert(s, "Bạn cần đạt cấp " + e.level + " để mua " + e.name); return; }
        if (group == 2 && a.pond.animals.size() + qty > MAX_ANIMALS) { alert(s, "Hồ chỉ nuôi được " + MAX_ANIMALS + " con vật"); return; }
        long total = (long) price * qty;
        if (total > Integer.MAX_VALUE || !pay(a, currency == 1 ? 1 : 0, (int) total)) {
            alert(s, "Bạn không đủ " + (currency == 1 ? "Dina" : "Gold"));
            return;
        }
        s.send(out(-21).b(currency == 1 ? 1 : 0).i((int) -total));
        if (currency == 1) { a.exp += 10 * (int) total; s.send(out(-11).i(a.exp)); }
        if (group == 2) {
            for (int i = 0; i < qty; i++) a.pond.animals.add(id);
        } else {
            a.store[group][id] += qty;
        }
        s.send(out(-20));
        a.note("Bạn đã mua " + qty + " " + e.name);
        progress(a, 7);
    }

    static void breed(Session s, int slotA, int slotB) {
        Account a = s.acc;
        advance(a);
        Pond p = a.pond;
        long now = now();
        Fish x = slotA >= 0 && slotA < POND_SLOTS ? p.slots[slotA] : null;
        Fish y = slotB >= 0 && slotB < POND_SLOTS ? p.slots[slotB] : null;
        String why = null;
        if (x == null || y == null || slotA == slotB) why = "Hãy chọn hai con cá trong hồ của bạn";
        else if (x.special() || y.special()) why = "Cá đặc biệt không lai được";
        else if (x.gender == y.gender) why = "Cần một cá đực và một cá cái";
        else if (!grown(x, p, now) || !grown(y, p, now)) why = "Cá chưa trưởng thành, không lai được";
        else if (x.sick || y.sick) why = "Cá bệnh, không lai được";
        else if (hungry(x, now) || hungry(y, now)) why = "Cá đói, không lai được";
        else if (a.gold < BREED_GOLD) why = "Lai cá cần " + BREED_GOLD + " Gold";
        if (why != null) {
            s.send(out(-59).b(0).h(slotA).h(slotB));
            alert(s, why);
            return;
        }
        a.gold -= BREED_GOLD;
        int species = Math.max(x.species, y.species), gender = a.breedCount++ % 2 == 0 ? 0 : 8;
        a.store[gender][species]++;
        x.fedUntil = now;
        y.fedUntil = now;
        a.note("Lai cá thành công: " + cat.fish(species).name + (gender == 0 ? " đực" : " cái") + " đã vào kho");
        s.send(out(-21).b(0).i(-BREED_GOLD));
        s.send(out(-59).b(1).h(slotA).h(slotB).h(gender).h(species));
        s.send(fishUpdate(slotA, x, p));
        s.send(fishUpdate(slotB, y, p));
    }

    static void exchange(Session s, int dina) {
        Account a = s.acc;
        if (dina < 1) { alert(s, "Số Dina phải lớn hơn 0"); return; }
        if (a.dina < dina) { alert(s, "Bạn không đủ Dina"); return; }
        a.dina -= dina;
        a.gold += dina * DINA_TO_GOLD;
        a.note("Bạn đã đổi " + dina + " Dina lấy " + dina * DINA_TO_GOLD + " Gold");
        s.send(out(-54).i(dina * DINA_TO_GOLD).i(dina));
    }

    static void topUpOptions(Session s) {
        Out o = out(-36);
        for (String[] e : new String[][]{{"Thẻ cào Mobi", "card_mobi"}, {"Thẻ cào Vina", "card_vina"}, {"Thẻ cào Viettel", "card_viettel"}})
            o.u(e[0] + " (máy chủ thử nghiệm: không cộng tiền)").u("NAP " + s.acc.name + " ").u(e[1]);
        o.u("Tin nhắn SMS (máy chủ thử nghiệm: không cộng tiền)").u("NAP ").u("8512");
        s.send(o);
    }

    // ------------------------------------------------------------------------------------------------- players
    static Out playerRow(Out o, Account x, boolean withGender) {
        o.i(x.id).u(x.name);
        if (withGender) o.b(x.gender);
        return o.i(x.level()).i(x.gold).i(x.dina);
    }

    static void ranking(Session s, int type) {
        List<Account> all = new ArrayList<>(byId.values());
        Comparator<Account> c = type == 1 ? Comparator.comparingInt((Account x) -> -x.gold)
                : type == 2 ? Comparator.comparingInt((Account x) -> -x.dina)
                : Comparator.comparingInt((Account x) -> -x.exp);
        all.sort(c.thenComparingInt(x -> x.id));
        if (all.size() > 20) all = all.subList(0, 20);
        Out o = out(-52).h(type).h(all.size());
        for (Account x : all) playerRow(o, x, true).i(x.avatar).z(s.acc.friends.contains(x.id)).u(x.contact).i(x.exp);
        s.send(o);
    }

    static void friendList(Session s) {
        List<Account> list = new ArrayList<>();
        for (int id : s.acc.friends) if (byId.containsKey(id)) list.add(byId.get(id));
        Out o = out(-35).h(list.size());
        for (Account x : list) playerRow(o, x, false).z(true).i(x.avatar);
        s.send(o);
    }

    static void playerList(Session s, boolean onlineOnly, String namePart) {
        List<Account> list = new ArrayList<>();
        for (Account x : byId.values()) {
            if (x == s.acc) continue;
            if (onlineOnly && !online.containsKey(x.id)) continue;
            if (namePart != null && !x.name.toLowerCase().contains(namePart.trim().toLowerCase())) continue;
            list.add(x);
        }
        list.sort(Comparator.comparing(x -> x.name.toLowerCase()));
        if (list.size() > 30) list = list.subList(0, 30);
        Out o = out(-6).h(list.size());
        for (Account x : list) playerRow(o, x, true).z(s.acc.friends.contains(x.id)).i(x.avatar).i(x.exp).u(x.contact);
        s.send(o);
    }

    static void profile(Session s, int id) {
        Account x = byId.get(id);
        if (x == null) { alert(s, "Không có thông tin"); return; }
        s.send(playerRow(out(-30), x, false).z(online.containsKey(x.id)).i(x.exp));
    }

    static Out friendAdded(Account x) { return playerRow(out(-32), x, false).i(x.exp); }

    static void friendRequest(Session s, int id) {
        Account a = s.acc, t = byId.get(id);
        if (t == null || t == a) { alert(s, "Không thể thêm bạn"); return; }
        if (a.friends.contains(t.id)) { alert(s, t.name + " đã là bạn của bạn"); return; }
        Session ts = online.get(t.id);
        if (a.requestsIn.remove(t.id)) { // t asked first: asking back accepts
            a.friends.add(t.id);
            t.friends.add(a.id);
            t.requestsIn.remove(a.id);
            a.note("Bạn và " + t.name + " đã trở thành bạn bè");
            t.note("Bạn và " + a.name + " đã trở thành bạn bè");
            s.send(friendAdded(t));
            if (ts != null) ts.send(friendAdded(a));
            return;
        }
        if (!t.requestsIn.add(a.id)) return; // already asked
        t.note(a.name + " muốn kết bạn với bạn");
        if (ts != null) ts.send(out(-16).u(a.name).b(0).i(a.id).i(1));
    }

    static void declineFriend(Session s, int id) {
        Account a = s.acc, t = byId.get(id);
        if (t == null || !a.requestsIn.remove(t.id)) return;
        deliver(t, 0, "Hệ thống", a.name + " đã từ chối lời mời kết bạn của bạn");
    }

    static void removeFriend(Session s, int id) {
        Account a = s.acc, t = byId.get(id);
        if (t == null) return;
        a.friends.remove(t.id);
        t.friends.remove(a.id);
    }

    /** -34 to the account now if online, otherwise kept for its next login. */
    static void deliver(Account to, int fromId, String fromName, String text) {
        Session ts = online.get(to.id);
        if (ts != null) ts.send(out(-34).i(fromId).u(fromName).u(text));
        else to.inbox.add(new Object[]{fromId, fromName, text});
    }

    static void privateMessage(Session s, int toId, String text) {
        Account t = byId.get(toId);
        if (t == null || t == s.acc) { alert(s, "Không có người nhận tin nhắn"); return; }
        if (text.trim().isEmpty()) return;
        s.lastTarget = t.id;
        deliver(t, s.acc.id, s.acc.name, text);
    }

    static void gift(Session s, int friendId, int group, int itemId, int count) {
        Account a = s.acc, t = byId.get(friendId);
        Entry e = cat.get(group, itemId);
        if (t == null || !a.friends.contains(t.id)) { alert(s, "Chỉ tặng được cho bạn bè"); return; }
        if (group == 2) { alert(s, "Động vật không thể gửi tặng"); return; }
        if (e == null || group == 1 || group == 6 || count < 1) { alert(s, "Không có vật phẩm để tặng"); return; }
        int keep = group == 7 && a.avatar == itemId ? 1 : 0;
        if (a.store[group][itemId] - keep < count) { alert(s, "Bạn không đủ " + e.name + " để tặng"); return; }
        a.store[group][itemId] -= count;
        t.store[group][itemId] += count;
        s.lastTarget = t.id;
        a.note("Bạn đã tặng " + t.name + " " + count + " " + e.name);
        t.note(a.name + " đã tặng bạn " + count + " " + e.name);
        s.send(out(-60).h(itemId));
        deliver(t, a.id, a.name, "Bạn nhận được quà: " + count + " " + e.name + " (trong Kho)");
        Session ts = online.get(t.id);
        if (ts != null && ts.viewing == t.id && ts.table == null) ts.send(out(-20));
    }

    static void diary(Session s) {
        List<String> lines = new ArrayList<>(s.acc.diary);
        Collections.reverse(lines);
        if (lines.size() > 30) lines = lines.subList(0, 30);
        if (lines.isEmpty()) lines = List.of("Chưa có sự kiện nào");
        Out o = out(-39).h(lines.size());
        for (String l : lines) o.u(l);
        s.send(o);
    }

    // ------------------------------------------------------------------------------------------------- quests
    static final String[] MISSION_NAMES = {"", "Cho cá ăn", "Bán cá", "Vệ sinh bể", "Lượm tiền", "Thả cá", "Thăm hồ người khác", "Mua hàng"};

    static final class Quest {
        final String name; final int gold, dina, exp; final int[][] items, missions; // items {group,id,count}; missions {kind,goal}
        Quest(String name, int gold, int dina, int exp, int[][] items, int[][] missions) {
            this.name = name; this.gold = gold; this.dina = dina; this.exp = exp; this.items = items; this.missions = missions;
        }
    }

    static final Quest[] QUESTS = {
        new Quest("Làm quen với hồ cá", 200, 0, 1500, new int[][]{{5, 1, 5}}, new int[][]{{5, 1}, {1, 3}}),
        new Quest("Người nuôi cá chăm chỉ", 300, 1, 200, new int[][]{{4, 7, 2}}, new int[][]{{3, 1}, {4, 1}}),
        new Quest("Thương lái", 500, 2, 300, new int[][]{{5, 2, 5}}, new int[][]{{2, 3}, {7, 1}}),
        new Quest("Bạn bè khắp nơi", 800, 3, 500, new int[][]{{3, 1, 1}}, new int[][]{{6, 3}, {1, 5}}),
    };

    static int today() { return (int) LocalDate.now().toEpochDay(); }

    static int[][] dailyTasks(int day) {
        int[] kinds = {1, 4, 3, 5, 6, 2};
        int[] goals = {0, 5, 1, 1, 1, 1, 2, 1};
        int[][] t = new int[3][];
        for (int i = 0; i < 3; i++) { int k = kinds[(day + i) % kinds.length]; t[i] = new int[]{k, goals[k]}; }
        return t;
    }

    static void rollDay(Account a) {
        int d = today();
        if (a.day != d) { a.day = d; a.daily = new int[8]; a.dailyClaimed = false; }
    }

    static void progress(Account a, int kind) {
        rollDay(a);
        a.daily[kind]++;
        if (a.questAccepted && a.questIndex < QUESTS.length) {
            a.quest[kind]++;
            boolean done = true;
            for (int[] m : QUESTS[a.questIndex].missions) if (a.quest[m[0]] < m[1]) done = false;
            if (done) completeQuest(a, true);
        }
        if (!a.dailyClaimed) {
            boolean done = true;
            for (int[] m : dailyTasks(a.day)) if (a.daily[m[0]] < m[1]) done = false;
            if (done) {
                a.dailyClaimed = true;
                int gold = 100 + 20 * a.level();
                reward(a, "Hoàn thành nhiệm vụ mỗi ngày", gold, 1, 50, new int[0][], true);
            }
        }
    }

    // push: tell the player (-21, -11, -34, -20); without it the client adds the reward itself (finishQuest)
    static void completeQuest(Account a, boolean push) {
        Quest q = QUESTS[a.questIndex];
        a.questIndex++;
        a.questAccepted = false;
        a.quest = new int[8];
        reward(a, "Hoàn thành nhiệm vụ \"" + q.name + "\"", q.gold, q.dina, q.exp, q.items, push);
    }

    static void reward(Account a, String what, int gold, int dina, int exp, int[][] items, boolean push) {
        a.gold += gold;
        a.dina += dina;
        a.exp += exp;
        StringBuilder text = new StringBuilder(what).append(": +").append(gold).append(" Gold");
        if (dina > 0) text.append(", +").append(dina).append(" Dina");
        text.append(", +").append(exp).append(" kinh nghiệm");
        for (int[] it : items) {
            a.store[it[0]][it[1]] += it[2];
            text.append(", ").append(it[2]).append(" ").append(cat.get(it[0], it[1]).name);
        }
        a.note(text.toString());
        Session s = online.get(a.id);
        if (!push) return;
        if (s == null) { a.inbox.add(new Object[]{0, "Hệ thống", text.toString()}); return; }
        if (gold != 0) s.send(out(-21).b(0).i(gold));
        if (dina != 0) s.send(out(-21).b(1).i(dina));
        s.send(out(-11).i(a.exp));
        s.send(out(-34).i(0).u("Hệ thống").u(text.toString()));
        if (items.length > 0 && s.viewing == a.id && s.table == null) s.send(out(-20));
    }

    // each mission: kind, name, done so far, and the values StatBar.loadValues reads for its kind (the goal last;
    // the leading 0s: any fish / any item)
    static void missions(Out o, int[][] ms, int[] done, boolean byteCount) {
        if (byteCount) o.b(ms.length); else o.h(ms.length);
        for (int[] m : ms)
            o.b(m[0]).u(MISSION_NAMES[m[0]]).h(Math.min(done[m[0]], m[1])).u((m[0] == 2 ? "0,0," : m[0] == 1 || m[0] == 6 ? "0," : "") + m[1]);
    }

    static void sendQuest(Session s) {
        Account a = s.acc;
        if (a.questIndex >= QUESTS.length) { s.send(out(-40).b(-1)); return; }
        Quest q = QUESTS[a.questIndex];
        Out o = out(-40).b(a.questIndex).i(a.questIndex + 1).i(q.gold).i(q.dina).i(q.exp).i(FINISH_QUEST_DINA).h(q.items.length);
        for (int[] it : q.items) o.b(it[0]).h(it[1]).h(it[2]);
        o.z(a.questAccepted);
        missions(o, q.missions, a.questAccepted ? a.quest : new int[8], false);
        s.send(o);
    }

    static void acceptQuest(Session s) {
        Account a = s.acc;
        if (a.questIndex >= QUESTS.length) { alert(s, "Bạn đã hoàn thành mọi nhiệm vụ"); return; }
        if (!a.questAccepted) { a.questAccepted = true; a.quest = new int[8]; a.note("Bạn đã nhận nhiệm vụ \"" + QUESTS[a.questIndex].name + "\""); }
        sendQuest(s);
    }

    static void finishQuest(Session s) {
        Account a = s.acc;
        if (a.questIndex >= QUESTS.length || !a.questAccepted) { alert(s, "Bạn chưa nhận nhiệm vụ nào"); return; }
        if (a.dina < FINISH_QUEST_DINA) { alert(s, "Bạn không đủ Dina"); return; }
        a.dina -= FINISH_QUEST_DINA;
        completeQuest(a, false);
        sendQuest(s);
    }

    static void sendDaily(Session s) {
        Account a = s.acc;
        rollDay(a);
        Out o = out(-8).h(a.day % 30000).h(100 + 20 * a.level()).h(1).h(50).h(0);
        missions(o, dailyTasks(a.day), a.daily, true);
        s.send(o);
    }

    // ------------------------------------------------------------------------------------------------- tables
    static void joinRoom(Session s, int room, Table avoid) {
        if (room != 1 && room != 2) { alert(s, "Không có phòng chơi " + room); return; }
        Table from = s.table;
        leaveTable(s, false);
        Table t = null;
        for (Table x : tables) if (x.room == room && !x.playing && x.free() >= 0 && x != avoid && x != from) { t = x; break; }
        if (t == null) for (Table x : tables) if (x.room == room && x.free() >= 0 && x != avoid && x != from) { t = x; break; }
        if (t == null) t = new Table(room);
        t.seat(s);
    }

    static void joinTable(Session s, int room, int no) {
        Table t = null;
        if (room == 0) t = s.invitedTo;
        else for (Table x : tables) if (x.room == room && x.no == no) t = x;
        if (t == null || !tables.contains(t)) { alert(s, "Bàn chơi không còn"); return; }
        if (t == s.table) return;
        if (t.playing) { alert(s, "Bàn đang chơi, hãy chờ ván sau"); return; }
        if (t.free() < 0) { alert(s, "Bàn chơi đã đầy"); return; }
        leaveTable(s, false);
        t.seat(s);
    }

    static void leaveTable(Session s, boolean sendZero) {
        Table t = s.table;
        if (t == null) return;
        s.lastTable = t;
        t.remove(s.acc);
        s.table = null;
        if (sendZero) s.send(out(0));
    }

    static void setReady(Session s, boolean ready) {
        Table t = s.table;
        if (t == null) { alert(s, "Bạn không ngồi ở bàn chơi nào"); return; }
        int i = t.index(s.acc);
        if (t.playing) { s.send(out(6).i(s.acc.id).z(t.ready[i])); alert(s, "Bàn đang chơi, không thể sẵn sàng"); return; }
        if (ready && s.acc.gold < t.stake) { s.send(out(6).i(s.acc.id).z(false)); alert(s, "Không đủ tiền cược"); return; }
        t.ready[i] = ready;
        t.broadcast(out(6).i(s.acc.id).z(ready), null);
    }

    static void startRound(Session s) {
        Table t = s.table;
        if (t == null) { alert(s, "Bạn không ngồi ở bàn chơi nào"); return; }
        if (t.owner != s.acc.id) { alert(s, "Chỉ chủ bàn mới bắt đầu được"); return; }
        if (t.playing) { alert(s, "Bàn đang chơi"); return; }
        int seated = 0;
        for (int i = 0; i < 4; i++) {
            Account x = t.seats[i];
            if (x == null) continue;
            seated++;
            if (x.id != t.owner && !t.ready[i]) { alert(s, "Còn người chưa sẵn sàng"); return; }
            if (x.gold < t.stake) { alert(s, x.name + " không đủ tiền cược"); return; }
        }
        if (seated < 2) { alert(s, "Chưa đủ người chơi"); return; }
        t.start();
    }

    static void inviteList(Session s) {
        List<Account> list = new ArrayList<>();
        for (Session o : online.values()) if (o.acc != null && o.acc != s.acc && o.table == null) list.add(o.acc);
        list.sort(Comparator.comparingInt((Account x) -> s.acc.friends.contains(x.id) ? 0 : 1).thenComparing(x -> x.name.toLowerCase()));
        if (list.size() > 20) list = list.subList(0, 20);
        Out o = out(9).h(list.size());
        for (Account x : list) o.i(x.id).u(x.name).i(x.level()).i(x.gold);
        s.send(o);
    }

    static void inviteToTable(Session s, int playerId) {
        Table t = s.table;
        Session ts = online.get(playerId);
        if (t == null) return;
        if (ts == null) { alert(s, "Người chơi không còn trực tuyến"); return; }
        ts.invitedTo = t;
        ts.send(out(-34).i(s.acc.id).u(s.acc.name).u(s.acc.name + " mời bạn chơi " + t.name + ", tiền cược " + t.stake + " Gold"));
    }

    static void kick(Session s, int playerId) {
        Table t = s.table;
        if (t == null) return;
        if (t.owner != s.acc.id) { alert(s, "Chỉ chủ bàn mới mời người khác ra được"); return; }
        if (t.playing) { alert(s, "Bàn đang chơi"); return; }
        Session ts = online.get(playerId);
        if (ts == null || ts.table != t || playerId == s.acc.id) { alert(s, "Không có người chơi"); return; }
        ts.send(out(4).u("Bạn đã bị chủ bàn " + s.acc.name + " mời ra khỏi bàn"));
        leaveTable(ts, true);
    }

    static void tableChat(Session s, String text) {
        if (s.table == null || text.trim().isEmpty()) return;
        s.table.broadcast(out(8).i(s.acc.id).u(text), s.acc);
    }

    // ------------------------------------------------------------------------------------------------- disconnect
    static void disconnect(Session s) {
        logout(s);
    }
}

/** One reply under construction: kind + payload. */
final class Out {
    final byte kind;
    private final ByteArrayOutputStream bos = new ByteArrayOutputStream();
    private final DataOutputStream d = new DataOutputStream(bos);
    private byte[] fixed;

    Out(int kind) { this.kind = (byte) kind; }

    Out(int kind, byte[] payload) { this.kind = (byte) kind; this.fixed = payload; }

    private interface W { void run() throws IOException; }

    private Out w(W w) {
        try { w.run(); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    Out b(int v) { return w(() -> d.writeByte(v)); }
    Out z(boolean v) { return w(() -> d.writeBoolean(v)); }
    Out h(int v) { return w(() -> d.writeShort(v)); }
    Out i(int v) { return w(() -> d.writeInt(v)); }
    Out l(long v) { return w(() -> d.writeLong(v)); }
    Out u(String v) { return w(() -> d.writeUTF(v)); }
    Out raw(byte[] v) { return w(() -> d.write(v)); }
    byte[] bytes() { return fixed != null ? fixed : bos.toByteArray(); }
}

/** One client connection. Requests are handled one at a time under FishServer.LOCK. */
final class Session implements Runnable {
    final Socket sock;
    private DataOutputStream out;
    Account acc;
    int viewing = -1, lastTarget = -1;
    boolean versionsSent, welcomePending;
    Table table, lastTable, invitedTo;

    Session(Socket sock) { this.sock = sock; }

    public void run() {
        try {
            sock.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(new BufferedInputStream(sock.getInputStream()));
            synchronized (this) { out = new DataOutputStream(new BufferedOutputStream(sock.getOutputStream())); }
            while (true) {
                byte kind = in.readByte();
                int len = in.readInt();
                if (len < 0 || len > (1 << 20)) throw new IOException("bad length " + len);
                byte[] data = new byte[len];
                in.readFully(data);
                synchronized (FishServer.LOCK) {
                    try {
                        FishServer.handle(this, kind, new DataInputStream(new ByteArrayInputStream(data)), len);
                    } catch (IOException e) {
                        System.out.println("request kind " + kind + ": payload too short (" + len + " bytes)");
                    } catch (RuntimeException e) {
                        System.out.println("request kind " + kind + " failed: " + e);
                        e.printStackTrace(System.out);
                    }
                }
            }
        } catch (IOException e) {
            // connection closed
        } finally {
            synchronized (FishServer.LOCK) { FishServer.disconnect(this); }
            close();
        }
    }

    void send(Out o) {
        byte[] p = o.bytes();
        synchronized (this) {
            if (out == null) return;
            try {
                out.writeByte(o.kind);
                out.writeInt(p.length);
                out.write(p);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }
    }

    void close() {
        try { sock.close(); } catch (IOException e) { /* already closed */ }
    }
}

/** One catalog line; the fields used depend on the kind. */
final class Entry {
    String kind, name;
    int id, gold, dina, level, grow, size, speed, sell, exp, coin, every, days, frames, effect, animalKind;
}

/** The catalog file, the -5 payloads built from it (with blank PNGs made here) and their versions. */
final class Catalog {
    final List<Entry> fish = new ArrayList<>(), animals = new ArrayList<>(), decor = new ArrayList<>(),
            food = new ArrayList<>(), grocery = new ArrayList<>(), avatars = new ArrayList<>();
    private final byte[][] payloads = new byte[8][];

    Catalog(Path file) throws IOException {
        int lineNo = 0;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            lineNo++;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            try {
                Entry e = new Entry();
                e.kind = f[0];
                e.id = Integer.parseInt(f[1]);
                e.name = f[2];
                int[] v = new int[f.length - 3];
                for (int i = 0; i < v.length; i++) v[i] = Integer.parseInt(f[i + 3].trim());
                switch (e.kind) {
                    case "fish":
                        e.grow = v[0]; e.gold = v[1]; e.dina = v[2]; e.size = v[3]; e.speed = v[4]; e.sell = v[5];
                        e.level = v[6]; e.exp = v[7]; e.coin = v[8]; e.every = v[9]; e.days = v[10];
                        fish.add(e); break;
                    case "animal":
                        e.gold = v[0]; e.dina = v[1]; e.level = v[2]; e.speed = v[3]; e.animalKind = v[4]; animals.add(e); break;
                    case "decor":
                        e.gold = v[0]; e.dina = v[1]; e.level = v[2]; e.days = v[3]; e.frames = Math.max(1, v[4]); decor.add(e); break;
                    case "food":
                        e.exp = v[0]; e.gold = v[1]; e.dina = v[2]; e.level = v[3]; food.add(e); break;
                    case "grocery":
                        e.gold = v[0]; e.dina = v[1]; e.effect = v[2]; grocery.add(e); break;
                    case "avatar":
                        e.gold = v[0]; e.dina = v[1]; avatars.add(e); break;
                    default: throw new IllegalArgumentException("unknown kind " + e.kind);
                }
            } catch (RuntimeException ex) {
                throw new IOException(file + ":" + lineNo + ": " + ex.getMessage(), ex);
            }
        }
        for (List<Entry> l : List.of(fish, animals, decor, food, grocery, avatars))
            for (int i = 0; i < l.size(); i++)
                if (l.get(i).id != i + 1) throw new IOException(file + ": " + l.get(i).kind + " ids must run 1..n in order");
        if (fish.size() != 37) throw new IOException(file + ": need fish ids 1..37, found " + fish.size());
        if (grocery.size() < 7) throw new IOException(file + ": grocery id 7 (the medicine) is missing");
        for (int c = 0; c < 8; c++) payloads[c] = build(c);
    }

    Entry fish(int id) { return id >= 1 && id <= fish.size() ? fish.get(id - 1) : null; }

    /** Entry by storage group: 0/8 fish, 2 animal, 3 decoration, 4 grocery, 5 food, 7 avatar. */
    Entry get(int group, int id) {
        List<Entry> l = group == 0 || group == 8 ? fish : group == 2 ? animals : group == 3 ? decor
                : group == 4 ? grocery : group == 5 ? food : group == 7 ? avatars : null;
        return l != null && id >= 1 && id <= l.size() ? l.get(id - 1) : null;
    }

    byte[] payload(int category) { return payloads[category]; }

    int version(int category) {
        CRC32 crc = new CRC32();
        crc.update(payloads[category]);
        return (int) (crc.getValue() & 0x7fffffff);
    }

    private byte[] build(int c) {
        Out o = new Out(-5).b(c);
        switch (c) {
            case 0:
                o.h(fish.size());
                for (Entry e : fish) {
                    o.h(e.id).u(e.name).h(e.id - 1).h(e.grow).i(e.gold).i(e.dina).h(e.size).h(e.speed).i(e.sell)
                            .h(e.level).i(e.exp).h(2);
                    image(o, 32, 24, 3, color(c, e.id));
                }
                break;
            case 1: o.h(0); break;
            case 2:
                o.h(animals.size());
                for (Entry e : animals) {
                    o.b(e.id).u(e.name).i(e.gold).i(e.dina).h(e.level).b(3).h(e.speed).b(e.animalKind);
                    image(o, 24, 24, 3, color(c, e.id));
                }
                break;
            case 3:
                o.h(decor.size());
                image(o, 20, 20, decor.size(), color(c, 0));
                for (Entry e : decor) {
                    o.b(e.id).h(e.id - 1).u(e.name).i(e.gold).i(e.dina).h(e.level).h(e.days).b(e.frames);
                    image(o, 32, 32, e.frames, color(c, e.id));
                }
                break;
            case 4:
                o.h(grocery.size());
                image(o, 20, 20, grocery.size(), color(c, 0));
                for (Entry e : grocery) o.b(e.id).h(e.id - 1).u(e.name).i(e.gold).i(e.dina).i(e.effect);
                break;
            case 5:
                o.h(food.size());
                image(o, 20, 20, food.size(), color(c, 0));
                for (Entry e : food) o.b(e.id).h(e.id - 1).u(e.name).b(e.exp).i(e.gold).i(e.dina).h(e.level);
                break;
            case 6: o.h(0); break;
            case 7:
                o.h(avatars.size());
                for (Entry e : avatars) o.h(e.id).u(e.name).i(e.gold).i(e.dina).h(e.id); // the client sets id := iconId
                image(o, 24, 24, avatars.size(), color(c, 0));
                break;
        }
        return o.bytes();
    }

    private static int color(int category, int id) {
        return 0x304050 + category * 0x101800 + id * 0x0a0c1e & 0xffffff;
    }

    /** IMAGE block: byte 0 (an image follows); short length; a flat-filled PNG of frameW x (frameH * frames). */
    private static void image(Out o, int frameW, int frameH, int frames, int rgb) {
        BufferedImage img = new BufferedImage(frameW, frameH * Math.max(1, frames), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < frameW; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", bos); } catch (IOException e) { throw new UncheckedIOException(e); }
        byte[] png = bos.toByteArray();
        if (png.length > 32767) throw new IllegalStateException("image too large");
        o.b(0).h(png.length).raw(png);
    }
}

final class Fish {
    final int uid, species, gender;
    long lastTick, fedUntil, growth, coinMs, lastTreated, expires;
    boolean sick;

    Fish(int uid, int species, int gender, long now) {
        this.uid = uid; this.species = species; this.gender = gender; this.lastTick = now; this.lastTreated = now;
    }

    boolean special() { return species >= 35 && species <= 37; }
}

final class Deco {
    final int toy;
    long expires;
    int level;

    Deco(int toy, long expires) { this.toy = toy; this.expires = expires; }
}

final class Pond {
    final Fish[] slots = new Fish[FishServer.POND_SLOTS];
    final List<Integer> animals = new ArrayList<>();
    final Deco[] decor = new Deco[FishServer.DECOR_SLOTS];
    long lastClean = FishServer.now();
    int coins;
}

final class Account {
    final int id;
    final String name;
    final long created = System.currentTimeMillis();
    String pass, fullName = "", contact = "", address = "";
    int gold = FishServer.START_GOLD, dina = FishServer.START_DINA, exp = FishServer.START_EXP, avatar = 1, gender;
    long lastLogin;
    final Pond pond = new Pond();
    final int[][] store = new int[9][128]; // [group][item id] -> count; group 2 (animals) lives in pond.animals
    final Set<Integer> friends = new LinkedHashSet<>(), requestsIn = new LinkedHashSet<>();
    final List<Object[]> inbox = new ArrayList<>(); // {Integer fromId, String fromName, String text} for the next login
    final LinkedList<String> diary = new LinkedList<>();
    int questIndex, day = -1, breedCount;
    boolean questAccepted, dailyClaimed, welcomed;
    int[] quest = new int[8], daily = new int[8];

    Account(int id, String name, String pass) {
        this.id = id; this.name = name; this.pass = pass;
        store[0][1] = 1;   // a male and a female of fish 1
        store[8][1] = 1;
        store[5][1] = 5;   // 5 x food 1
        store[4][7] = 1;   // 1 x medicine
        store[7][1] = 1;   // avatar 1, in use
    }

    int level() { return (int) Math.sqrt(exp / 500); }

    void note(String text) {
        diary.add(new SimpleDateFormat("dd/MM HH:mm").format(new Date()) + " " + text);
        while (diary.size() > 50) diary.removeFirst();
    }
}

/** A mini-game table: 4 seats; room 1 = find-the-fish (mode 3), room 2 = pairs (mode 2). */
final class Table {
    final int room, no, mode, stake = FishServer.STAKE;
    final String name;
    final Account[] seats = new Account[4];
    final boolean[] ready = new boolean[4];
    int owner = -1;
    boolean playing;
    // round state
    final List<Account> players = new ArrayList<>();
    final Map<Integer, Integer> score = new HashMap<>(), state = new HashMap<>(); // state 0 playing, 1 out, 2 done, 3 left
    final Map<Integer, Long> deadline = new HashMap<>();
    final Map<Integer, boolean[]> matched = new HashMap<>();
    int[][] previews, cards; // mode 3: per level, wire fish types (0-based)
    int[][] board;           // mode 2: 16 x {type, id0}
    long roundEnd;
    private static final int[] NEXT_NO = {1, 1, 1};

    private static boolean taken(int room, int no) {
        for (Table t : FishServer.tables) if (t.room == room && t.no == no) return true;
        return false;
    }

    Table(int room) {
        this.room = room;
        this.mode = room == 1 ? 3 : 2;
        int n = NEXT_NO[room];
        while (taken(room, n)) n = n % 127 + 1; // table numbers are bytes on the wire
        NEXT_NO[room] = n % 127 + 1;
        this.no = n;
        this.name = (room == 1 ? "Tìm cá thất lạc" : "Vỏ sò bí mật") + " - bàn " + n;
        FishServer.tables.add(this);
    }

    int free() { for (int i = 0; i < 4; i++) if (seats[i] == null) return i; return -1; }

    int index(Account a) { for (int i = 0; i < 4; i++) if (a != null && seats[i] == a) return i; return -1; }

    boolean seated(int id) { for (Account x : seats) if (x != null && x.id == id) return true; return false; }

    void broadcast(Out o, Account except) {
        for (Account a : seats) {
            if (a == null || a == except) continue;
            Session s = FishServer.online.get(a.id);
            if (s != null) s.send(o);
        }
    }

    void seat(Session s) {
        Account a = s.acc;
        int i = free();
        seats[i] = a;
        ready[i] = false;
        if (!seated(owner)) owner = a.id;
        s.table = this;
        Out o = FishServer.out(1).b(room).b(no).b(mode).i(owner).i(stake).u(name).b(4);
        for (int k = 0; k < 4; k++) {
            Account x = seats[k];
            if (x == null) o.i(-1).u("").i(0).i(0).i(0).i(0).z(false);
            else o.i(x.id).u(x.name).i(x.level()).i(x.gold).i(x.dina).i(x.avatar).z(ready[k]);
        }
        s.send(o);
        broadcast(FishServer.out(2).b(i).i(a.id).u(a.name).i(a.level()).i(a.gold).i(a.dina).i(a.avatar), a);
    }

    void remove(Account a) {
        int i = index(a);
        if (i < 0) return;
        seats[i] = null;
        ready[i] = false;
        broadcast(FishServer.out(3).i(a.id), null);
        if (playing && players.contains(a)) {
            boolean wasPlaying = state.get(a.id) == 0;
            state.put(a.id, 3);
            if (wasPlaying) checkEnd();
        }
        if (owner == a.id) {
            owner = -1;
            for (Account x : seats) if (x != null) { owner = x.id; break; }
            if (owner >= 0) broadcast(FishServer.out(5).i(owner), null);
        }
        if (owner < 0) FishServer.tables.remove(this); // nobody left
    }

    void start() {
        playing = true;
        players.clear(); score.clear(); state.clear(); deadline.clear(); matched.clear();
        long now = System.currentTimeMillis();
        for (Account a : seats) if (a != null) { players.add(a); score.put(a.id, 0); state.put(a.id, 0); deadline.put(a.id, now + 90_000); }
        Random r = FishServer.rnd;
        if (mode == 3) {
            previews = new int[4][];
            cards = new int[4][];
            for (int L = 0; L < 4; L++) {
                List<Integer> pool = new ArrayList<>();
                for (int t = 0; t < 34; t++) pool.add(t); // ordinary fish only (wire type = id - 1)
                Collections.shuffle(pool, r);
                int win = FishServer.LEVELS[L][0], n = FishServer.LEVELS[L][1];
                previews[L] = new int[win];
                for (int k = 0; k < win; k++) previews[L][k] = pool.get(k);
                List<Integer> deck = new ArrayList<>(pool.subList(0, n));
                Collections.shuffle(deck, r);
                cards[L] = deck.stream().mapToInt(Integer::intValue).toArray();
            }
            Out o = FishServer.out(7);
            levelLists(o, 0);
            broadcast(o, null);
        } else {
            List<int[]> kinds = new ArrayList<>();
            for (int t = 0; t < 34; t++) kinds.add(new int[]{0, t});
            for (int t = 0; t < FishServer.cat.animals.size(); t++) kinds.add(new int[]{2, t});
            for (int t = 0; t < FishServer.cat.decor.size(); t++) kinds.add(new int[]{3, t});
            Collections.shuffle(kinds, r);
            List<int[]> deck = new ArrayList<>();
            for (int k = 0; k < 8; k++) { deck.add(kinds.get(k)); deck.add(kinds.get(k)); }
            Collections.shuffle(deck, r);
            board = deck.toArray(new int[0][]);
            for (Account a : players) matched.put(a.id, new boolean[16]);
            roundEnd = now + 90_000;
            Out o = FishServer.out(7).b(16);
            for (int[] c : board) o.b(c[0]).b(c[1]);
            broadcast(o, null);
        }
    }

    private void levelLists(Out o, int L) {
        o.b(previews[L].length);
        for (int t : previews[L]) o.b(t);
        o.b(cards[L].length);
        for (int t : cards[L]) o.b(t);
    }

    private void send(Account a, Out o) {
        Session s = FishServer.online.get(a.id);
        if (s != null && s.table == this) s.send(o);
    }

    /** Mode 3: the picks (cursor indices) of a player still playing, for its current level. */
    void picks(Account a, int[] p) {
        int L = score.get(a.id);
        Set<Integer> want = new HashSet<>();
        for (int t : previews[L]) want.add(t);
        Set<Integer> seen = new HashSet<>();
        boolean right = p.length == previews[L].length;
        for (int k : p) {
            if (k < 0 || k >= cards[L].length || !seen.add(k) || !want.contains(cards[L][k])) right = false;
        }
        if (!right) {
            state.put(a.id, 1);
            send(a, FishServer.out(17).i(-2));
            broadcast(FishServer.out(17).i(a.id), a);
        } else {
            score.put(a.id, ++L);
            broadcast(FishServer.out(15).i(a.id).u(L + "/4"), null);
            if (L >= 4) {
                state.put(a.id, 2);
                broadcast(FishServer.out(17).i(a.id), null);
            } else {
                deadline.put(a.id, System.currentTimeMillis() + 90_000);
                Out o = FishServer.out(18).b(L);
                levelLists(o, L);
                send(a, o);
            }
        }
        checkEnd();
    }

    void timeout(Account a) {
        if (!playing || mode != 3 || state.getOrDefault(a.id, 1) != 0) return;
        state.put(a.id, 1);
        send(a, FishServer.out(17).i(-1));
        broadcast(FishServer.out(17).i(a.id), a);
        checkEnd();
    }

    /** Mode 2: two positions the player says match. */
    void pair(Account a, int p1, int p2) {
        if (!playing || mode != 2 || state.getOrDefault(a.id, 1) != 0) return;
        boolean[] m = matched.get(a.id);
        if (p1 < 0 || p1 >= 16 || p2 < 0 || p2 >= 16 || p1 == p2 || m[p1] || m[p2]
                || board[p1][0] != board[p2][0] || board[p1][1] != board[p2][1]) {
            Session s = FishServer.online.get(a.id);
            if (s != null) FishServer.alert(s, "Hai vỏ sò không giống nhau");
            return;
        }
        m[p1] = m[p2] = true;
        int n = score.get(a.id) + 1;
        score.put(a.id, n);
        broadcast(FishServer.out(18).i(a.id).u(n + "/8").b(p1).b(p2), null);
        if (n >= 8) { state.put(a.id, 2); checkEnd(); }
    }

    void checkTime() {
        if (!playing) return;
        long now = System.currentTimeMillis();
        if (mode == 2) { if (now > roundEnd) finish(); return; }
        for (Account a : new ArrayList<>(players))
            if (state.get(a.id) == 0 && now > deadline.get(a.id)) timeout(a);
    }

    void checkEnd() {
        if (!playing) return;
        for (Account a : players) if (state.get(a.id) == 0) return;
        finish();
    }

    /** Ends the round: losers pay the stake, winners (best score, still seated) share it; kind 21 to the table. */
    void finish() {
        if (!playing) return;
        playing = false;
        int best = -1;
        for (Account a : players) if (state.get(a.id) != 3) best = Math.max(best, score.get(a.id));
        List<Account> winners = new ArrayList<>(), losers = new ArrayList<>();
        for (Account a : players) (state.get(a.id) != 3 && score.get(a.id) == best ? winners : losers).add(a);
        Map<Integer, Integer> amount = new HashMap<>();
        int pot = 0;
        for (Account a : losers) { int pay = Math.min(stake, Math.max(0, a.gold)); a.gold -= pay; pot += pay; amount.put(a.id, -pay); }
        for (Account a : winners) { int share = pot / winners.size(); a.gold += share; amount.put(a.id, share); }
        Out o = FishServer.out(21).b(players.size());
        for (Account a : players) o.i(a.id).b(0).i(amount.get(a.id));
        broadcast(o, null);
        for (Account a : players) {
            int v = amount.get(a.id);
            a.note((v > 0 ? "Thắng " + v : v < 0 ? "Thua " + (-v) : "Hòa, không mất") + " Gold ở " + name);
        }
        Arrays.fill(ready, false);
    }
}
