package unnamed;

import java.io.*;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import main.FishWorldMidlet;

/** A second player: an account logged in to the stand-in through a plain socket (byte kind; int length; payload). */
class Bot {
   /**
    * Names count up as peer1, peer2, …; the count is shared by every test in the run.
    */
   static int accounts;
   final String name;
   final int id;
   private final Socket socket;
   private final DataOutputStream out;
   private final List<Object[]> received = new ArrayList<>();

   /** A new account of its own. */
   Bot() throws Exception {
      this("peer" + ++accounts);
   }

   /** Registers the account if it is new, then logs in. */
   Bot(String name) throws Exception {
      this.name = name;
      socket = new Socket("127.0.0.1", FishWorldMidlet.serverPort);
      out = new DataOutputStream(socket.getOutputStream());
      DataInputStream in = new DataInputStream(socket.getInputStream());
      // Only this thread reads the socket. It queues every message until await picks it up.
      Thread reader = new Thread(() -> {
         try {
            while (true) {
               int kind = in.readByte();
               byte[] payload = new byte[in.readInt()];
               in.readFully(payload);
               synchronized (received) {
                  received.add(new Object[] {kind, payload});
                  // Wakes any await waiting for a message.
                  received.notifyAll();
               }
            }
         } catch (IOException e) {
            // closed
         }
      });
      // A daemon, so a reader still blocked on the socket does not keep the test JVM alive.
      reader.setDaemon(true);
      reader.start();
      // Registration is sent every time. For an existing account its reply is never awaited, and
      // the login reply below is.
      send(-1, name, "secret");
      send(-3, name, "secret", "1");
      // The login reply starts with the account id.
      id = await(-3).readInt();
   }

   /** Arguments: String (UTF), Integer, Short, Byte, Boolean or int[] (byte count, ints). */
   void send(int kind, Object... args) throws IOException {
      // The payload is built first, because its byte count has to be written before it.
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream w = new DataOutputStream(bytes);
      for (Object a : args) {
         if (a instanceof String) w.writeUTF((String) a);
         else if (a instanceof Integer) w.writeInt((Integer) a);
         else if (a instanceof Short) w.writeShort((Short) a);
         else if (a instanceof Byte) w.writeByte((Byte) a);
         else if (a instanceof Boolean) w.writeBoolean((Boolean) a);
         else {
            // The array length is written as one byte and must fit in one; any other argument type
            // fails this cast.
            w.writeByte(((int[]) a).length);
            for (int v : (int[]) a) w.writeInt(v);
         }
      }
      // Locking keeps each kind, length and payload together when several threads send.
      synchronized (out) {
         out.writeByte(kind);
         out.writeInt(bytes.size());
         bytes.writeTo(out);
         out.flush();
      }
   }

   /** A table request (setReady, startRound, leaveRoom, chat, ...): room and table bytes, then args. */
   void table(int kind, Object... args) throws IOException {
      Object[] all = new Object[args.length + 2];
      // Room and table are always 0, so a bot only ever addresses table 0 of room 0.
      all[0] = (byte) 0;
      all[1] = (byte) 0;
      System.arraycopy(args, 0, all, 2, args.length);
      send(kind, all);
   }

   /** The first message of that kind not read yet (waits up to 20 s). */
   DataInputStream await(int kind) throws InterruptedException {
      long end = System.currentTimeMillis() + 20000;
      synchronized (received) {
         while (true) {
            for (Object[] m : received) {
               // readByte sign-extends, so negative kinds such as -3 match what send wrote.
               if ((Integer) m[0] == kind) {
                  // Removing while iterating is fine here, because the loop returns at once.
                  // Messages of other kinds stay queued.
                  received.remove(m);
                  return new DataInputStream(new ByteArrayInputStream((byte[]) m[1]));
               }
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("no message of kind " + kind);
            // The 200 ms wait makes the deadline checked at least that often even without new
            // messages.
            received.wait(200);
         }
      }
   }

   /** The names in a friend list (-35) the server sends this account. */
   List<String> friends() throws Exception {
      send(-35);
      DataInputStream in = await(-35);
      List<String> names = new ArrayList<>();
      for (int n = in.readShort(); n > 0; --n) {
         in.readInt();
         names.add(in.readUTF());
         // The remaining fields of each entry, 17 bytes, are skipped. That has to match the
         // server's list layout.
         in.skipBytes(4 + 4 + 4 + 1 + 4);
      }
      return names;
   }

   void close() throws IOException {
      socket.close();
   }
}
