package unnamed;

final class KeepFishAction
implements Action {
    private PondScreen pond;
    private final Fish fish;

    KeepFishAction(PondScreen pond, Fish fish) {
        this.pond = pond;
        this.fish = fish;
    }

    /**
     * Sends state 8 for this species and selects the other list (flag false).
     */
    public final void execute() {
        NetworkClient.getInstance().setFishState(this.fish.itemId, (short)8);
        main.GameCanvas.popupMenu.dirty = true;
        main.GameCanvas.popupMenu.open = true;
        PondScreen.setUseListA(this.pond, false);
    }
}
