/*
 * Sends a clean request for the current map id and then, if the pond screen has a bubbles object,
 * marks it active.
 */
package unnamed;

final class CleanBathAction implements Action {

    private DecorMenuAction owner;

    CleanBathAction(DecorMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        NetworkClient.getInstance().requestClean(PondScreen.mapId);
        // The request is sent either way; the null check only guards the bubble effect.
        if (PondScreen.getBubbles(owner.game) != null) {
            PondScreen.getBubbles(owner.game).active = true;
        }
    }
}
