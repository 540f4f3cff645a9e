package unnamed;

import java.util.Vector;

final class KickMenuAction
  implements Action
{
  final TableMenuAction owner;

  KickMenuAction(TableMenuAction owner)
  {
    this.owner = owner;
  }

  /**
   * The table owner is left out of the list, and the local player is listed if they are not
   * the owner.
   */
  public final void execute()
  {
    Vector items = new Vector();
    for (int i = 0; i < this.owner.owner.seats.length; i++) {
      int playerId = this.owner.owner.seats[i].id;
      // -1 marks an empty seat. The owner's seat is skipped, so the owner never appears as a kick
      // target.
      if ((playerId != -1) && (playerId != this.owner.owner.ownerId)) {
        items.addElement(new Label(this.owner.owner.seats[i].name, new KickPlayerAction(this, playerId)));
      }
    }

    // With no one else seated, a message is shown instead of an empty menu.
    if (items.size() > 0)
      main.GameCanvas.popupMenu.show(items, 0);
    else
      main.GameCanvas.showMessage("Kh\u00f4ng c\u00f3 ng\u01b0\u1eddi ch\u01a1i");
  }
}
