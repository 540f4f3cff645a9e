package unnamed;

final class LobbyCloseInfoAction
  implements Action
{
  private LobbyShowInfoAction owner;

  LobbyCloseInfoAction(LobbyShowInfoAction owner)
  {
    this.owner = owner;
  }

  /**
   * Closes the info view and restores the soft keys for the current owner.
   */
  public final void execute()
  {
    this.owner.owner.owner.infoOpen = false;
    this.owner.owner.owner.updateMenu(this.owner.owner.owner.ownerId);
  }
}
