/*
 * Renews the selected pen with payment type 0 when the player's first currency covers two thirds
 * of the pen's first price.
 */
package unnamed;

import main.FishWorldMidlet;

/**
 * On success the menu closes; on failure a not-enough-money message is shown and the menu stays
 * open.
 */
final class RenewGoldAction
implements Action {
    private RenewDecorMenuAction menu;

    RenewGoldAction(RenewDecorMenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        // The cost is price doubled by the shift and then divided by 3, truncating. For example, a
        // price of 10 gives 20 / 3 = 6.
        if (FishWorldMidlet.player.currency[0] < (this.menu.owner.pond.pens[this.menu.owner.pond.selectedIndex].infoCard.prices[0] << 1) / 3) {
            main.GameCanvas.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
            return;
        }
        NetworkClient.getInstance().renewDecor((short)this.menu.owner.pond.pens[this.menu.owner.pond.selectedIndex].penId, (short)0);
        main.GameCanvas.closeMenu();
    }
}
