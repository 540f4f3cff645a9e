package unnamed;

/**
 * "Đóng" on the scratch-card form: back to the screen under it.
 */
final class CloseCardAction implements Action {
    private ShareInfoAction owner;

    CloseCardAction(ShareInfoAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Closes the single FormScreen, whichever form it is showing.
        FormScreen.getInstance().close();
    }
}
