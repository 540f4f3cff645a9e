/*
 * Clears PondScreen's pending index when one is set, then closes the item list screen that owns
 * this close command.
 */
package unnamed;

final class ItemListCloseAction implements Action {
   private ItemListScreen screen;

   ItemListCloseAction(ItemListScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      if (PondScreen.getInstance().pendingIndex != -1) {
         PondScreen.getInstance().pendingIndex = -1;
      }

      this.screen.close();
   }
}
