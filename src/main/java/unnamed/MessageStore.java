package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.FishWorldMidlet;
import main.GameCanvas;

/**
 * The inbox and the conversations. Every message is an Item: id = the other player's id, playerName =
 * who wrote it, title = the text. The inbox shows the messages received; a conversation shows what was
 * received from and sent to one player, and a line to write the next message ("Gửi").
 */
public class MessageStore extends BaseScreen {
   /**
    * Created on first use; messages and history last as long as the instance does.
    */
   private static MessageStore instance;
   public boolean hasUnread;
   /** Received messages, oldest first. */
   public Vector messages = new Vector();
   /** Received and sent messages, for the conversations. */
   private Vector history = new Vector();
   private int partnerId;
   /** The player of the open conversation; null for the inbox. */
   private String partnerName;
   private TextInputField textField = new TextInputField();
   private BaseScreen backdrop;
   private String[] lines = new String[0];
   private int firstLine;

   public static MessageStore getInstance() {
      if (instance == null) {
         instance = new MessageStore();
      }

      return instance;
   }

   private MessageStore() {
      this.textField.setInputMode(0);
      this.textField.focused = true;
   }

   /**
    * The same Item goes into both lists; the view is rebuilt only while this screen is shown.
    */
   public void addMessage(int senderId, String senderName, String text) {
      Item message = new Item();
      message.id = senderId;
      message.playerName = senderName;
      message.title = text;
      this.messages.addElement(message);
      // Also kept in history, so a conversation shows what was received as well as what was sent.
      this.history.addElement(message);
      this.hasUnread = true;
      if (GameCanvas.currentScreen == this) {
         refresh();
      }
   }

   /** The next show() opens the conversation with this player. */
   public void openConversation(int userId, String userName) {
      this.partnerId = userId;
      this.partnerName = userName;
      // The draft is cleared on every change of player.
      this.textField.setText("");
   }

   /** Opens the inbox, or the conversation chosen with openConversation, over the screen given. */
   public void show(Object screen) {
      this.backdrop = (BaseScreen)screen;
      // The inbox has only "Đóng", in the centre; onDigitKey ignores keys there, so nothing can be
      // typed.
      if (this.partnerName == null) {
         this.leftCommand = null;
         this.centerCommand = new Label("Đóng", new Close(this));
         this.rightCommand = null;
      } else {
         this.leftCommand = new Label("Gửi", new Send(this));
         this.centerCommand = this.textField.label;
         this.rightCommand = new Label("Đóng", new Close(this));
      }
      refresh();
      onEnter();
   }

   private int visibleLines() {
      // A 320-pixel screen with a 14-pixel font gives (320 - 90) / 16 = 14 lines.
      return (GameCanvas.screenHeight - 90) / (TextDraw.font.getHeight() + 2);
   }

   /** Rebuilds the lines shown, newest at the bottom. */
   private void refresh() {
      StringBuffer text = new StringBuffer();
      // The inbox uses only received messages; a conversation uses history.
      Vector source = this.partnerName == null ? this.messages : this.history;
      for (int i = 0; i < source.size(); ++i) {
         Item message = (Item)source.elementAt(i);
         // Sent messages also carry the partner's id (see Send), so both directions match this
         // filter.
         if (this.partnerName == null || message.id == this.partnerId) {
            text.append(message.playerName).append(": ").append(message.title).append('\n');
         }
      }
      // Wrapped to screenWidth - 50, the same width as the text field.
      this.lines = TextDraw.font.wrap(text.toString(), GameCanvas.screenWidth - 50);
      // Opens scrolled to the newest lines: 30 lines with 14 visible gives firstLine 16.
      this.firstLine = Math.max(0, this.lines.length - visibleLines());
   }

   public final void handleInput() {
      if (GameCanvas.keyPressed[2]) {
         this.firstLine = Math.max(0, this.firstLine - 1);
      } else if (GameCanvas.keyPressed[8]) {
         // The outer max keeps firstLine at 0 when all lines fit.
         this.firstLine = Math.max(0, Math.min(this.firstLine + 1, this.lines.length - visibleLines()));
      }
      // Cleared so super.handleInput does not act on them as well.
      GameCanvas.keyPressed[2] = GameCanvas.keyPressed[8] = false;
      super.handleInput();
   }

   public final void update() {
      this.textField.update();
   }

   public final void onDigitKey(int key) {
      if (this.partnerName != null) {
         this.textField.handleKey(key);
      }
   }

   public final void paint(Graphics g) {
      this.backdrop.paint(g);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      // Leaves the footer plus 10 pixels free for the soft keys.
      int bottom = GameCanvas.screenHeight - GameCanvas.footerHeight - 10;
      CardRenderer.drawPanel(g, 15, 10, GameCanvas.screenWidth - 30, bottom - 10);
      TextDraw.drawText(g, this.partnerName == null ? "Tin nhắn" : this.partnerName, GameCanvas.screenWidth / 2, 14, 0x3A001D, 0, Graphics.HCENTER);
      int lineHeight = TextDraw.font.getHeight() + 2;
      // Lines start at y 34, below the title drawn at 14.
      for (int i = this.firstLine, y = 34; i < this.lines.length && i < this.firstLine + visibleLines(); ++i, y += lineHeight) {
         TextDraw.drawText(g, this.lines[i], 25, y, 0x3A001D, 0);
      }
      if (this.partnerName != null) {
         this.textField.animX = 25;
         // The field sits just above the panel's bottom edge.
         this.textField.y = bottom - TextDraw.font.getHeight() - 10;
         this.textField.width = GameCanvas.screenWidth - 50;
         this.textField.draw(g);
      }
      super.paint(g);
   }

   /** "Gửi": sends the text to the player of the conversation (-33) and adds it to the conversation. */
   static final class Send implements Action {
      private MessageStore store;

      Send(MessageStore store) {
         this.store = store;
      }

      public final void execute() {
         // Trimmed, so a blank or whitespace-only text is not sent.
         String text = this.store.textField.getText().trim();
         if (text.length() > 0) {
            NetworkClient.getInstance().sendPrivateMessage(this.store.partnerId, text);
            Item message = new Item();
            message.id = this.store.partnerId;
            // A sent line is labelled with the local player's name.
            message.playerName = FishWorldMidlet.player.name;
            message.title = text;
            // Goes only into history: the inbox never lists sent messages, and hasUnread is left
            // as it is.
            this.store.history.addElement(message);
            this.store.textField.setText("");
            this.store.refresh();
         }
      }
   }

   /** "Đóng": back to the screen under the messages; the next show() is the inbox again. */
   static final class Close implements Action {
      private MessageStore store;

      Close(MessageStore store) {
         this.store = store;
      }

      public final void execute() {
         // Clearing the partner makes the next show() open the inbox.
         this.store.partnerName = null;
         this.store.backdrop.onEnter();
      }
   }
}
