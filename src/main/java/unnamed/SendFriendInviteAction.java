/*
 * Sends a friend request to one player picked from the seat-owner menu and reports it. It uses the
 * id and name captured when that menu was built.
 */
package unnamed;

final class SendFriendInviteAction
  implements Action
{
  private final int playerId;
  private final String playerName;

  SendFriendInviteAction(AddFriendMenuAction owner, int playerId, String playerName)
  {
    this.playerId = playerId;
    this.playerName = playerName;
  }

  public final void execute()
  {
    NetworkClient.getInstance().addFriend(this.playerId);
    main.GameCanvas.showMessage(new StringBuffer().append("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi k\u1ebft b\u1ea1n \u0111\u1ebfn ").append(this.playerName).toString());
  }
}
