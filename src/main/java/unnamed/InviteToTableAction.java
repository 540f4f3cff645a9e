/*
 * Sends a table invite to the player selected in the shared list screen and confirms it with a
 * message naming that player.
 */
package unnamed;

final class InviteToTableAction
  implements Action
{
  private GameTable owner;
public final void execute(){
// The selected item is cast to Player, so the list must hold Player objects.
NetworkClient.getInstance().inviteToTable  (this.owner.roomId, this.owner.tableNo, ((Player) ItemListScreen.getInstance().getSelectedItem()).id);
            main.GameCanvas.showMessage(
                    new StringBuffer().append("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi tham gia b\u00e0n ch\u01a1i t\u1edbi ").append(((Player) ItemListScreen.getInstance().getSelectedItem()).name).toString());
}

	InviteToTableAction(GameTable gametable) {
		owner = gametable;
	}
}
