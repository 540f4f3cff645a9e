/*
 * Asks the server to invite someone to the owner's table, unless every seat is taken, in which
 * case it shows a message instead.
 */
package unnamed;

final class InvitePlayerAction
  implements Action
{
  private TableMenuAction owner;

  InvitePlayerAction(TableMenuAction owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    // countSeated ignores empty seats, so two players seated at a two-seat table block the
    // request.
    if (GameTable.countSeatedOf(this.owner.owner) >= this.owner.owner.seatCount)
      main.GameCanvas.showMessage("B\u00e0n ch\u01a1i \u0111\u00e3 \u0111\u1ea7y, kh\u00f4ng th\u1ec3 m\u1eddi th\u00eam");
    else
      NetworkClient.getInstance().invitePlayer(this.owner.owner.roomId, this.owner.owner.tableNo);
  }
}
