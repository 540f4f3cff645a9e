package unnamed;

final class LobbyShowInfoAction
  implements Action
{
  final LobbyMenuAction owner;

  LobbyShowInfoAction(LobbyMenuAction owner)
  {
    this.owner = owner;
  }

  /**
   * Unlike the seat-owner version, this also closes any open invite view.
   */
  public final void perform()
  {
    this.owner.owner.infoOpen = true;
    this.owner.owner.inviteOpen = false;
    this.owner.owner.leftSoftKey = new Label("\u0110\u00f3ng", new LobbyCloseInfoAction(this));
    this.owner.owner.rightSoftKey = null;
    this.owner.owner.popupMenu = null;
  }
}
