/*
 * Checks the player's medicine and Dina before sending a cure request. It scans the type-4 item
 * list for id 7 and compares that item's quantity, and then currency[1], against the amounts given
 * at construction. On a shortfall it shows a shop prompt or a message; if both checks pass it
 * calls requestCure(1).
 */
package unnamed;

import main.FishWorldMidlet;
import main.GameCanvas;

final class CureRequirementCheck implements Action {

    /**
     * Package-visible so ShopRedirectAction can open the buy menu on this pond screen.
     */
    final PondScreen game;
    private final int requiredMedicine;
    private final int requiredDina;

    CureRequirementCheck(PondScreen pondScreen, int medicineCount, int dinaRequired) {
        this.game = pondScreen;
        this.requiredMedicine = medicineCount;
        this.requiredDina = dinaRequired;
    }

    public final void execute() {
        // Starts from a fresh item, so if no id 7 entry exists the comparison uses that new item's
        // quantity.
        Creature medicine = new InventoryItem();
        for (int i = 0; i < GameDataStore.getInstance().itemsType4.size(); i++) {
            InventoryItem item = (InventoryItem) GameDataStore.getInstance().itemsType4.elementAt(i);
            if (item.itemId == 7) {
                // Stops at the first item with id 7; any later entries with that id are ignored.
                medicine = item;
                break;
            }
        }

        // Check medicine availability
        if (requiredMedicine > medicine.quantity) {
            // Medicine is checked first, so a player short of both only sees the shop prompt.
            GameCanvas.showConfirm("Bạn không đủ thuốc chữa bệnh, mời bạn vào cửa hàng để mua", new ShopRedirectAction(this));
            return;
        }

        // Check dina funds
        if (requiredDina > FishWorldMidlet.player.currency[1]) {
            GameCanvas.showMessage("Bạn không đủ Dina");
            return;
        }

        NetworkClient.getInstance().requestCure(1);
    }
}
