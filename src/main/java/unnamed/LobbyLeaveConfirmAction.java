package unnamed;

final class LobbyLeaveConfirmAction
  implements Action
{
  private LobbyLeaveTableAction owner;

  LobbyLeaveConfirmAction(LobbyLeaveTableAction owner1)
  {
    this.owner = owner1;
  }

  /**
   * Leaves only after the player has confirmed.
   */
  public final void execute()
  {
    GameTable.startGameFor(this.owner.owner.owner);
  }
}
