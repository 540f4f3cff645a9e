/*
 * Checks that quitting from the menu first asks for confirmation in a dialog, and that confirming
 * with the left soft key ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import main.GameCanvas;

public class QuitTest extends GameHarness {
   @Test
   public void quitAsksThenEnds() throws Exception {
      startGame();
      menu("Thoát");
      assertEquals("Bạn có muốn thoát không?", GameCanvas.dialogText());
      press(LEFT_SOFT);
      // The end shows up only as a notifyDestroyed entry in the captured log, so the test polls
      // the log until it appears.
      waitFor("the MIDlet to end", new Condition() {
         public boolean holds() {
            return log.toString().indexOf("notifyDestroyed") >= 0;
         }
      });
   }
}
