package unnamed;

final class ChallengeAction
  implements Action
{
  private ChallengeMenuAction owner;
  private final int playerId;

  ChallengeAction(ChallengeMenuAction owner1, int playerId1)
  {
    this.owner = owner1;
    this.playerId = playerId1;
  }

  /**
   * Sends the challenge for the current room and round to the chosen player.
   */
  public final void execute()
  {
    NetworkClient2.getInstance().challenge(this.owner.owner.owner.roomId, this.owner.owner.owner.roundNo, this.playerId);
  }
}
