/*
 * Opens the info view. infoOpen stops updateMenu from touching the soft keys, and the left key
 * becomes a close action that clears the flag.
 */
package unnamed;

final class TableShowInfoAction
  implements Action
{
  final TableMenuAction owner;

  TableShowInfoAction(TableMenuAction owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    this.owner.owner.infoOpen = true;
    this.owner.owner.leftCommand = new Label("\u0110\u00f3ng", new CloseInfoAction(this));
    this.owner.owner.rightCommand = null;
    main.GameCanvas.closeMenu();
  }
}
