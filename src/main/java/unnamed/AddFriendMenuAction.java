/*
 * Builds a popup of the other seated players at the owner's table, each entry sending that player
 * a friend request. If nobody else is seated, it shows a message instead.
 */
package unnamed;

import java.util.Vector;

import main.FishWorldMidlet;

final class AddFriendMenuAction
  implements Action
{
  private TableMenuAction owner;

  AddFriendMenuAction(TableMenuAction owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    Vector items = new Vector();
    for (int i = 0; i < this.owner.owner.seats.length; i++) {
      int playerId = this.owner.owner.seats[i].id;
      String playerName = this.owner.owner.seats[i].name;
      // Empty seats, with id -1, and the local player are left out.
      if ((playerId != -1) && (playerId != FishWorldMidlet.player.id)) {
        items.addElement(new Label(this.owner.owner.seats[i].name, new SendFriendInviteAction(this, playerId, playerName)));
      }
    }

    if (items.size() > 0)
      main.GameCanvas.popupMenu.show(items, 0);
    else
      main.GameCanvas.showMessage("Kh\u00f4ng c\u00f3 ng\u01b0\u1eddi ch\u01a1i");
  }
}
