package unnamed;

import main.FishWorldMidlet;
import main.GameCanvas;

/**
 * Applies a reward: both currencies and exp, then a level-up check.
 */
final class RewardLevelUpAction implements Action {

    private final short gainGold;

    private final short gainDina;

    private final short gainExp;

    RewardLevelUpAction(PondScreen game, short gainGold, short gainDina, short gainExp) {
        this.gainGold = gainGold;
        this.gainDina = gainDina;
        this.gainExp = gainExp;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        // The second argument picks the currency slot: 0 for Gold, 1 for Dina.
        FishWorldMidlet.player.addCurrency(this.gainGold, 0);
        FishWorldMidlet.player.addCurrency(this.gainDina, 1);
        // Exp is added before updateLevel so the new total is what gets checked.
        FishWorldMidlet.player.exp += this.gainExp;

        if (FishWorldMidlet.player.updateLevel()) {
            GameCanvas.showMessage("Chúc mừng bạn đã được lên cấp " + FishWorldMidlet.player.getLevel());
        }

        // Stats are refreshed last, after any level change.
        FishWorldMidlet.player.initialize();
    }
}
