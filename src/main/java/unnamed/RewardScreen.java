/*
 * Shows a results card over whichever screen was current when show was called: a scrollable list
 * of StatBar rows, then a summary of reward items, gold, dina and experience. It is kept as a
 * single shared instance. show records the parent and the data, sizes the panel and the shared
 * layout, and enters the screen. While it is open, paint and update let the parent draw and
 * animate first, and handleInput moves the selection through the layout. close clears the commands
 * and the layout and calls the parent's onEnter.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class RewardScreen extends BaseScreen {
   private static RewardScreen instance;
   private BaseScreen parentScreen;
   private Vector items;
   private int gold;
   private int dina;
   private Vector rewardItems;
   private Label closeCommand = new Label("Đóng", new RewardCloseAction(this));
   /**
    * Visible height of the list area; the summary takes the rest of the panel below it.
    */
   private int contentHeight;
   private int experience;

   public RewardScreen() {
   }

   public static RewardScreen getInstance() {
      if (instance == null) {
         instance = new RewardScreen();
      }

      return instance;
   }

   public final void show(String title, Vector items, Vector rewardItems, int gold, int dina, int experience, Label leftCommand, Label rightCommand) {
      this.selectedIndex = 0;
      this.leftCommand = leftCommand;
      this.centerCommand = this.closeCommand;
      this.rightCommand = rightCommand;
      this.parentScreen = GameCanvas.currentScreen;
      // The previous call's vectors are emptied before being replaced, so a caller must not keep
      // using a vector it passed to an earlier show.
      if (this.items != null) {
         this.items.removeAllElements();
         this.items = null;
      }

      this.items = items;
      this.gold = gold;
      this.dina = dina;
      this.experience = experience;
      if (this.rewardItems != null) {
         this.rewardItems.removeAllElements();
         this.rewardItems = null;
      }

      this.rewardItems = rewardItems;
      // Below 160px width the panel fills the screen; otherwise it is 40px smaller in each
      // direction and centred, which places it at 20,20.
      if (GameCanvas.screenWidth < 160) {
         this.offsetX = 0;
         this.offsetY = 0;
         this.panelWidth = GameCanvas.screenWidth;
         this.panelHeight = GameCanvas.screenHeight;
      } else {
         this.panelWidth = GameCanvas.screenWidth - 40;
         this.panelHeight = GameCanvas.screenHeight - 40;
         this.offsetX = GameCanvas.screenWidth - this.panelWidth >> 1;
         this.offsetY = GameCanvas.screenHeight - this.panelHeight >> 1;
      }

      // leave room below the list for the reward summary
      this.contentHeight = this.items.size() * 36;
      // Caps the list so that at least 120px (110px on screens 168px tall or less) remain for the
      // summary. Example: screenHeight 320 gives a 280px panel, and 10 rows, 360px, are capped to
      // 160.
      if (this.contentHeight > this.panelHeight - 120) {
         if (GameCanvas.screenHeight > 168) {
            this.contentHeight = this.panelHeight - 120;
         } else {
            this.contentHeight = this.panelHeight - 110;
         }
      }

      CardRenderer.getInstance().setup(title, this.panelWidth, this.panelHeight, 1);
      super.onEnter();
      int listHeight = this.items.size() * 36;
      if (GameCanvas.screenHeight > 168) {
         GameCanvas.layout.configure(20, titleHeight + 25, this.panelWidth, 36, this.panelWidth, listHeight, this.panelWidth, this.contentHeight, this.items.size());
      } else {
         // On short screens the layout's viewport is one row, 36px, shorter than the list area.
         GameCanvas.layout.configure(20, titleHeight + 25, this.panelWidth, 36, this.panelWidth, listHeight, this.panelWidth, this.contentHeight - 36, this.items.size());
      }
   }

   public final void paint(Graphics g) {
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      this.parentScreen.paint(g);
      CardRenderer.getInstance().draw(g);
      MoveState range = GameCanvas.computeVisibleRange(ListScroller.scrollY, 40, this.items.size(), 1, this.panelHeight);
      int rowY = 0 + 36 * range.posX;
      // Clips the rows to the list area just under the title, so rows scrolled out of range are
      // cut off.
      g.setClip(this.offsetX, this.offsetY + 25, this.panelWidth, this.contentHeight);
      if (GameCanvas.screenHeight > 168) {
         g.translate(0, -ListScroller.scrollY + titleHeight + 25);
      } else {
         g.translate(0, -ListScroller.scrollY + titleHeight);
      }

      for(int row = range.posX; row < range.posY; ++row) {
         if (row == this.selectedIndex) {
            // The selection box uses the inset width even on narrow screens, where the bars
            // themselves span the full width.
            CardRenderer.drawSelection(g, 25, rowY, GameCanvas.screenWidth - 50, 36);
         }

         StatBar bar = (StatBar)this.items.elementAt(row);
         if (GameCanvas.screenWidth < 160) {
            bar.drawBar(g, 0, rowY, GameCanvas.screenWidth, 36);
         } else {
            bar.drawBar(g, 25, rowY, GameCanvas.screenWidth - 50, 36);
         }

         rowY += 36;
      }

      // reward summary below the list
      int y = this.offsetY + 25 + this.contentHeight;
      // Undoes the list's scroll translation so that the summary is placed in screen coordinates
      // below the list.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(this.offsetX, y, this.panelWidth, this.panelHeight - this.contentHeight);
      int x;
      if (GameCanvas.screenHeight > 168) {
         y += 10;
         x = this.offsetX + 10;
         g.setColor(10092458);
         g.drawLine(x, y - 5, x + this.panelWidth - 20, y - 5);
         TextDraw.drawText(g, "Phần thưởng", x, y, 16711680, 0, Graphics.LEFT);
         if (this.rewardItems.size() > 0) {
            // Reward items run left to right on one line: each icon is drawn 15px left of and
            // above its label's start, and x then advances by the label width plus 20.
            y += 30;
            x += 10;
            int count = this.rewardItems.size();

            for(int index = 0; index < count; ++index) {
               RewardItem item = (RewardItem)this.rewardItems.elementAt(index);
               item.draw(g, x - 15, y - 15, false);
               x += 15;
               String label = " " + item.name;
               TextDraw.drawText(g, label, x, y, 16711680, 0, Graphics.LEFT);
               x += TextDraw.font.stringWidth(label) + 20;
            }
         }

         int textX = this.offsetX + 10;
         y += 20;
         String line = "Gold " + this.gold + " Dina" + " " + this.dina;
         TextDraw.drawText(g, line, textX, y, 16776960, 0, Graphics.LEFT);
         y += 15;
         line = "Kinh nghiệm " + this.experience;
         TextDraw.drawText(g, line, textX, y, 16776960, 0, Graphics.LEFT);
      } else {
         // Short screens use the same layout with tighter spacing, and there the icons are drawn
         // at the text position itself.
         y += 5;
         x = this.offsetX + 10;
         g.setColor(10092458);
         g.drawLine(x, y - 5, x + this.panelWidth - 20, y - 5);
         TextDraw.drawText(g, "Phần thưởng", x, y, 16711680, 0, Graphics.LEFT);
         if (this.rewardItems.size() > 0) {
            y += 7;
            int count = this.rewardItems.size();

            for(int index = 0; index < count; ++index) {
               RewardItem item = (RewardItem)this.rewardItems.elementAt(index);
               item.draw(g, x, y, false);
               x += 15;
               String label = " " + item.name;
               TextDraw.drawText(g, label, x, y, 16711680, 0, Graphics.LEFT);
               x += TextDraw.font.stringWidth(label) + 20;
            }
         }

         int textX = this.offsetX + 10;
         y += 12;
         String line = "Gold " + this.gold + " Dina" + " " + this.dina;
         TextDraw.drawText(g, line, textX, y, 16776960, 0, Graphics.LEFT);
         y += 12;
         line = "Kinh nghiệm " + this.experience;
         TextDraw.drawText(g, line, textX, y, 16776960, 0, Graphics.LEFT);
      }

      super.paint(g);
   }

   public final void handleInput() {
      // The shared layout turns the input into the new selected row index.
      this.selectedIndex = GameCanvas.layout.select(this.selectedIndex);
      super.handleInput();
   }

   public final void update() {
      this.parentScreen.update();
   }

   public final void close() {
      this.rightCommand = null;
      this.centerCommand = null;
      this.leftCommand = null;
      GameCanvas.layout.clear();
      this.parentScreen.onEnter();
   }
}
