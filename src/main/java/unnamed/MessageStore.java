package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Canvas;
import main.FishWorldMidlet;
import main.GameCanvas;

public class MessageStore {
   public void addMessage(int arg0, String arg1, String arg2) {
   }

   private static MessageStore instance;

   public static MessageStore getInstance() {
      if (instance == null) {
         instance = new MessageStore();
      }

      return instance;
   }

   public boolean hasUnread;

   public Vector messages;

   public void open(Object arg0) {
   }

   public void openConversation(int arg0, String arg1) {
   }

   public void show(Object arg0) {
   }
}
