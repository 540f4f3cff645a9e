/*
 * Leaves the table once the player accepts the confirmation that LeaveTableAction shows during
 * play.
 */
package unnamed;

final class LeaveConfirmAction
  implements Action
{
  private LeaveTableAction owner;

  LeaveConfirmAction(LeaveTableAction owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    GameTable.leaveTableOf(this.owner.owner.owner);
  }
}
