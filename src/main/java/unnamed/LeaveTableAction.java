/*
 * Leaves the table from the menu behind menuButton. During a game it first asks for confirmation
 * and leaves only if the player accepts.
 */
package unnamed;

final class LeaveTableAction
  implements Action
{
  final LobbyMenuAction owner;

  LeaveTableAction(LobbyMenuAction owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    if (this.owner.owner.playing)
      main.GameCanvas.showConfirm("N\u1ebfu tho\u00e1t game b\u1ea1n s\u1ebd b\u1ecb x\u1eed thua. B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t", new LeaveConfirmAction(this));
    else
      GameTable.leaveTableOf(this.owner.owner);
  }
}
