/*
 * Popup command that leaves the inventory by calling goBack on the screen its menu belongs to.
 */
package unnamed;

final class CloseInventoryAction implements Action {
  private InventoryMenu owner;

  CloseInventoryAction(InventoryMenu caller) {
    this.owner = caller;
  }

  public final void execute() {
    this.owner.owner.goBack();
  }
}
