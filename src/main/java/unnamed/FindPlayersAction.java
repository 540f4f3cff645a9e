/*
 * Shows a wait screen and asks the server to change table within the owner's room.
 */
package unnamed;

final class FindPlayersAction
  implements Action
{
  private TableMenuAction owner;

  FindPlayersAction(TableMenuAction owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    main.GameCanvas.showWait("Xin ch\u1edd");
    NetworkClient.getInstance().changeTable(this.owner.owner.roomId);
  }
}
