package unnamed;

import main.FishWorldMidlet;
import main.GameCanvas;

/**
 * Applies a reward: both currencies and exp, then a level-up check.
 */
final class RewardLevelUpAction implements Action {

    private final short gainA;

    private final short gainB;

    private final short gainExp;

    RewardLevelUpAction(PondScreen game, short gainA, short gainB, short gainExp) {
        this.gainA = gainA;
        this.gainB = gainB;
        this.gainExp = gainExp;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        // The second argument picks the currency slot: 0 for gainA, 1 for gainB.
        FishWorldMidlet.player.addCurrency(this.gainA, 0);
        FishWorldMidlet.player.addCurrency(this.gainB, 1);
        // Exp is added before updateLevel so the new total is what gets checked.
        FishWorldMidlet.player.exp += this.gainExp;

        if (FishWorldMidlet.player.updateLevel()) {
            GameCanvas.showMessage("Chúc mừng bạn đã được lên cấp " + FishWorldMidlet.player.getLevel());
        }

        // Stats are refreshed last, after any level change.
        FishWorldMidlet.player.initialize();
    }
}
