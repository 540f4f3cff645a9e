package unnamed;

final class SetCleanFlagAction
implements Action {
    private PondScreen pond;

    SetCleanFlagAction(PondScreen pond) {
        this.pond = pond;
    }

    /**
     * Sets the feeding flag that ChooseFoodAction checks to validate the count.
     */
    public final void execute() {
        PondScreen.setFeeding(this.pond, true);
    }
}
