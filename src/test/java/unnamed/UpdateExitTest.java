/*
 * Checks that choosing the update entry asks for confirmation, and that confirming opens the
 * configured update URL and then ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import main.GameCanvas;

public class UpdateExitTest extends GameHarness {
   @Test
   public void updateAsksThenOpensTheUpdatePageAndEnds() throws Exception {
      main.FishWorldMidlet.updateUrl = "http://127.0.0.1/update"; // as the JAD gives it
      // updateUrl is set before startGame, so the running MIDlet reads this value.
      startGame();
      menu("Cập nhật phiên bản");
      assertTrue(GameCanvas.dialogText().startsWith("Bạn có muốn chuyển đến trang cập nhật"));
      press(LEFT_SOFT);
      waitFor("the MIDlet to end", new Condition() {
         public boolean holds() {
            return log.toString().indexOf("notifyDestroyed") >= 0;
         }
      });
      // The update page is known to have opened only when the log line with its URL appears.
      assertTrue(log.toString().indexOf("the following URL: http://127.0.0.1/update\n") >= 0);
   }
}
