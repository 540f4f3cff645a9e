/*
 * Checks the seats before the owner starts a round. Any occupied seat that is not ready, not the
 * local player and not premium blocks the start, and exactly one counted player also blocks it.
 * Otherwise it shows a wait screen and asks the server to start.
 */
package unnamed;

import main.FishWorldMidlet;

final class ReadyCheckAction
  implements Action
{
  private GameTable owner;

  ReadyCheckAction(GameTable owner)
  {
    this.owner = owner;
  }
  public final void execute() {
    boolean waiting = false;
    int numPlayers = 0;
    if (this.owner.seats != null) {
      for (int i = 0; i < this.owner.seatCount; i++) {
        if (this.owner.seats[i].id != -1) {
          // premium marks the owner, so the owner's readiness is not required. The first waiting
          // seat ends the scan.
          if ((!this.owner.seats[i].locked) && (this.owner.seats[i].id != FishWorldMidlet.player.id) && (!this.owner.seats[i].premium)) {
            waiting = true;
            break;
          }
          numPlayers++;
        }
      }
    }

    if (waiting) {
      main.GameCanvas.showMessage("C\u00f2n ng\u01b0\u1eddi ch\u01b0a s\u1eb5n s\u00e0ng");
    } else if (numPlayers == 1) {
      main.GameCanvas.showMessage("Ch\u01b0a \u0111\u1ee7 ng\u01b0\u1eddi ch\u01a1i");
    } else {
      main.GameCanvas.showWait("Xin ch\u1edd");
      NetworkClient.getInstance().startRound(this.owner.roomId, this.owner.tableNo);
    }
  }
}
