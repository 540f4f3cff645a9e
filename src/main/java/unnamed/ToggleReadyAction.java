/*
 * Toggles the local player's ready state from the ready soft key. It refuses while a game runs or
 * when gold slot 0 is below minStake.
 */
package unnamed;

import main.FishWorldMidlet;

final class ToggleReadyAction
  implements Action
{
  private GameTable owner;

  ToggleReadyAction(GameTable owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    if (this.owner.playing) {
      main.GameCanvas.showMessage("B\u00e0n \u0111ang ch\u01a1i, kh\u00f4ng th\u1ec3 s\u1eb5n s\u00e0ng");
      return;
    }

    if (FishWorldMidlet.player.getGold(0) < this.owner.minStake) {
      main.GameCanvas.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n c\u01b0\u1ee3c");
      return;
    }
    // The flag flips before the request, and the flipped value is what the server is sent.
    this.owner.ready = (!this.owner.ready);
    main.GameCanvas.showWait("Xin ch\u1edd");
    NetworkClient.getInstance().setReady(this.owner.roomId, this.owner.tableNo, this.owner.ready);
  }
}
