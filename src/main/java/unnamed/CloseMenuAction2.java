package unnamed;

final class CloseMenuAction2
  implements Action
{
  CloseMenuAction2(GameTable gametable)
  {
  }

  /**
   * Closes the invite list and changes nothing else.
   */
  public final void execute()
  {
    ItemListScreen.getInstance().close();
  }
}
