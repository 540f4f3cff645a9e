package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text drawing in the game's small font, and the one object that measures and wraps text
 * (TextDraw.font).
 */
public final class TextDraw {
   /**
    * One shared instance, so wrapping and measuring always use the same small system font.
    */
   public static final TextDraw font = new TextDraw();
   private final Font systemFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

   public final int stringWidth(String text) {
      return this.systemFont.stringWidth(text);
   }

   public final int getHeight() {
      return this.systemFont.getHeight();
   }

   /** Splits text at line breaks, then at spaces, so that no line is wider than maxWidth (a longer word stays whole). */
   public final String[] wrap(String text, int maxWidth) {
      Vector lines = new Vector();
      // Each line break starts a new line even when the previous line is short. An empty text
      // still yields one empty line.
      String[] paragraphs = split(text, "\n");
      for (int p = 0; p < paragraphs.length; ++p) {
         String[] words = split(paragraphs[p], " ");
         StringBuffer line = new StringBuffer();
         for (int w = 0; w < words.length; ++w) {
            String candidate = line.length() == 0 ? words[w] : line + " " + words[w];
            // A word is never split. A first word wider than maxWidth takes a whole line by
            // itself.
            if (line.length() > 0 && stringWidth(candidate) > maxWidth) {
               lines.addElement(line.toString());
               line = new StringBuffer(words[w]);
            } else {
               line = new StringBuffer(candidate);
            }
         }
         // The last line of each paragraph is added even when empty, so blank lines between
         // paragraphs survive.
         lines.addElement(line.toString());
      }
      String[] result = new String[lines.size()];
      lines.copyInto(result);
      return result;
   }

   /**
    * separator must not be empty. indexOf would then find it at start every time, and start would
    * never move.
    */
   public static String[] split(String text, String separator) {
      Vector parts = new Vector();
      int start = 0;
      int at;
      while ((at = text.indexOf(separator, start)) >= 0) {
         parts.addElement(text.substring(start, at));
         start = at + separator.length();
      }
      // The tail after the last separator is always added: "a\n" gives "a" and "".
      parts.addElement(text.substring(start));
      String[] result = new String[parts.size()];
      parts.copyInto(result);
      return result;
   }

   public static void drawText(Graphics g, String text, int x, int y, int color, int anchor) {
      drawText(g, text, x, y, color, -1, anchor);
   }

   /** anchor: 1 (HCENTER) centres on x, 8 (RIGHT) ends at x, anything else starts at x; y is the top. */
   public static void drawText(Graphics g, String text, int x, int y, int color, int outline, int anchor) {
      if (text == null) {
         return;
      }
      // Vertical anchor bits in anchor are dropped. Text is always drawn from its top at y.
      int h = (anchor & Graphics.HCENTER) != 0 ? Graphics.HCENTER : ((anchor & Graphics.RIGHT) != 0 ? Graphics.RIGHT : Graphics.LEFT);
      g.setFont(font.systemFont);
      g.setColor(color);
      g.drawString(text, x, y, Graphics.TOP | h);
   }

   public static void drawOutlined(Graphics g, String text, int x, int y, int color, int outline, int anchor) {
      // The four outline copies are offset one pixel each way and drawn first.
      drawText(g, text, x - 1, y, outline, anchor);
      drawText(g, text, x + 1, y, outline, anchor);
      drawText(g, text, x, y - 1, outline, anchor);
      drawText(g, text, x, y + 1, outline, anchor);
      // The text in its own colour is drawn last, so the outline copies do not cover it.
      drawText(g, text, x, y, color, anchor);
   }
}
