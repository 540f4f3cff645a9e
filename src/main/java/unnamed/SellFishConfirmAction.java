/*
 * Tries to sell the fish in the selected slot. The last three fish indices count as special and
 * are refused first. A sale goes through only when health is at most 0, state is not -52, and the
 * fish is neither hungry nor sick. Every other case shows exactly one refusal message: sick is
 * checked before hungry, and anything left over is reported as not yet mature.
 */
package unnamed;

final class SellFishConfirmAction
implements Action {
    private PondScreen pond;

    SellFishConfirmAction(PondScreen pond) {
        this.pond = pond;
    }

    public final void execute() {
        if (this.pond.pondSlots[this.pond.selectedIndex].fish != null) {
            // With Fish.count 20, indices 17, 18 and 19 are the special ones.
            if (this.pond.pondSlots[this.pond.selectedIndex].fish.index == Fish.count - 1 || this.pond.pondSlots[this.pond.selectedIndex].fish.index == Fish.count - 2 || this.pond.pondSlots[this.pond.selectedIndex].fish.index == Fish.count - 3) {
                main.GameCanvas.showMessage("C\u00e1 \u0111\u1eb7c bi\u1ec7t, kh\u00f4ng b\u00e1n \u0111\u01b0\u1ee3c");
                return;
            }
            if (this.pond.pondSlots[this.pond.selectedIndex].fish.health <= 0 && this.pond.pondSlots[this.pond.selectedIndex].fish.state != -52 && !this.pond.pondSlots[this.pond.selectedIndex].fish.isHungry() && !this.pond.pondSlots[this.pond.selectedIndex].fish.isSick()) {
                // The flag is set before the request is sent; the request carries the fish's own
                // slot index.
                this.pond.pondSlots[this.pond.selectedIndex].fish.showIcon = true;
                NetworkClient.getInstance().sellFish(this.pond.pondSlots[this.pond.selectedIndex].fish.slotIndex);
                return;
            }
            // A fish that is both sick and hungry gets the sick message, since sick is tested
            // first.
            if (this.pond.pondSlots[this.pond.selectedIndex].fish.isSick()) {
                main.GameCanvas.showMessage("C\u00e1 b\u1ec7nh, kh\u00f4ng b\u00e1n \u0111\u01b0\u1ee3c");
                return;
            }
            if (this.pond.pondSlots[this.pond.selectedIndex].fish.isHungry()) {
                main.GameCanvas.showMessage("C\u00e1 \u0111\u00f3i, kh\u00f4ng b\u00e1n \u0111\u01b0\u1ee3c");
                return;
            }
            // Reached only by a fish that is neither sick nor hungry but has health above 0 or
            // state -52.
            if (this.pond.pondSlots[this.pond.selectedIndex].fish.health > 0 || this.pond.pondSlots[this.pond.selectedIndex].fish.state == -52) {
                main.GameCanvas.showMessage("C\u00e1 ch\u01b0a tr\u01b0\u1edfng th\u00e0nh, kh\u00f4ng b\u00e1n \u0111\u01b0\u1ee3c");
                return;
            }
        } else {
            // The selected slot must be non-null, or the read at the top throws.
            main.GameCanvas.showMessage("\u0110\u00e3 h\u1ebft");
        }
    }
}
