/*
 * Keeps one shared socket connection and turns game requests into framed messages. connect opens
 * the socket, its two data streams and a reader thread; run reads frames until the stream fails
 * and hands each to PacketHandler. Every public request method picks a kind code and boxes its
 * arguments for the private send, which serialises them into a Packet buffer and then writes the
 * frame. The connection field doubles as the open flag: null means closed, so send drops requests
 * and connect may open again. Failures on either side clear it and report through PacketHandler.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import main.GameCanvas;

/**
 * The connection to the game's server and every request the game sends. Each message, both ways, is
 * "byte kind; int length; payload"; a request's payload is its arguments in call order. A reader thread
 * hands each message the server sends to PacketHandler, one at a time with the game loop.
 */
public final class NetworkClient implements Runnable {
   /**
    * Created on the first getInstance call and then shared by every caller.
    */
   private static NetworkClient instance;
   private StreamConnection connection;
   private DataInputStream in;
   private DataOutputStream out;
   private int serverId;
   /**
    * host and port are set only after a successful open; reconnect reuses them.
    */
   private String host;
   private int port;

   public static NetworkClient getInstance() {
      if (instance == null) {
         instance = new NetworkClient();
      }

      return instance;
   }

   /** Opens the connection unless it is open; a failure says "Không thể kết nối" (PacketHandler.reset). */
   public final synchronized void connect(String host, int port) {
      // An open connection is kept as is: a second call, even to another host, returns without
      // touching the streams or starting another reader.
      if (this.connection != null) {
         return;
      }
      try {
         this.connection = (StreamConnection)Connector.open("socket://" + host + ":" + port);
         this.in = this.connection.openDataInputStream();
         this.out = this.connection.openDataOutputStream();
         // Stored only after both streams opened, so reconnect goes back to the last server that
         // was reached.
         this.host = host;
         this.port = port;
         // Each successful open starts one reader thread, which runs the loop in run against the
         // streams just set.
         new Thread(this).start();
      } catch (IOException e) {
         // Cleared so that a later connect can try again.
         this.connection = null;
         PacketHandler.getInstance().onConnectFailed();
      }
   }

   /** Connects again to the last server, for a new log-in after the connection was lost. */
   public final void reconnect() {
      // Goes through connect, so it does nothing while the connection is still open.
      connect(this.host, this.port);
   }

   public final void setServerId(int serverId) {
      this.serverId = serverId;
   }

   /**
    * On a deliberate close, clearing connection makes the blocked reader's later IOException count
    * as expected, so run does not call onConnectionLost for it.
    */
   public final synchronized void close() {
      if (this.connection != null) {
         try {
            this.connection.close();
         } catch (IOException e) {
            // already closed
         }
         this.connection = null;
      }
   }

   public final void run() {
      // The reader keeps its own copy of the stream: after close and a new connect, this.in points
      // to the new stream, and the check below sees the mismatch and stays silent for the old
      // thread.
      DataInputStream reader = this.in;
      try {
         while (true) {
            byte kind = reader.readByte();
            byte[] payload = new byte[reader.readInt()];
            // readFully blocks until the whole payload has arrived; end of stream raises
            // EOFException, an IOException, which ends the loop.
            reader.readFully(payload);
            Packet message = new Packet(kind, payload);
            // Anything a handler throws is printed, and the loop goes on to the next message.
            synchronized (GameCanvas.class) {
               try {
                  PacketHandler.getInstance().onPacket(message);
               } catch (Throwable t) {
                  t.printStackTrace();
               }
            }
         }
      } catch (IOException e) {
         boolean lost;
         // Only the thread of the current connection, when nobody closed it first, clears it and
         // reports the loss; a close or a newer connection keeps this old thread silent.
         synchronized (this) {
            lost = this.in == reader && this.connection != null;
            if (lost) {
               this.connection = null;
            }
         }
         if (lost) {
            // Reported outside the lock, after connection has been cleared.
            PacketHandler.getInstance().onConnectionLost();
         }
      }
   }

   /** Sends one request: each argument as a String (UTF), Integer, Short, Byte, Boolean or int[] (byte count, ints). */
   private synchronized void send(int kind, Object[] args) {
      // With no connection the request is dropped without notice; callers get no error.
      if (this.connection == null) {
         return;
      }
      // The payload is built in the Packet's buffer first, because its length must be written
      // before it.
      Packet message = new Packet((byte)kind);
      try {
         DataOutputStream w = message.getWriter();
         for (int i = 0; i < args.length; ++i) {
            Object a = args[i];
            if (a instanceof String) {
               w.writeUTF((String)a);
            } else if (a instanceof Integer) {
               w.writeInt(((Integer)a).intValue());
            } else if (a instanceof Short) {
               w.writeShort(((Short)a).shortValue());
            } else if (a instanceof Byte) {
               w.writeByte(((Byte)a).byteValue());
            } else if (a instanceof Boolean) {
               w.writeBoolean(((Boolean)a).booleanValue());
            } else {
               // Any other argument must be an int[]; otherwise the cast throws
               // ClassCastException, which the IOException handler below does not catch.
               int[] values = (int[])a;
               // The count goes as one byte (its low eight bits), then four bytes per int: three
               // values make 1 + 12 = 13 payload bytes.
               w.writeByte(values.length);
               for (int j = 0; j < values.length; ++j) {
                  w.writeInt(values[j]);
               }
            }
         }
         byte[] payload = message.toByteArray();
         // Frame order is kind byte, payload length, payload; send is synchronized, so frames from
         // different threads never interleave on out.
         this.out.writeByte(kind);
         this.out.writeInt(payload.length);
         this.out.write(payload);
         this.out.flush();
      } catch (IOException e) {
         // close runs first, so the reader, failing afterwards on the same socket, finds
         // connection null and does not report the loss too.
         close();
         PacketHandler.getInstance().onConnectionLost();
      }
   }

   /**
    * The shorthands box ints as Integer (four bytes each) and bytes as Byte (one byte each); for
    * example, leaveRoom's room and table make 2 payload bytes, and sendTimeout's make 8.
    */
   private void send(int kind) {
      send(kind, new Object[0]);
   }

   private void send(int kind, int value) {
      send(kind, new Object[] {new Integer(value)});
   }

   private void send(int kind, int a, int b) {
      send(kind, new Object[] {new Integer(a), new Integer(b)});
   }

   private void send(int kind, byte room, byte table) {
      send(kind, new Object[] {new Byte(room), new Byte(table)});
   }

   /** Logs in. */
   public final void login(String user, String pass, String version) {
      // Each string goes through writeUTF as a two-byte length and then modified UTF-8 bytes, in
      // user, pass, version order.
      send(-3, new Object[] {user, pass, version});
   }

   /** Registers a new account. */
   public final void register(String user, String pass) {
      send(-1, new Object[] {user, pass});
   }

   public final void sendUsername(String user) {
      send(-50, new Object[] {user});
   }

   /** After -3: asks for the catalogs' versions (-4). */
   public final void requestCatalogVersions() {
      send(-4);
   }

   /** One catalog (-5). */
   public final void requestCatalog(int category) {
      // The category is cast to byte, so only its low eight bits are sent.
      send(-5, new Object[] {new Byte((byte)category)});
   }

   public final void enterPond(int ownerId) {
      // enterPond, requestPond and requestHome all send kind -7 with one int.
      send(-7, ownerId);
   }

   public final void requestPond(int userId) {
      send(-7, userId);
   }

   public final void requestHome(int zoneId) {
      send(-7, zoneId);
   }

   public final void showLobby() {
      send(-9);
   }

   public final void exit(int mode) {
      send(-2, mode);
   }

   public final void sendFishAction(int slot, byte action) {
      // The payload is a four-byte slot and then one action byte, five bytes in all.
      send(-24, new Object[] {new Integer(slot), new Byte(action)});
   }

   public final void sendFishAte(int viewMode, int slot, int foodId) {
      send(-14, new Object[] {new Integer(viewMode), new Integer(slot), new Integer(foodId)});
   }

   public final void sellFish(int slot) {
      send(-15, slot);
   }

   public final void collectFish(int mode) {
      send(-13, mode);
   }

   public final void collectCoins(int mapId) {
      send(-37, mapId);
   }

   public final void requestClean(int mapId) {
      send(-20, mapId);
   }

   public final void treatFish(int mode) {
      send(-12, mode);
   }

   public final void treatWithMedicine(int slot) {
      send(-11, slot);
   }

   public final void requestCure(int count) {
      send(-10, count);
   }

   public final void releaseFish(int speciesId, short gender) {
      // An int species, then a two-byte gender: six payload bytes.
      send(-17, new Object[] {new Integer(speciesId), new Short(gender)});
   }

   public final void renewDecor(short penId, short currency) {
      send(-61, new Object[] {new Short(penId), new Short(currency)});
   }

   public final void upgradePen(int penId, int level) {
      send(-19, penId, level);
   }

   public final void deletePen(int penId) {
      send(-23, penId);
   }

   public final void changeAvatar(int playerId, int avatar) {
      send(-29, playerId, avatar);
   }

   /** Buys quantity (1..99) of a catalog item: group 0 male fish, 8 female fish, 2 animal, 3 decoration, 4 grocery, 5 food, 7 avatar; currency 0 Gold, 1 Dina. */
   public final void buyItem(byte group, short itemId, short quantity, byte currency) {
      // The payload is the group byte, item short, quantity short and currency byte, six bytes in
      // this order.
      send(-21, new Object[] {new Byte(group), new Short(itemId), new Short(quantity), new Byte(currency)});
   }

   /** Places a decoration from storage in a free decoration slot of the own pond. */
   public final void placeDecor(short toyId) {
      send(-62, new Object[] {new Short(toyId)});
   }

   public final void requestRanking(int type) {
      send(-52, type);
   }

   public final void requestFriendList() {
      send(-35);
   }

   public final void requestInvites() {
      send(-35);
   }

   public final void requestList(int mode) {
      send(-6, mode);
   }

   public final void sendFriendRequest(int userId) {
      send(-16, userId);
   }

   public final void addFriend(int userId) {
      send(-16, userId);
   }

   public final void removeFriend(int userId) {
      send(-32, userId);
   }

   /** Players whose name contains namePart (-6). */
   public final void findPlayers(String namePart) {
      send(-46, new Object[] {namePart});
   }

   /** A player's profile (-30). */
   public final void requestProfile(int userId) {
      send(-30, userId);
   }

   public final void sendPrivateMessage(int toId, String text) {
      // An int recipient, then the text as UTF.
      send(-33, new Object[] {new Integer(toId), text});
   }

   public final void sendMessage(String text, byte type) {
      // The text comes before the type byte, while sendChat puts the room and table bytes first.
      send(-34, new Object[] {text, new Byte(type)});
   }

   public final void sendItem(int itemId, int count, String text) {
      send(-60, new Object[] {new Integer(itemId), new Integer(count), text});
   }

   /** Gives count of the item (storage group, id) to a friend (-60 to the sender). */
   public final void sendGift(int friendId, byte group, short itemId, short count) {
      // The payload is an int friend, a byte group, a short item and a short count: 9 bytes.
      send(-56, new Object[] {new Integer(friendId), new Byte(group), new Short(itemId), new Short(count)});
   }

   /** Breeds the fish of two pond slots (-59). */
   public final void breed(int slotA, int slotB) {
      send(-59, slotA, slotB);
   }

   public final void requestQuests() {
      send(-40);
   }

   public final void acceptQuest() {
      send(-41);
   }

   public final void finishQuest() {
      send(-42);
   }

   public final void requestDailyTasks() {
      send(-8);
   }

   public final void requestDiary() {
      send(-39);
   }

   /** Exchanges Dina for Gold. */
   public final void purchase(int dina) {
      send(-54, dina);
   }

   /** Asks for the top-up options (-36). */
   public final void cancelRequest() {
      send(-36);
   }

   public final void sendCard(String kind, String code, String serial) {
      send(-49, new Object[] {kind, code, serial});
   }

   /** "Cá Nhân": saves the player's full name, contact, address and gender (-53). */
   public final void updateProfile(String fullName, String contact, String address, byte gender) {
      // Three UTF strings, then the gender byte.
      send(-53, new Object[] {fullName, contact, address, new Byte(gender)});
   }

   public final void changePassword(String oldPass, String newPass) {
      send(-51, new Object[] {oldPass, newPass});
   }

   /**
    * Mini-game requests use positive kinds; room and table go as bytes, except in sendTimeout,
    * sendPicks and sendPair, which send them as ints.
    */
   public final void requestFishing(int room) {
      send(1, room);
   }

   public final void openScene(int room) {
      send(2, room);
   }

   public final void joinRoom(byte room) {
      send(3, new Object[] {new Byte(room)});
   }

   public final void leaveRoom(byte room, byte table) {
      send(4, room, table);
   }

   public final void changeTable(byte room) {
      send(5, new Object[] {new Byte(room)});
   }

   public final void setReady(byte room, byte table, boolean ready) {
      // The Boolean is written as one byte, so this payload is three bytes.
      send(6, new Object[] {new Byte(room), new Byte(table), new Boolean(ready)});
   }

   public final void startRound(byte room, byte table) {
      send(7, room, table);
   }

   public final void invitePlayer(byte room, byte table) {
      send(8, room, table);
   }

   public final void inviteToTable(byte room, byte table, int playerId) {
      send(9, new Object[] {new Byte(room), new Byte(table), new Integer(playerId)});
   }

   public final void kickPlayer(byte room, byte table, int playerId) {
      send(10, new Object[] {new Byte(room), new Byte(table), new Integer(playerId)});
   }

   public final void sendChat(byte room, byte table, String text) {
      send(11, new Object[] {new Byte(room), new Byte(table), text});
   }

   public final void sendTimeout(int room, int table) {
      send(12, room, table);
   }

   public final void sendPicks(int room, int table, int[] picks) {
      // picks goes through the int[] branch of send: a count byte, then its ints.
      send(17, new Object[] {new Integer(room), new Integer(table), picks});
   }

   public final void sendPair(int room, int table, int pos1, int pos2) {
      // Four ints make 16 payload bytes, so the whole frame is 1 + 4 + 16 = 21 bytes.
      send(18, new Object[] {new Integer(room), new Integer(table), new Integer(pos1), new Integer(pos2)});
   }
}
