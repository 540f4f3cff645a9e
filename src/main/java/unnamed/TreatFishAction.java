/*
 * Sends a treat request with argument 0 when the selected fish is sick. An empty slot and a
 * healthy fish both show the same "no sick fish" message.
 */
package unnamed;

final class TreatFishAction
implements Action {
    private PondScreen pond;

    TreatFishAction(PondScreen pond) {
        this.pond = pond;
    }

    public final void execute() {
        // The selected slot object must be non-null; only its fish may be null.
        if (this.pond.pondSlots[this.pond.selectedIndex].fish != null) {
            if (this.pond.pondSlots[this.pond.selectedIndex].fish.isSick()) {
                NetworkClient.getInstance().treatFish(0);
                return;
            }
            main.GameCanvas.showMessage("Kh\u00f4ng c\u00f3 c\u00e1 b\u1ec7nh");
            return;
        }
        main.GameCanvas.showMessage("Kh\u00f4ng c\u00f3 c\u00e1 b\u1ec7nh");
    }
}
