package unnamed;

import javax.microedition.lcdui.Canvas;

import org.microemu.MIDletBridge;

import main.FishWorldMidlet;
import main.GameCanvas;

/**
 * Starts the MIDlet under MicroEmulator (headless, in this JVM) and drives it as a player does:
 * key presses through the emulator's display, then a few frames of the game loop.
 */
public class GameHarness {
   static final int LEFT_SOFT = -6;
   static final int RIGHT_SOFT = -7;
   static final int UP = -1;
   static final int DOWN = -2;
   static final int FIRE = -5;

   private static Process server;

   /** Starts the stand-in server (stubs/server) on a free loopback port and points the game at it; the system property
    *  fish.minute (ms, default 60000) is the length of the server's game minute. */
   static void startServer() throws Exception {
      // Binding port 0 on loopback picks a free port. The probe is closed so that the server can
      // bind that port.
      java.net.ServerSocket probe = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
      final int port = probe.getLocalPort();
      probe.close();
      // The server is a single source file, run by the java launcher directly without a separate
      // compile step.
      server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfish.minute=" + System.getProperty("fish.minute", "60000"),
            "stubs/server/FishServer.java", String.valueOf(port))
            .redirectErrorStream(true).redirectOutput(new java.io.File("target/server-" + port + ".log")).start();
      // The tests never stop the server, so it is destroyed when this JVM exits.
      Runtime.getRuntime().addShutdownHook(new Thread() {
         public void run() {
            server.destroy();
         }
      });
      FishWorldMidlet.serverHost = "127.0.0.1";
      FishWorldMidlet.serverPort = port;
      // The server counts as ready once it accepts a connection.
      waitFor("the stand-in server", new Condition() {
         public boolean holds() {
            try {
               new java.net.Socket("127.0.0.1", port).close();
               return true;
            } catch (java.io.IOException e) {
               return false;
            }
         }
      });
   }

   /** What the emulator logged: the URLs the MIDlet asked the phone to open, its end. */
   static final StringBuffer log = new StringBuffer();

   /** The phone's screen: MicroEmulator's default (176x220) unless a test class starts the game on another. */
   private static String[] device = {};

   /** The record store: in memory unless a test class keeps it in files, under user.home as MicroEmulator does. */
   static String rms = "memory";

   static void startGame(int width, int height) throws Exception {
      // This must be set before the first startGame, because the emulator reads the device
      // arguments only when it starts.
      device = new String[] {"--resizableDevice", String.valueOf(width), String.valueOf(height)};
      startGame();
   }

   static void startGame() throws Exception {
      // The emulator starts once per JVM, and a non-null loginScreen means it is already running.
      // Later calls only wait for the login screen.
      if (GameCanvas.loginScreen == null) {
         org.microemu.log.Logger.addAppender(new org.microemu.log.LoggerAppender() {
            public void append(org.microemu.log.LoggingEvent event) {
               log.append(event.getMessage()).append('\n');
            }
         });
         Thread emulator = new Thread() {
            public void run() {
               java.util.List<String> args = new java.util.ArrayList<String>(java.util.Arrays.asList("--rms", rms, "--appclassloader", "system"));
               args.addAll(java.util.Arrays.asList(device));
               args.add("main.FishWorldMidlet");
               org.microemu.app.Headless.main(args.toArray(new String[0]));
            }
         };
         // A daemon thread, so the emulator does not keep the JVM alive after the tests end.
         emulator.setDaemon(true);
         emulator.start();
      }
      waitFor("the login screen", new Condition() {
         public boolean holds() {
            // Key presses reach the game only once the canvas is the display's current screen.
            return GameCanvas.currentScreen instanceof LoginScreen && MIDletBridge.getMIDletAccess() != null
                  && MIDletBridge.getMIDletAccess().getDisplayAccess() != null
                  && MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() == GameCanvas.canvas;
         }
      });
   }

   /** What the current screen draws, as the phone shows it: 0xRRGGBB at x, y. */
   static int pixel(int x, int y) {
      javax.microedition.lcdui.Image image = javax.microedition.lcdui.Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
      synchronized (GameCanvas.canvas) {
         GameCanvas.currentScreen.paint(image.getGraphics());
      }
      int[] rgb = new int[1];
      image.getRGB(rgb, 0, 1, x, y, 1, 1);
      // The mask drops the alpha byte: 0xFF336699 gives 0x336699.
      return rgb[0] & 0xFFFFFF;
   }

   interface Condition {
      boolean holds();
   }

   static void waitFor(String what, Condition condition) throws InterruptedException {
      // The deadline is 20 s, polled every 20 ms. The failure names the dialog that was open at
      // the time.
      long end = System.currentTimeMillis() + 20000;
      while (!condition.holds()) {
         if (System.currentTimeMillis() > end) {
            throw new AssertionError("timed out waiting for " + what + "; dialog: " + GameCanvas.dialogText());
         }
         Thread.sleep(20);
      }
   }

   /** Presses a key and lets the game loop run over it. */
   static void press(int keyCode) throws InterruptedException {
      MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
      MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keyCode);
      // 200 ms lets the game loop handle the key before the next press.
      Thread.sleep(200);
   }

   /** Types digits as keypad presses, waiting out the multi-tap pause between them. */
   static void typeKeys(String keys) throws InterruptedException {
      for (int i = 0; i < keys.length(); ++i) {
         char c = keys.charAt(i);
         if (c == ' ') {
            // A space waits out the multi-tap pause, so that the next press of the same key starts
            // a new letter. The final sleep also commits the last letter.
            Thread.sleep(1200);
         } else {
            // Digits pass as their char codes, which are MIDP's key codes: '4' is 52,
            // Canvas.KEY_NUM4.
            press(c == '*' ? Canvas.KEY_STAR : c == '#' ? Canvas.KEY_POUND : c);
         }
      }
      Thread.sleep(1200);
   }

   static LoginScreen login() {
      return GameCanvas.loginScreen;
   }

   static FishWorldMidlet midlet() {
      return FishWorldMidlet.instance;
   }

   /** Opens the screen's left-soft-key menu and chooses the entry with that text. */
   static void menu(String entry) throws InterruptedException {
      press(LEFT_SOFT);
      // If no entry with that text is found within 12 presses, FIRE chooses whichever entry is
      // selected then.
      for (int i = 0; i < 12 && !GameCanvas.popupMenu.selectedItem().text.equals(entry); ++i) {
         press(DOWN);
      }
      press(FIRE);
   }
}
