/*
 * One shared gift dialog. enter() reads the item's group from the storage screen's current
 * selection, remembers the screen shown now as the backdrop, and asks the server for the friend
 * list if none is loaded yet. Up and down step friendIndex through GameDataStore's friend list,
 * stopping at both ends. paint shows the backdrop under a panel with the item's name, its price
 * and the friend at that index. Send records that friend and asks the server to send one of the
 * item; Close re-enters the backdrop.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * "Gửi tặng bạn bè": the item chosen in the storage (name and price) and the friend it goes to; up
 * and down choose the friend, "Gửi" sends one (-56), PondScreen.onGiftSent takes it from the storage.
 */
public class GiftScreen extends BaseScreen {
   /** Storage group of the item (from the storage's selection). */
   int group;
   /** The friend it was sent to. */
   Player friend;
   BaseScreen backdrop;
   private int friendIndex;

   public void enter() {
      InventoryScreen storage = InventoryScreen.getInstance();
      // The storage's selection must point to an existing item in the selected category, or
      // elementAt throws.
      this.group = ((Item)storage.categories[storage.selectedCategory].elementAt(storage.selectedItem)).category;
      this.backdrop = GameCanvas.currentScreen;
      this.friendIndex = 0;
      if (GameDataStore.getInstance().friendList == null) {
         NetworkClient.getInstance().requestFriendList();
      }
      this.leftCommand = new Label("Gửi", new Send(this));
      this.centerCommand = null;
      this.rightCommand = new Label("Đóng", new Close(this));
      onEnter();
   }

   private static GiftScreen instance;

   public static GiftScreen getInstance() {
      if (instance == null) {
         instance = new GiftScreen();
      }

      return instance;
   }

   /**
    * enter() leaves itemId, itemName and itemPrice as they were, while paint and Send read them.
    */
   public int itemId;

   public String itemName;

   public int itemPrice;

   private Player selectedFriend() {
      Vector friends = GameDataStore.getInstance().friendList;
      // Returns null while the list has not arrived, or when friendIndex is past its end, as with
      // an empty list.
      return friends != null && this.friendIndex < friends.size() ? (Player)friends.elementAt(this.friendIndex) : null;
   }

   public final void handleInput() {
      Vector friends = GameDataStore.getInstance().friendList;
      if (GameCanvas.keyPressed[2] && this.friendIndex > 0) {
         --this.friendIndex;
      } else if (GameCanvas.keyPressed[8] && friends != null && this.friendIndex < friends.size() - 1) {
         ++this.friendIndex;
      }
      // Both keys are cleared whether or not the index moved, so the base handler called next sees
      // neither.
      GameCanvas.keyPressed[2] = GameCanvas.keyPressed[8] = false;
      super.handleInput();
   }

   public final void paint(Graphics g) {
      this.backdrop.paint(g);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      int top = GameCanvas.screenHeight / 2 - 50;
      CardRenderer.drawPanel(g, 15, top, GameCanvas.screenWidth - 30, 100);
      TextDraw.drawText(g, "Gửi tặng bạn bè", GameCanvas.screenWidth / 2, top + 4, 0x3A001D, 0, Graphics.HCENTER);
      TextDraw.drawText(g, "Vật phẩm: " + this.itemName, 25, top + 26, 0x3A001D, 0);
      TextDraw.drawText(g, "Giá: " + this.itemPrice + " Gold", 25, top + 44, 0x3A001D, 0);
      Player to = selectedFriend();
      // Three cases: the list has not loaded yet, no friend is at the index (an empty list), or
      // the friend's name.
      String name = GameDataStore.getInstance().friendList == null ? "Xin chờ" : to == null ? "Không có bạn bè" : to.name;
      TextDraw.drawText(g, "Tặng cho: " + name, 25, top + 62, 0x3A001D, 0);
      super.paint(g);
   }

   /** "Gửi": one of the item to the friend shown. */
   static final class Send implements Action {
      private GiftScreen screen;

      Send(GiftScreen screen) {
         this.screen = screen;
      }

      public final void execute() {
         this.screen.friend = this.screen.selectedFriend();
         if (this.screen.friend == null) {
            GameCanvas.showMessage("Không có bạn bè");
            return;
         }
         GameCanvas.showWait("Xin chờ");
         NetworkClient.getInstance().sendGift(this.screen.friend.id, (byte)this.screen.group, (short)this.screen.itemId, (short)1);
      }
   }

   static final class Close implements Action {
      private GiftScreen screen;

      Close(GiftScreen screen) {
         this.screen = screen;
      }

      public final void execute() {
         this.screen.backdrop.onEnter();
      }
   }
}
