/*
 * For a sick fish in the selected slot, either sends a medicine treatment or offers the shop.
 */
package unnamed;

final class TreatMenuAction
implements Action {
    final PondScreen pond;

    TreatMenuAction(PondScreen pond) {
        this.pond = pond;
    }

    public final void execute() {
        if (this.pond.pondSlots[this.pond.selectedIndex].fish != null) {
            if (this.pond.pondSlots[this.pond.selectedIndex].fish.isSick()) {
                boolean hasMedicine = false;
                // Stops at the first item with id 7 in the type-4 list; an empty list leaves the
                // flag false.
                for (int i = 0; i < GameDataStore.getInstance().itemsType4.size(); ++i) {
                    InventoryItem item = (InventoryItem)GameDataStore.getInstance().itemsType4.elementAt(i);
                    if (item.itemId != 7) continue;
                    hasMedicine = true;
                    break;
                }
                if (hasMedicine) {
                    // The request carries the fish's own slot index, not the pond's selected
                    // index.
                    NetworkClient.getInstance().treatWithMedicine(this.pond.pondSlots[this.pond.selectedIndex].fish.slotIndex);
                    return;
                }
                // The confirm leads to OpenShopFromTreatAction, which presets the shop's item and
                // index before opening it.
                main.GameCanvas.showConfirm("B\u1ea1n ch\u01b0a c\u00f3 thu\u1ed1c ch\u1eefa b\u1ec7nh, m\u1eddi b\u1ea1n v\u00e0o c\u1eeda h\u00e0ng \u0111\u1ec3 mua", new OpenShopFromTreatAction(this));
                return;
            }
            main.GameCanvas.showMessage("Kh\u00f4ng c\u00f3 c\u00e1 b\u1ec7nh");
            return;
        }
        // Unlike TreatFishAction, an empty slot here gets the "all gone" message rather than the
        // "no sick fish" one.
        main.GameCanvas.showMessage("\u0110\u00e3 h\u1ebft");
    }
}
