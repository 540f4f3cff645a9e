package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Player;

/**
 * The MIDlet: reads its settings from the application properties (JAD or manifest), makes the canvas
 * and starts the game loop on the login screen.
 */
public class FishWorldMidlet extends MIDlet {
   /**
    * Set by the constructor so the static share path can reach platformRequest; it is null until
    * the MIDlet object exists.
    */
   public static FishWorldMidlet instance;
   /** The logged-in player, made by the -3 reply. */
   public static Player player;
   public static String serverHost;
   public static int serverPort;
   public static int serverId;
   public static String appVersion = "";
   public static String build = "";
   public static String updateUrl = "";
   public static String partnerId = "";
   public static String defaultServerCode = "";
   public static String extraText = "";
   /** The forum's sign-on address, to which the signed player details are appended, and the secret they are signed with. */
   public static String forumUrl = "";
   public static String forumSecret = "";
   private GameCanvas canvas;

   public FishWorldMidlet() {
      instance = this;
   }

   protected void startApp() {
      // The canvas is made once. A later startApp, after a pause, only puts the same canvas back,
      // and the properties are not read again.
      if (this.canvas == null) {
         serverHost = setting("Server-Host", serverHost);
         // parseInt throws NumberFormatException when a present property is not a whole number
         // after trimming, including an empty one. Nothing here catches it.
         serverPort = Integer.parseInt(setting("Server-Port", String.valueOf(serverPort)));
         serverId = Integer.parseInt(setting("Server-Id", String.valueOf(serverId)));
         appVersion = setting("App-Version", appVersion);
         // Build falls back to the App-Version value just read, not to its own earlier value.
         build = setting("Build", appVersion);
         updateUrl = setting("Update-Url", updateUrl);
         partnerId = setting("Partner-Id", partnerId);
         defaultServerCode = setting("Server-Code", defaultServerCode);
         extraText = setting("Extra-Text", extraText);
         forumUrl = setting("Forum-Url", forumUrl);
         forumSecret = setting("Forum-Secret", forumSecret);
         // Every setting is in place before the canvas and its loop thread start.
         this.canvas = new GameCanvas();
         this.canvas.start();
      }
      Display.getDisplay(this).setCurrent(this.canvas);
   }

   /** An application property, or the value already set (by a test, say) when the property is missing. */
   private String setting(String key, String current) {
      String value = getAppProperty(key);
      // A property that is present but blank becomes "" and replaces the current value.
      return value != null ? value.trim() : current;
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) {
      if (this.canvas != null) {
         // stop only clears the running flag, so the loop ends after the frame it is in.
         this.canvas.stop();
      }
   }

   /** Sends a text message through the phone: the platform's "sms:" handler opens it for the player. */
   public static void sendMessage(String text, String target) {
      share(text, target);
   }

   public static void share(String text, String target) {
      try {
         // The target and text go into the sms: URI exactly as passed. A failed request is only
         // printed.
         instance.platformRequest("sms:" + target + "?body=" + text);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
