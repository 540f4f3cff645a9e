package unnamed;

/**
 * Resets the pond ranking type to -1 and closes the list.
 */
final class CloseServerMenuAction implements Action {

    CloseServerMenuAction(ServerMenuBuilder menu) {
    }

    public final void execute() {
        if (PondScreen.getInstance().rankingType != -1) {
            PondScreen.getInstance().rankingType = -1;
        }

        ItemListScreen.getInstance().close();
    }
}
