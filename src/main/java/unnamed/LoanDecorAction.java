package unnamed;

import main.GameCanvas;

/**
 * Same logic as LoanAction, reached from the decor menu.
 */
final class LoanDecorAction implements Action {

    private DecorMenuAction owner;

    LoanDecorAction(DecorMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Only a positive total sends the request; zero or less shows the note.
        if (Fish.pondCoins > 0) {
            NetworkClient.getInstance().requestLoan(PondScreen.mapId);
            return;
        }
        owner.game.targetScrollX = GameCanvas.screenWidth;
        FloatingText notification = new FloatingText();
        // 16711680 is 0xFF0000, plain red.
        notification.show("Hết rồi", GameCanvas.screenWidth - 50, GameCanvas.screenHeight - GameCanvas.footerHeight - 40, 16711680, 0);
        owner.game.effects.addElement(notification);
    }
}
