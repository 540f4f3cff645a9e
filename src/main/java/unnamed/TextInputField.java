/*
 * Keeps one line of text typed on a phone keypad and draws it as a box. handleKey edits the
 * buffer: '*' removes the last char, '#' moves to the next case, and a digit key either appends
 * the digit itself in 123 case or cycles through that key's letters. Multi-tap works by replacing
 * the last appended char when the same key comes again before tapTimer, counted down once per
 * update() call, reaches zero. draw masks the text in mode 2 and shifts long text left so its end
 * stays in the box.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.FishWorldMidlet;

/**
 * A one-line text box typed with the phone keypad: multi-tap letters, '*' deletes, '#' or the
 * field's soft key (label) switches abc / ABC / 123. Input mode 1 takes digits only, mode 2 shows
 * the text masked.
 */
public final class TextInputField {
   public static FishWorldMidlet midlet;
   public static Canvas canvas;
   /**
    * Indexed by digit; each string ends with the digit itself, so taps on 2 give a, b, c, 2, then
    * a again.
    */
   private static final String[] KEY_LETTERS = {" 0", ".,-_1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};
   private static final String[] CASE_NAMES = {"abc", "ABC", "123"};
   /**
    * Number of update() calls during which a repeat press still changes the same letter.
    */
   private static final int MULTI_TAP_FRAMES = 15;
   public int x;
   public int y;
   public int width;
   /**
    * draw uses animX, not x, as the box's left edge.
    */
   public int animX;
   public int index;
   public boolean focused;
   public Label label;
   private StringBuffer text = new StringBuffer();
   private int inputMode;
   private int letterCase;
   /**
    * -1 means no letter is open for multi-tap, so the next digit starts a new one.
    */
   private int lastKey = -1;
   private int tapCount;
   private int tapTimer;

   public TextInputField() {
      this.label = new Label(CASE_NAMES[0], new SwitchCase(this));
   }

   /** 0 text, 1 digits, 2 password, 3 account name. */
   public final void setInputMode(int mode) {
      this.inputMode = mode;
      // Digit mode starts in 123 case and stays there, since nextCase does nothing in mode 1.
      setCase(mode == 1 ? 2 : 0);
   }

   final void setCase(int letterCase) {
      this.letterCase = letterCase;
      this.label.text = CASE_NAMES[letterCase];
   }

   final void nextCase() {
      if (this.inputMode != 1) {
         setCase((this.letterCase + 1) % CASE_NAMES.length);
      }
   }

   public final String getText() {
      return this.text.toString();
   }

   public final void setText(String text) {
      this.text = new StringBuffer(text == null ? "" : text);
      // Clearing lastKey keeps the next press from replacing the last char of the new text.
      this.lastKey = -1;
   }

   /** Letters, digits and '_' only: what an account name may hold. */
   public static boolean isAllowedChar(char c) {
      return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '_';
   }

   public final void handleKey(int keyCode) {
      if (keyCode == Canvas.KEY_STAR) {
         if (this.text.length() > 0) {
            this.text.setLength(this.text.length() - 1);
         }
         // A delete closes the open letter, so the same key next time appends instead of replacing
         // an earlier char.
         this.lastKey = -1;
         return;
      }
      if (keyCode == Canvas.KEY_POUND) {
         nextCase();
         this.lastKey = -1;
         return;
      }
      int digit = keyCode - Canvas.KEY_NUM0;
      if (digit < 0 || digit > 9) {
         return;
      }
      // In 123 case the key code is appended as a char; MIDP defines KEY_NUM0 to KEY_NUM9 as the
      // codes of '0' to '9'.
      if (this.letterCase == 2) {
         this.text.append((char)keyCode);
         this.lastKey = -1;
         return;
      }
      String letters = KEY_LETTERS[digit];
      // Same key within the pause: drop the letter just typed and take the next, wrapping.
      // Pressing 7 three times gives p, then q replaces p, then r replaces q. The length check
      // keeps setLength from going negative.
      if (keyCode == this.lastKey && this.tapTimer > 0 && this.text.length() > 0) {
         this.tapCount = (this.tapCount + 1) % letters.length();
         this.text.setLength(this.text.length() - 1);
      } else {
         this.tapCount = 0;
      }
      char c = letters.charAt(this.tapCount);
      // Upper case changes only letters; the digit and punctuation taps pass unchanged.
      this.text.append(this.letterCase == 1 ? Character.toUpperCase(c) : c);
      this.lastKey = keyCode;
      this.tapTimer = MULTI_TAP_FRAMES;
   }

   /** Counts down the multi-tap pause: after it the next press of the same key starts a new letter. */
   public final void update() {
      // lastKey is cleared only on the call that brings the timer to zero.
      if (this.tapTimer > 0 && --this.tapTimer == 0) {
         this.lastKey = -1;
      }
   }

   public final void draw(Graphics g) {
      int h = TextDraw.font.getHeight() + 4;
      g.setColor(this.focused ? 0xFFFFFF : 0xDDE6EE);
      g.fillRect(this.animX, this.y, this.width, h);
      g.setColor(this.focused ? 0xE07000 : 0x3A001D);
      g.drawRect(this.animX, this.y, this.width, h);
      String shown = getText();
      if (this.inputMode == 2) {
         StringBuffer mask = new StringBuffer();
         for (int i = 0; i < shown.length(); ++i) {
            mask.append('*');
         }
         shown = mask.toString();
      }
      int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
      // Clips to the inside of the box so long text does not spill out; the caller's clip, saved
      // above, is restored at the end.
      g.setClip(this.animX + 1, this.y, this.width - 2, h);
      // When the text is wider than width minus 8, the min term goes negative and shifts it left.
      // With width 100 and text 120 wide, textX is animX + 3 - 28, keeping the end and caret
      // visible.
      int textX = this.animX + 3 + Math.min(0, this.width - 8 - TextDraw.font.stringWidth(shown));
      TextDraw.drawText(g, shown, textX, this.y + 2, 0x000000, 0);
      if (this.focused) {
         g.setColor(0x000000);
         int caret = textX + TextDraw.font.stringWidth(shown) + 1;
         g.drawLine(caret, this.y + 2, caret, this.y + h - 2);
      }
      g.setClip(clipX, clipY, clipW, clipH);
   }

   /** The field's soft key: the next letter case. */
   static final class SwitchCase implements Action {
      private TextInputField field;

      SwitchCase(TextInputField field) {
         this.field = field;
      }

      /**
       * Goes through nextCase, so in digit mode the soft key changes nothing.
       */
      public final void execute() {
         this.field.nextCase();
      }
   }
}
