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
   * Unlike the seat-owner version, this also closes any open results view.
   */
  public final void execute()
  {
    this.owner.owner.infoOpen = true;
    this.owner.owner.resultsOpen = false;
    this.owner.owner.leftCommand = new Label("\u0110\u00f3ng", new LobbyCloseInfoAction(this));
    this.owner.owner.rightCommand = null;
    main.GameCanvas.closeMenu();
  }
}
