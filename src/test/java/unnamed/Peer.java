package unnamed;

import java.io.*;
import java.net.Socket;
import java.util.Vector;

import main.FishWorldMidlet;

/** A second player: a plain socket client of the stand-in server speaking the wire format (byte kind; int length; payload). */
class Peer {
   static int accounts;
   final String name = "peer" + (++accounts);
   int id;
   private final Socket socket;
   private final DataOutputStream out;
   private final Vector inbox = new Vector();

   /** Registers a new account and logs it in. */
   Peer() throws Exception {
      this.socket = new Socket("127.0.0.1", FishWorldMidlet.serverPort);
      this.out = new DataOutputStream(this.socket.getOutputStream());
      final DataInputStream in = new DataInputStream(new BufferedInputStream(this.socket.getInputStream()));
      Thread reader = new Thread() {
         public void run() {
            try {
               while (true) {
                  byte kind = in.readByte();
                  byte[] data = new byte[in.readInt()];
                  in.readFully(data);
                  synchronized (inbox) {
                     inbox.addElement(new Object[] {new Byte(kind), data});
                     inbox.notifyAll();
                  }
               }
            } catch (IOException e) {
            }
         }
      };
      reader.setDaemon(true);
      reader.start();
      send(-1, new Object[] {this.name, "secret"});
      send(-3, new Object[] {this.name, "secret", "1"});
      this.id = next(-3).readInt();
      next(-67);
   }

   /** Sends a request: Integer, Byte, Boolean, String or int[] arguments in order. */
   void send(int kind, Object[] args) throws IOException {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream payload = new DataOutputStream(bytes);
      for (int i = 0; i < args.length; ++i) {
         Object a = args[i];
         if (a instanceof Integer) payload.writeInt(((Integer)a).intValue());
         else if (a instanceof Byte) payload.writeByte(((Byte)a).byteValue());
         else if (a instanceof Boolean) payload.writeBoolean(((Boolean)a).booleanValue());
         else if (a instanceof String) payload.writeUTF((String)a);
         else {
            int[] v = (int[])a;
            payload.writeByte(v.length);
            for (int k = 0; k < v.length; ++k) payload.writeInt(v[k]);
         }
      }
      synchronized (this.out) {
         this.out.writeByte(kind);
         this.out.writeInt(bytes.size());
         bytes.writeTo(this.out);
         this.out.flush();
      }
   }

   /** A table request (setReady, startRound, leaveRoom, chat, ...): room and table bytes, then args. */
   void table(int kind, Object[] args) throws IOException {
      Object[] all = new Object[args.length + 2];
      all[0] = new Byte((byte)0);
      all[1] = new Byte((byte)0);
      System.arraycopy(args, 0, all, 2, args.length);
      send(kind, all);
   }

   /** Takes the next message of this kind (older ones of other kinds stay), waiting for it. */
   DataInputStream next(int kind) throws InterruptedException {
      long end = System.currentTimeMillis() + 20000;
      synchronized (this.inbox) {
         while (true) {
            for (int i = 0; i < this.inbox.size(); ++i) {
               Object[] m = (Object[])this.inbox.elementAt(i);
               if (((Byte)m[0]).byteValue() == kind) {
                  this.inbox.removeElementAt(i);
                  return new DataInputStream(new ByteArrayInputStream((byte[])m[1]));
               }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) throw new AssertionError(this.name + " got no message of kind " + kind);
            this.inbox.wait(left);
         }
      }
   }

   void close() throws IOException {
      this.socket.close();
   }
}
