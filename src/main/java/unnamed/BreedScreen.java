package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * "Lai cá": the pond's male fish (category 0) and female fish (category 1) side by side. Left and
 * right change the column, up and down the fish, "Chọn" (SelectFishAction) picks it as a parent and
 * "Lai" asks the server to breed the two parents picked; PondScreen.onBreedResult shows the answer.
 */
public class BreedScreen extends BaseScreen {
   /**
    * One shared instance; open resets the picks and the selection each time.
    */
   private static BreedScreen instance;
   /**
    * Index 0 holds the males and 1 the females, with Fish elements; selectedCategory indexes it.
    */
   private Vector[] fish;
   private BaseScreen backdrop;

   public static BreedScreen getInstance() {
      if (instance == null) {
         instance = new BreedScreen();
      }

      return instance;
   }

   /** Places in their lists of the male and the female picked (-1 none). */
   public int pickedMale;

   public int pickedFemale;

   public int selectedCategory;

   public int selectedItem;

   /** Pond slots of the female and the male picked. */
   public int femaleSlot;

   public int maleSlot;

   public void open(PondScreen pond, Vector males, Vector females) {
      this.fish = new Vector[] {males, females};
      // Painted under this screen and returned to by close, so it must be non-null.
      this.backdrop = GameCanvas.currentScreen;
      // -1 until SelectFishAction sets them. Breed sends whatever values stand.
      this.pickedMale = this.pickedFemale = this.maleSlot = this.femaleSlot = -1;
      this.selectedCategory = this.selectedItem = 0;
      this.leftCommand = new Label("Lai", new Breed(this));
      this.centerCommand = new Label("Chọn", new SelectFishAction(pond, males, females));
      this.rightCommand = new Label("Đóng", new Close(this));
      onEnter();
   }

   /** Back to the pond. */
   public void close() {
      this.backdrop.onEnter();
   }

   public final void handleInput() {
      boolean[] keys = GameCanvas.keyPressed;
      if (keys[4] || keys[6]) {
         // Left wins if both are pressed. Changing column returns to the top row.
         this.selectedCategory = keys[4] ? 0 : 1;
         this.selectedItem = 0;
      } else if (keys[2] && this.selectedItem > 0) {
         --this.selectedItem;
      } else if (keys[8] && this.selectedItem < this.fish[this.selectedCategory].size() - 1) {
         ++this.selectedItem;
      }
      // BaseScreen flushes only on a soft key, so without this an arrow press would move the
      // selection again every frame.
      keys[2] = keys[4] = keys[6] = keys[8] = false;
      super.handleInput();
   }

   public final void paint(Graphics g) {
      this.backdrop.paint(g);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      int width = GameCanvas.screenWidth - 20;
      int bottom = GameCanvas.screenHeight - GameCanvas.footerHeight - 10;
      CardRenderer.drawPanel(g, 10, 10, width, bottom - 10);
      TextDraw.drawText(g, "Lai cá", GameCanvas.screenWidth / 2, 14, 0x3A001D, 0, Graphics.HCENTER);
      int rowHeight = TextDraw.font.getHeight() + 4;
      for (int c = 0; c < 2; ++c) {
         // The columns halve the panel: with width 220 they start at x 14 and 124. c * width is
         // computed before the division.
         int x = 14 + c * width / 2;
         TextDraw.drawText(g, c == 0 ? "Cá đực" : "Cá cái", x + 4, 34, 0x3A001D, 0);
         int picked = c == 0 ? this.pickedMale : this.pickedFemale;
         for (int i = 0; i < this.fish[c].size(); ++i) {
            // Row i sits one row below the headers at y 34. A 14-pixel font puts row 0 at 54 and
            // row 1 at 72.
            int y = 36 + (i + 1) * rowHeight;
            if (c == this.selectedCategory && i == this.selectedItem) {
               CardRenderer.drawSelection(g, x, y - 2, width / 2 - 8, rowHeight);
            }
            Fish f = (Fish)this.fish[c].elementAt(i);
            TextDraw.drawText(g, (i == picked ? "* " : "") + f.name, x + 4, y, 0x3A001D, 0);
         }
      }
      super.paint(g);
   }

   /** "Lai": sends the two parents picked. */
   static final class Breed implements Action {
      private BreedScreen screen;

      Breed(BreedScreen screen) {
         this.screen = screen;
      }

      public final void execute() {
         // The wait dialog goes up first, so input is blocked while the request is out.
         GameCanvas.showWait("Xin chờ");
         NetworkClient.getInstance().breed(this.screen.maleSlot, this.screen.femaleSlot);
      }
   }

   static final class Close implements Action {
      private BreedScreen screen;

      Close(BreedScreen screen) {
         this.screen = screen;
      }

      public final void execute() {
         this.screen.close();
      }
   }
}
