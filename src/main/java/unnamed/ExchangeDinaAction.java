package unnamed;

final class ExchangeDinaAction
implements Action {

    /**
     * The menu argument is not kept, because opening the exchange needs no state.
     */
    ExchangeDinaAction(MainMenuAction menu) {
    }

    /**
     * The getInstance result is ignored; openDinaExchange is static.
     */
    public final void execute() {
        PondScreen.getInstance();
        PondScreen.openDinaExchange();
    }
}
