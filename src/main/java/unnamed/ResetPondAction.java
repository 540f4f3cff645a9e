package unnamed;

final class ResetPondAction
implements Action {

    ResetPondAction(MainMenuAction menu) {
    }

    /**
     * The getInstance result is ignored; openShop is static.
     */
    public final void execute() {
        PondScreen.getInstance();
        PondScreen.openShop();
    }
}
