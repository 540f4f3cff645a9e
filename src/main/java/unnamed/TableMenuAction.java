/*
 * Opens the popup behind seatMenuButton, which updateMenu gives the table owner before a game
 * starts. Each entry's action keeps this object and reaches the table through its owner field. The
 * entries cover messages, info, inviting, friends, finding a table, kicking and leaving.
 */
package unnamed;

import java.util.Vector;

final class TableMenuAction
  implements Action
{
  final GameTable owner;

  TableMenuAction(GameTable owner)
  {
    this.owner = owner;
  }

  /**
   * This is the seat-owner menu; it adds invite and kick entries that the lobby menu lacks.
   */
  public final void execute()
  {
    Vector items = new Vector();
    items.addElement(new Label("Tin nh\u1eafn", new ReadMessagesAction(this)));
    items.addElement(new Label("Th\u00f4ng tin", new TableShowInfoAction(this)));
    items.addElement(new Label("M\u1eddi", new InvitePlayerAction(this)));
    items.addElement(new Label("K\u1ebft b\u1ea1n", new AddFriendMenuAction(this)));
    items.addElement(new Label("T\u00ecm b\u00e0n ch\u01a1i", new FindPlayersAction(this)));
    items.addElement(new Label("\u0110u\u1ed5i", new KickMenuAction(this)));
    items.addElement(new Label("R\u1eddi b\u00e0n", new LobbyLeaveTableAction(this)));
    main.GameCanvas.popupMenu.show(items, 0);
  }
}
