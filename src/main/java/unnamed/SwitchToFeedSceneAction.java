package unnamed;

final class SwitchToFeedSceneAction
implements Action {
    private PondScreen pond;

    SwitchToFeedSceneAction(PondScreen pond) {
        this.pond = pond;
    }

    /**
     * Sets phase 3 (moving) and installs the pond's move handler.
     */
    public final void execute() {
        PondScreen.phase = 3;
        this.pond.rightCommand = PondScreen.getMenuMove(this.pond);
    }
}
