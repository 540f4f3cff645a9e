/*
 * Renews the selected pen with payment type 1 when the player's second currency covers two thirds
 * of the pen's second price.
 */
package unnamed;

import main.FishWorldMidlet;

/**
 * The renewal request sends the pen id and payment type narrowed to short.
 */
final class RenewDinaAction
implements Action {
    private RenewDecorMenuAction menu;

    RenewDinaAction(RenewDecorMenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        // The cost is price shifted left once, then divided by 3, truncating. For example, a price
        // of 31 gives 62 / 3 = 20.
        if (FishWorldMidlet.player.currency[1] < (this.menu.owner.pond.pens[this.menu.owner.pond.selectedIndex].infoCard.prices[1] << 1) / 3) {
            main.GameCanvas.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
            return;
        }
        NetworkClient.getInstance().renewDecor((short)this.menu.owner.pond.pens[this.menu.owner.pond.selectedIndex].penId, (short)1);
        main.GameCanvas.closeMenu();
    }
}
