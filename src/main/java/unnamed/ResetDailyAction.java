package unnamed;

final class ResetDailyAction
implements Action {

    ResetDailyAction(MainMenuAction menu) {
    }

    /**
     * The getInstance result is ignored; openMarket is static.
     */
    public final void execute() {
        PondScreen.getInstance();
        PondScreen.openMarket();
    }
}
