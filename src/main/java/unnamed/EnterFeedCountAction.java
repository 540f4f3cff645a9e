package unnamed;

final class EnterFeedCountAction
implements Action {
    private PondScreen pond;

    EnterFeedCountAction(PondScreen pond) {
        this.pond = pond;
    }

    /**
     * Sets the feeding flag that ChooseFoodAction checks to validate the count.
     */
    public final void execute() {
        // Only sets the flag; the count itself is checked on the next choose.
        PondScreen.setFeeding(this.pond, true);
    }
}
