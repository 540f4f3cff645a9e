/*
 * Shows a scrollable, selectable list of Item rows as a card drawn over whichever screen was
 * current when it opened, kept as a single shared instance. A caller first gives it the items
 * through open or setItems, which size the scroll bar and the shared layout, and then calls one of
 * the openWithCommands methods to record the parent and show the card. While it is open, paint and
 * update first let the parent draw and animate and then draw the list over it. Closing clears the
 * commands and the layout and calls the parent's onEnter.
 */
package unnamed;

import com.kimjunco.j2me.ConvKeyCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ItemListScreen extends BaseScreen {
   /**
    * Public loop counter used by paint; once paint returns it holds the exclusive end of the last
    * visible range.
    */
   public int rowIndex;
   private Vector items = null;
   private BaseScreen parentScreen;
   private static ItemListScreen instance;
   /**
    * Height of each drawn row; paint advances rows by this plus 4, so open's 36 gives the same
    * 40px pitch that the scroll bar and the layout use.
    */
   private int itemHeight;
   private Label closeCommand = new Label("Đóng", new ItemListCloseAction(this));

   public static ItemListScreen getInstance() {
      if (instance == null) {
         instance = new ItemListScreen();
      }

      return instance;
   }

   /**
    * Expects a non-null vector; both the scroll bar and the layout are sized at 40px per item.
    */
   public final void open(Vector items) {
      this.items = items;
      this.itemHeight = 36;
      ScrollBar.getInstance().setup(GameCanvas.screenHeight - 74, this.items.size() * 40, ListScroller.scrollY);
      GameCanvas.layout.configure(20, titleHeight + 25, GameCanvas.screenWidth - 40, 40, GameCanvas.screenWidth - 40, this.items.size() * 40, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - titleHeight * 3 - 20, this.items.size());
   }

   public final void setItems(Vector items) {
      this.items = items;
      this.refreshList();
   }

   /**
    * Makes the shared close command the centre soft key; the left and right commands may be null.
    */
   public final void openWithCommands(String title, Label leftCommand, Label rightCommand) {
      this.selectedIndex = 0;
      this.leftCommand = null;
      this.leftCommand = leftCommand;
      this.centerCommand = this.closeCommand;
      this.rightCommand = null;
      this.rightCommand = rightCommand;
      this.parentScreen = GameCanvas.currentScreen;
      CardRenderer.getInstance().setup(title, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
      super.onEnter();
   }

   /**
    * Unlike openWithCommands, this makes itself the current screen directly, flushes pending input
    * and switches the canvas to full screen, instead of calling super.onEnter().
    */
   public final void openWithAllCommands(String title, Label leftCommand, Label rightCommand, Label centerCommand) {
      this.selectedIndex = 0;
      this.leftCommand = null;
      this.leftCommand = leftCommand;
      this.centerCommand = centerCommand;
      this.rightCommand = rightCommand;
      this.parentScreen = GameCanvas.currentScreen;
      CardRenderer.getInstance().setup(title, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
      GameCanvas.flushInput();
      GameCanvas.currentScreen = this;
      ((ConvKeyCanvas)GameCanvas.canvas).setFullScreenMode(true);
   }

   /**
    * Switches to taller 50px rows and sizes the layout at 54px per item; setItems and removeItem
    * call it after the vector changes.
    */
   private void refreshList() {
      this.itemHeight = 50;
      ScrollBar.getInstance().setup(GameCanvas.screenHeight - 74, this.items.size() * 40, ListScroller.scrollY);
      GameCanvas.layout.configure(20, titleHeight + 46, GameCanvas.screenWidth - 40, 40, GameCanvas.screenWidth - 40, this.items.size() * 54, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - (titleHeight << 2) - 20, this.items.size());
   }

   public ItemListScreen() {
   }

   public final void paint(Graphics g) {
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      // The parent is painted first so that the card and the list appear on top of it.
      this.parentScreen.paint(g);
      CardRenderer.getInstance().draw(g);
      g.translate(0, titleHeight + 25);
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      ScrollBar.getInstance().draw(g, GameCanvas.screenWidth - 30, 0);
      MoveState range = GameCanvas.computeVisibleRange(ListScroller.scrollY, 40, this.items.size(), 1, GameCanvas.screenHeight - 40);
      int rowY = 0 + 40 * range.posX;
      // Clips the rows to the area beside the scroll bar; on screens narrower than 150px the clip
      // is 10px taller.
      g.setClip(25, 0, GameCanvas.screenWidth - 55, GameCanvas.screenHeight - 50 - titleHeight + (GameCanvas.screenWidth < 150 ? 10 : 0));
      // After this translate, rows are drawn at their content offset, and scrolling is done
      // entirely by the -scrollY shift.
      g.translate(25, -ListScroller.scrollY);
      this.rowIndex = range.posX;
      Item item;

      for(; this.rowIndex < range.posY; ++this.rowIndex) {
         if (this.rowIndex == this.selectedIndex) {
            CardRenderer.drawSelection(g, 0, rowY, GameCanvas.screenWidth - 50, this.itemHeight);
            item = (Item)this.items.elementAt(this.rowIndex);
            item.drawDetail(g, 0, rowY, GameCanvas.screenWidth - 50, this.itemHeight, true);
         } else {
            item = (Item)this.items.elementAt(this.rowIndex);
            item.drawDetail(g, 0, rowY, GameCanvas.screenWidth - 50, this.itemHeight, false);
         }

         rowY += this.itemHeight + 4;
      }

      super.paint(g);
   }

   /** Up and down move the selection (above the first row nothing is selected); the list scrolls with it. */
   public final void handleInput() {
      boolean[] keys = GameCanvas.keyPressed;
      if (keys[2] && this.selectedIndex >= 0) {
         --this.selectedIndex;
      } else if (keys[8] && this.selectedIndex < this.items.size() - 1) {
         ++this.selectedIndex;
      }
      keys[2] = keys[8] = false;
      int rows = Math.max(1, (GameCanvas.screenHeight - 50 - titleHeight) / 40);
      // Scrolls only once the selection passes the last fully visible row. Example: screenHeight
      // 320 and titleHeight 30 give 6 rows, so index 8 yields (8-6+1)*40 = 120, while index -1
      // clamps to 0.
      ListScroller.scrollY = Math.max(0, (this.selectedIndex - rows + 1) * 40);
      super.handleInput();
   }

   public final void removeItem(Item item) {
      this.items.removeElement(item);
      this.refreshList();
   }

   public final int getItemCount() {
      return this.items.size();
   }

   public final void update() {
      this.parentScreen.update();
      ScrollBar.getInstance().reset(ListScroller.scrollY, ListScroller.maxScroll);
   }

   /**
    * Returns null when nothing is selected (index -1) or when the index is past the end, for
    * example after removeItem has shortened the list.
    */
   public final Item getSelectedItem() {
      return this.selectedIndex >= 0 && this.selectedIndex < this.items.size() ? (Item)this.items.elementAt(this.selectedIndex) : null;
   }

   /**
    * Gives control back to the screen that was current when the card opened.
    */
   public final void close() {
      this.rightCommand = null;
      this.centerCommand = null;
      this.leftCommand = null;
      GameCanvas.layout.clear();
      this.parentScreen.onEnter();
   }
}
