package unnamed;

final class CloseInfoAction
  implements Action
{
  private TableShowInfoAction owner;

  CloseInfoAction(TableShowInfoAction owner)
  {
    this.owner = owner;
  }

  /**
   * Closes the info view and rebuilds the soft keys for the current owner.
   */
  public final void execute()
  {
    this.owner.owner.owner.infoOpen = false;
    this.owner.owner.owner.updateMenu(this.owner.owner.owner.ownerId);
  }
}
