/*
 * Requests release of this fish's item with value 0, then marks the popup menu dirty and open.
 */
package unnamed;

final class ReleaseMaleFishAction
implements Action {
    private PondScreen pond;
    private final Fish fish;

    ReleaseMaleFishAction(PondScreen pond, Fish fish) {
        this.pond = pond;
        this.fish = fish;
    }

    public final void execute() {
        // Value 0 here is the counterpart to the 8 sent by ReleaseFemaleFishAction.
        NetworkClient.getInstance().releaseFish(this.fish.itemId, (short)0);
        main.GameCanvas.popupMenu.dirty = true;
        main.GameCanvas.popupMenu.open = true;
        // Selects the male list; ReleaseFemaleFishAction clears this flag.
        PondScreen.setMaleList(this.pond, true);
    }
}
