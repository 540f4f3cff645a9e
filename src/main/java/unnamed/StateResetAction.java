/*
 * Backs out of the pond's current mode. While feeding, it only ends feeding and resets the feed
 * count to 1. Otherwise it restores the three soft-key commands according to partner presence and
 * whether the map is the player's own, refills the selected pen in phase 3, then clears the
 * selection and the phase.
 */
package unnamed;

import main.FishWorldMidlet;

final class StateResetAction implements Action {

    private PondScreen game;

    StateResetAction(PondScreen game) {
        this.game = game;
    }

    public final void execute() {
        if (PondScreen.isFeeding(game)) {
            PondScreen.setFeeding(game, false);
            PondScreen.resetFeedCount(game, 1);
            return;
        }
        // A partner, which HomeAction clears, selects the alternate function command.
        if (game.partner != null) {
            game.rightCommand = PondScreen.getMenuFunctionAlt(game);
        } else {
            game.rightCommand = PondScreen.getMenuFunction(game);
        }
        game.leftCommand = PondScreen.getMenuDefault(game);
        if (PondScreen.mapId == FishWorldMidlet.player.id) {
            game.centerCommand = PondScreen.getMenuPickPen(game);
        } else {
            game.centerCommand = PondScreen.getMenuPickFish(game);
        }
        // In phase 3 the selected pen's health is set to its capacity before isHungry runs;
        // selectedIndex must be a valid index at this point.
        if (PondScreen.phase == 3 && game.pens[game.selectedIndex] != null) {
            game.pens[game.selectedIndex].health = game.pens[game.selectedIndex].capacity;
            game.pens[game.selectedIndex].isHungry();
        }
        game.selectedIndex = -1;
        PondScreen.phase = 0;
    }
}
