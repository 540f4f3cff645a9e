package unnamed;

final class StartGameAction
  implements Action
{
  private LobbyMenu menu;

  StartGameAction(LobbyMenu owner1)
  {
    this.menu = owner1;
  }
  /**
   * Sets canStart and asks the server to refresh the owner's room behind a wait screen.
   */
  public final void execute() {
    this.menu.action.owner.canStart = true;
    main.GameCanvas.showWait("Xin ch\u1edd");
    NetworkClient2.getInstance().refresh(this.menu.action.owner.roomId);
  }
}
