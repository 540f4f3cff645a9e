/*
 * Asks the server to collect the fish in the selected slot when its canDie check passes, and
 * otherwise shows a message.
 */
package unnamed;

final class CollectFishAction
implements Action {
    private PondScreen pond;

    CollectFishAction(PondScreen pond) {
        this.pond = pond;
    }

    public final void execute() {
        // The selected slot itself must be non-null, or this line throws.
        if (this.pond.pondSlots[this.pond.selectedIndex].fish != null) {
            if (this.pond.pondSlots[this.pond.selectedIndex].fish.canDie()) {
                // The request carries 0, not the selected slot's index.
                NetworkClient.getInstance().collectFish(0);
                return;
            }
            main.GameCanvas.showMessage("\u0110\u00e3 h\u1ebft");
            return;
        }
        main.GameCanvas.showMessage("\u0110\u00e3 h\u1ebft");
    }
}
