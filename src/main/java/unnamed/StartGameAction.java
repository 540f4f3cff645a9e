package unnamed;

final class StartGameAction
  implements Action
{
  private LobbyMenu menu;

  StartGameAction(LobbyMenu menu)
  {
    this.menu = menu;
  }
  /**
   * Sets clockStopped and asks the server for another table of the owner's room behind a wait screen.
   */
  public final void execute() {
    this.menu.owner.owner.clockStopped = true;
    main.GameCanvas.showWait("Xin ch\u1edd");
    NetworkClient.getInstance().changeTable(this.menu.owner.owner.roomId);
  }
}
