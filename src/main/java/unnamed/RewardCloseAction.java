/*
 * Command action that closes the reward screen and returns to its parent screen.
 */
package unnamed;

final class RewardCloseAction implements Action {
   private RewardScreen screen;

   RewardCloseAction(RewardScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.close();
   }
}
