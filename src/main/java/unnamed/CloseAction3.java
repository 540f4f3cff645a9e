package unnamed;

final class CloseAction3 implements Action {
  private InventoryMenu owner;

  CloseAction3(InventoryMenu caller) {
    this.owner = caller;
  }

  /**
   * Closes the inventory via goBack.
   */
  public final void execute() {
    this.owner.owner.goBack();
  }
}
