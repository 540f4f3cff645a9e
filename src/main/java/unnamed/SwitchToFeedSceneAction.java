package unnamed;

final class SwitchToFeedSceneAction
implements Action {
    private PondScreen pond;

    SwitchToFeedSceneAction(PondScreen pond) {
        this.pond = pond;
    }

    /**
     * Sets menu mode 3 and installs the pond's move handler.
     */
    public final void execute() {
        PondScreen.menuMode = 3;
        this.pond.rightCommand = PondScreen.getMenuMove(this.pond);
    }
}
