/*
 * Requests release of this fish's item with value 8, marks the popup menu dirty and open, and
 * leaves the male list unselected.
 */
package unnamed;

final class ReleaseFemaleFishAction
implements Action {
    private PondScreen pond;
    private final Fish fish;

    ReleaseFemaleFishAction(PondScreen pond, Fish fish) {
        this.pond = pond;
        this.fish = fish;
    }

    /**
     * Sends state 8 for this species and selects the female list.
     */
    public final void execute() {
        NetworkClient.getInstance().releaseFish(this.fish.itemId, (short)8);
        main.GameCanvas.popupMenu.dirty = true;
        main.GameCanvas.popupMenu.open = true;
        PondScreen.setMaleList(this.pond, false);
    }
}
