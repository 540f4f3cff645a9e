package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The popup menu over the current screen: a list of labels opened from a soft key, or a bar of icon
 * labels. Up/down (left/right on a bar) move the choice, select or the menu's soft key runs it, the
 * other soft key closes the menu.
 */
public final class PopupMenu {
   public boolean open;
   /** Set when an entry changed the list under the menu. */
   public boolean dirty;
   public boolean closable = true;
   public String title;
   private Vector items;
   private int selected;
   /** 0: opened from the left soft key, 1: from the right one. */
   private int side;
   private boolean bar;
   private int barX;
   private int barY;
   private int cellWidth;

   public final void show(Vector items, int side) {
      this.items = items;
      this.side = side;
      this.bar = false;
      this.selected = 0;
      // An empty list leaves the menu closed; handleInput and paint take entry 0, size() - 1 and %
      // size(), so they need one entry at least.
      this.open = items.size() > 0;
      // Clears the key press that opened the menu, so the same press doesn't also act inside it.
      GameCanvas.flushInput();
   }

   /** An icon bar whose right end is at most x, with its icons cellWidth apart at height y. */
   public final void showAt(Vector items, int x, int y, int cellWidth) {
      show(items, 1);
      this.title = null;
      this.bar = true;
      this.cellWidth = Math.max(cellWidth, 20);
      // Right-aligned at x, clipped to the screen, never left of 0. Example: x 200, 3 icons 30
      // wide: barX = 110.
      this.barX = Math.max(0, Math.min(x, GameCanvas.screenWidth) - items.size() * this.cellWidth);
      this.barY = y;
   }

   public final void close() {
      this.open = false;
      this.title = null;
   }

   public final Label selectedItem() {
      return (Label)this.items.elementAt(this.selected);
   }

   public final void handleInput() {
      boolean[] keys = GameCanvas.keyPressed;
      int back = this.bar ? 4 : 2;
      int next = this.bar ? 6 : 8;
      // Key 5 always chooses; the soft key on the menu's side chooses and the other one cancels.
      boolean choose = keys[5] || keys[this.side == 0 ? GameCanvas.KEY_LEFT_SOFT : GameCanvas.KEY_RIGHT_SOFT];
      boolean cancel = keys[this.side == 0 ? GameCanvas.KEY_RIGHT_SOFT : GameCanvas.KEY_LEFT_SOFT];
      // A tap on an entry selects and runs it; a tap anywhere else counts as cancel.
      if (GameCanvas.pointerPressed) {
         int row = rowAt(GameCanvas.pointerX, GameCanvas.pointerY);
         if (row >= 0) {
            this.selected = row;
            choose = true;
         } else {
            cancel = true;
         }
      }
      if (keys[back]) {
         // Adding size() - 1 instead of subtracting 1 keeps the value non-negative, so entry 0
         // wraps to the last one.
         this.selected = (this.selected + this.items.size() - 1) % this.items.size();
      } else if (keys[next]) {
         this.selected = (this.selected + 1) % this.items.size();
      }
      // Input is cleared before any action runs, so a menu the action opens starts with no pending
      // keys.
      GameCanvas.flushInput();
      if (choose) {
         Label item = selectedItem();
         // Closed before execute, so an action may reopen this menu or show another without it
         // being closed afterwards.
         close();
         if (item.action != null) {
            item.action.execute();
         }
      } else if (cancel && this.closable) {
         close();
      }
   }

   private int rowAt(int px, int py) {
      for (int i = 0; i < this.items.size(); ++i) {
         int[] r = cell(i);
         if (px >= r[0] && px < r[0] + r[2] && py >= r[1] && py < r[1] + r[3]) {
            return i;
         }
      }
      return -1;
   }

   /** x, y, width, height of entry i. */
   private int[] cell(int i) {
      if (this.bar) {
         return new int[] {this.barX + i * this.cellWidth, this.barY, this.cellWidth, 30};
      }
      // List rows stack upward from just above the footer. Example: height 320, footer 20, 4 rows
      // of 20: top = 214.
      int rowHeight = TextDraw.font.getHeight() + 6;
      int w = GameCanvas.screenWidth * 2 / 3;
      int top = GameCanvas.screenHeight - GameCanvas.footerHeight - this.items.size() * rowHeight - 6;
      int left = this.side == 0 ? 2 : GameCanvas.screenWidth - w - 2;
      return new int[] {left, top + i * rowHeight, w, rowHeight};
   }

   public final void paint(Graphics g) {
      int[] first = cell(0);
      int[] last = cell(this.items.size() - 1);
      int titleHeight = this.title != null ? TextDraw.font.getHeight() + 4 : 0;
      // The panel wraps all cells with a few pixels of margin, plus room for the title above the
      // first cell.
      CardRenderer.drawPanel(g, first[0] - 2, first[1] - 3 - titleHeight, last[0] + last[2] - first[0] + 4,
            last[1] + last[3] - first[1] + 6 + titleHeight);
      if (this.title != null) {
         TextDraw.drawText(g, this.title, first[0] + 4, first[1] - titleHeight, 0xFFFFFF, 0);
      }
      for (int i = 0; i < this.items.size(); ++i) {
         int[] r = cell(i);
         if (i == this.selected) {
            CardRenderer.drawSelection(g, r[0], r[1], r[2], r[3]);
         }
         ((Label)this.items.elementAt(i)).drawText(g, r[0] + 6, r[1] + 3);
      }
   }
}
