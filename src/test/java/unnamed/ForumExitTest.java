/*
 * Chooses the forum entry from the login screen's menu and confirms its question with the left
 * soft key. It then waits for the emulator's log to show the MIDlet ending, and checks that the
 * log also holds the forum address the phone was asked to open.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import main.GameCanvas;

public class ForumExitTest extends GameHarness {
   @Test
   public void forumAsksThenOpensTheForumAndEnds() throws Exception {
      startGame();
      menu("Diễn đàn");
      assertEquals("Bạn có muốn chuyển đến diễn đàn không?", GameCanvas.dialogText());
      press(LEFT_SOFT);
      waitFor("the MIDlet to end", new Condition() {
         public boolean holds() {
            return log.toString().indexOf("notifyDestroyed") >= 0;
         }
      });
      assertTrue(log.toString().indexOf("the following URL: http://fishforum.example") >= 0);
   }
}
