package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A form over the screen under it: a caption and a text field a row. Up and down choose the field, the keypad types
 * into it; the left soft key sends the form, the right one closes it, select switches the field's letter case.
 */
public class FormScreen extends BaseScreen {
   /**
    * One shared form; each setup() replaces its fields, captions and soft keys.
    */
   private static FormScreen instance;
   private TextInputField[] fields;
   private String[] labels;
   private BaseScreen backdrop;
   private int focus;
   /** The form's own card, so the screen under it keeps its card. */
   private final CardRenderer card = new CardRenderer();

   public static FormScreen getInstance() {
      if (instance == null) {
         instance = new FormScreen();
      }

      return instance;
   }

   /** Shows the form over screen (the screen shown now), which comes back when the form closes. */
   public void setContent(Object screen) {
      this.backdrop = (BaseScreen)screen;
      onEnter();
   }

   public void setup(TextInputField[] fields, String[] labels, Label sendCommand, Label closeCommand, String title) {
      this.fields = fields;
      this.labels = labels;
      this.leftCommand = sendCommand;
      this.rightCommand = closeCommand;
      this.panelWidth = GameCanvas.screenWidth - 40;
      // Each field takes two rows (caption, then field) of font height + 6, plus 30 for title and
      // margins. With a 14-pixel font and 2 fields: 2 * 2 * 20 + 30 = 110.
      this.panelHeight = fields.length * 2 * (TextDraw.font.getHeight() + 6) + 30;
      this.offsetX = (GameCanvas.screenWidth - this.panelWidth) / 2;
      this.offsetY = (GameCanvas.screenHeight - this.panelHeight) / 2;
      for (int i = 0; i < fields.length; ++i) {
         fields[i].animX = fields[i].x = this.offsetX + 10;
         // Field i sits on row 2i + 1 and its caption on row 2i. With a 14-pixel font, field 0 is
         // at offsetY + 40 and field 1 at offsetY + 80.
         fields[i].y = this.offsetY + 20 + (2 * i + 1) * (TextDraw.font.getHeight() + 6);
         fields[i].width = this.panelWidth - 20;
      }
      this.card.setup(title, this.panelWidth, this.panelHeight, 1);
      // fields must not be empty: focus(0) reads fields[0], and handleInput divides by
      // fields.length.
      focus(0);
   }

   private void focus(int index) {
      this.focus = index;
      for (int i = 0; i < this.fields.length; ++i) {
         this.fields[i].focused = i == index;
      }
      // The centre soft key is the focused field's own label, so select acts on that field.
      this.centerCommand = this.fields[index].label;
   }

   public void close() {
      this.backdrop.onEnter();
   }

   public void handleInput() {
      if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
         // Up adds length - 1, which is one step back modulo length, so focus wraps. With 3
         // fields, up from 0 gives 2. The flush keeps super.handleInput from seeing the key again.
         focus((this.focus + (GameCanvas.keyPressed[2] ? this.fields.length - 1 : 1)) % this.fields.length);
         GameCanvas.flushInput();
      }
      super.handleInput();
   }

   public void onDigitKey(int key) {
      this.fields[this.focus].handleKey(key);
   }

   public void update() {
      // The screen under the form keeps updating while the form is open.
      this.backdrop.update();
      for (int i = 0; i < this.fields.length; ++i) {
         this.fields[i].update();
      }
   }

   public void paint(Graphics g) {
      this.backdrop.paint(g);
      // Drops any translation and clip the backdrop left, so the card draws in screen coordinates.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      this.card.draw(g);
      for (int i = 0; i < this.fields.length; ++i) {
         // 3801117 is 0x3A001D written in decimal, the text colour the other overlays use.
         TextDraw.drawText(g, this.labels[i], this.fields[i].x, this.fields[i].y - TextDraw.font.getHeight() - 4, 3801117, 0);
         this.fields[i].draw(g);
      }
      super.paint(g);
   }
}
