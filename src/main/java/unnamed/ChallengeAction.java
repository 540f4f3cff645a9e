package unnamed;

final class ChallengeAction
  implements Action
{
  private ChallengeMenuAction owner;
  private final int playerId;

  ChallengeAction(ChallengeMenuAction owner, int playerId)
  {
    this.owner = owner;
    this.playerId = playerId;
  }

  /**
   * Sends the challenge for the current room and round to the chosen player.
   */
  public final void execute()
  {
    NetworkClient.getInstance().challenge(this.owner.owner.owner.roomId, this.owner.owner.owner.tableNo, this.playerId);
  }
}
