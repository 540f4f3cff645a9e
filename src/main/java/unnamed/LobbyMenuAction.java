/*
 * Opens the popup behind menuButton, which updateMenu gives to non-owners and to every player
 * during a game. Each entry's action keeps this object so it can reach the table through owner.
 */
package unnamed;

import java.util.Vector;

final class LobbyMenuAction
  implements Action
{
  final GameTable owner;

  LobbyMenuAction(GameTable owner)
  {
    this.owner = owner;
  }

  /**
   * This is the non-owner menu, without invite or kick entries.
   */
  public final void execute()
  {
    Vector items = new Vector();
    items.addElement(new Label("Tin nh\u1eafn", new LobbyReadMessagesAction(this)));
    items.addElement(new Label("Th\u00f4ng tin", new LobbyShowInfoAction(this)));
    items.addElement(new Label("K\u1ebft b\u1ea1n", new FriendsMenuAction(this)));
    items.addElement(new Label("T\u00ecm b\u00e0n ch\u01a1i", new LobbyMenu(this)));
    items.addElement(new Label("R\u1eddi b\u00e0n", new LeaveTableAction(this)));
    main.GameCanvas.popupMenu.show(items, 0);
  }
}
