package unnamed;

/**
 * "Tìm bàn chơi" for a guest at a table: asks for another table of the same game.
 */
final class LobbyMenu implements Action {
    LobbyMenuAction owner;

    LobbyMenu(LobbyMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Runs the same start action, with this menu as its owner.
        new StartGameAction(this).execute();
    }
}
