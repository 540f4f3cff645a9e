package unnamed;

final class SellFishAction
implements Action {
    private PondScreen pond;
    private final Fish fish;

    SellFishAction(PondScreen pond, Fish fish) {
        this.pond = pond;
        this.fish = fish;
    }

    /**
     * Sends state 0 for this species, then forces the popup to redraw and stay open.
     */
    public final void execute() {
        NetworkClient.getInstance().setFishState(this.fish.itemId, (short)0);
        main.GameCanvas.popupMenu.dirty = true;
        main.GameCanvas.popupMenu.open = true;
        // Selects list A; KeepFishAction clears this flag.
        PondScreen.setUseListA(this.pond, true);
    }
}
