package unnamed;

final class RefreshPondAction
implements Action {
    private PondScreen pond;

    RefreshPondAction(PondScreen pond) {
        this.pond = pond;
    }

    /**
     * Delegates straight to the pond.
     */
    public final void execute() {
        this.pond.onShopItemSelected();
    }
}
