/*
 * Leaves the table once the player accepts the confirmation that LobbyLeaveTableAction shows
 * during a game.
 */
package unnamed;

final class LobbyLeaveConfirmAction
  implements Action
{
  private LobbyLeaveTableAction owner;

  LobbyLeaveConfirmAction(LobbyLeaveTableAction owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    GameTable.leaveTableOf(this.owner.owner.owner);
  }
}
