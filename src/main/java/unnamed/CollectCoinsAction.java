/*
 * Collects coins on a visited pond: a positive Fish.pondCoins sends collectCoins for the current
 * map id and stops, otherwise the pond screen is scrolled and a floating text is queued.
 */
package unnamed;

import main.GameCanvas;

final class CollectCoinsAction implements Action {

    private VisitPondMenuAction owner;

    CollectCoinsAction(VisitPondMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Zero or a negative count falls through to the local notice with no network call.
        if (Fish.pondCoins > 0) {
            NetworkClient.getInstance().collectCoins(PondScreen.mapId);
            return;
        }
        // The scroll target is set before the notice is added, which sits 50 px from the right
        // edge and 40 px above the footer.
        owner.game.targetScrollX = GameCanvas.screenWidth;
        FloatingText notification = new FloatingText();
        notification.show("Hết rồi", GameCanvas.screenWidth - 50, GameCanvas.screenHeight - GameCanvas.footerHeight - 40, 16711680, 0);
        owner.game.effects.addElement(notification);
    }
}
