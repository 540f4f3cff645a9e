/*
 * Closes the shared list screen that GameTable.showInviteMenu opens for inviting players.
 */
package unnamed;

final class CloseInviteListAction
  implements Action
{
  CloseInviteListAction(GameTable gametable)
  {
  }

  public final void execute()
  {
    ItemListScreen.getInstance().close();
  }
}
