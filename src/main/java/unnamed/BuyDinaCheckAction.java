/*
 * Checks the local player's Dina balance against this action's price before asking the server for
 * purchase 1.
 */
package unnamed;

import main.FishWorldMidlet;
import main.GameCanvas;

final class BuyDinaCheckAction implements Action {

    private final int price;

    BuyDinaCheckAction(PondScreen game, int price) {
        this.price = price;
    }

    public final void execute() {
        // Slot 1 of currency is the Dina balance. A price equal to the balance passes.
        if (this.price > FishWorldMidlet.player.currency[1]) {
            GameCanvas.showMessage("Bạn không đủ Dina");
            return;
        }
        NetworkClient.getInstance().purchase(1);
    }
}
