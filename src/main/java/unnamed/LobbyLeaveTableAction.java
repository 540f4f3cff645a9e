/*
 * Leaves the table from the owner's seat menu. While a game is running it asks for confirmation
 * first; otherwise it leaves at once.
 */
package unnamed;

final class LobbyLeaveTableAction
  implements Action
{
  final TableMenuAction owner;

  LobbyLeaveTableAction(TableMenuAction owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    if (this.owner.owner.playing)
      main.GameCanvas.showConfirm("N\u1ebfu tho\u00e1t game b\u1ea1n s\u1ebd b\u1ecb x\u1eed thua. B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t", new LobbyLeaveConfirmAction(this));
    else
      GameTable.leaveTableOf(this.owner.owner);
  }
}
