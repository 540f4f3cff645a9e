/*
 * Lists each other occupied seat of the table as a popup entry that sends that player a friend
 * request. Here the table is reached through a LobbyMenuAction. With no such seats, a message is
 * shown instead.
 */
package unnamed;

import java.util.Vector;

import main.FishWorldMidlet;

final class FriendsMenuAction
  implements Action
{
  private LobbyMenuAction owner;

  FriendsMenuAction(LobbyMenuAction owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    Vector items = new Vector();
    for (int i = 0; i < this.owner.owner.seats.length; i++) {
      int playerId = this.owner.owner.seats[i].id;
      String playerName = this.owner.owner.seats[i].name;
      // Skips empty seats, with id -1, and the local player.
      if ((playerId != -1) && (playerId != FishWorldMidlet.player.id)) {
        items.addElement(new Label(this.owner.owner.seats[i].name, new FriendInviteAction(this, playerId, playerName)));
      }
    }
    if (items.size() > 0)
      main.GameCanvas.popupMenu.show(items, 0);
    else
      main.GameCanvas.showMessage("Kh\u00f4ng c\u00f3 ng\u01b0\u1eddi ch\u01a1i");
  }
}
