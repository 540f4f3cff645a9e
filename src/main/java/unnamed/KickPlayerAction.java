package unnamed;

final class KickPlayerAction
  implements Action
{
  private KickMenuAction owner;
  private final int playerId;

  KickPlayerAction(KickMenuAction owner, int playerId)
  {
    this.owner = owner;
    // The player id is fixed when the menu is built. Room and table are read only when the kick is
    // chosen.
    this.playerId = playerId;
  }

  /**
   * Kicks the chosen player from the current room and table.
   */
  public final void execute()
  {
    NetworkClient.getInstance().kickPlayer(this.owner.owner.owner.roomId, this.owner.owner.owner.tableNo, this.playerId);
  }
}
