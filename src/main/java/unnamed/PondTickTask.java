/*
 * The pond's periodic timer step. Each run updates every non-null slot, advances the shared game
 * tick, and runs a countdown that raises the pond's timestamp once per 3600 runs. The timestamp,
 * together with whether a special fish is present, decides when floating bubble icons appear on
 * the player's own pond. Each run also advances the pair-game clock.
 */
package unnamed;

import java.util.TimerTask;

import main.FishWorldMidlet;

final class PondTickTask
extends TimerTask {
    private PondScreen pond;

    PondTickTask(PondScreen pond) {
        this.pond = pond;
    }

    public final void run() {
        if (this.pond.pondSlots != null) {
            for (int i = 0; i < this.pond.pondSlots.length; ++i) {
                if (this.pond.pondSlots[i] == null) continue;
                this.pond.pondSlots[i].update();
            }
        }
        // The tick cycles from 1 to 60: at 60 it is reset to 0, and the increment below makes it
        // 1.
        if (Fish.gameTick == 60) {
            Fish.gameTick = 0;
        }
        ++Fish.gameTick;
        // The countdown is reset to 3600 and then decremented below to 3599, so the timestamp
        // rises by 1 every 3600 runs.
        if (PondScreen.getCountdown(this.pond) == 0) {
            PondScreen.setCountdown(this.pond, (short)3600);
            PondScreen.setTimestamp(this.pond, PondScreen.getTimestamp(this.pond) + 1L);
        }
        // The later threshold is 18 without a special fish and 48 with one. It acts only on the
        // player's own map while bubbles are off. The three highest fish indices get status 0 and
        // all other fish get status 1.
        if (PondScreen.getTimestamp(this.pond) >= 18L && !PondScreen.hasSpecialFish(this.pond) || PondScreen.hasSpecialFish(this.pond) && PondScreen.getTimestamp(this.pond) >= 48L) {
            if (PondScreen.mapId == FishWorldMidlet.player.id && !PondScreen.hasBubbles(this.pond)) {
                for (int i = 0; i < this.pond.pondSlots.length; ++i) {
                    if (this.pond.pondSlots[i].fish == null) continue;
                    if (this.pond.pondSlots[i].fish.index != Fish.count - 1 && this.pond.pondSlots[i].fish.index != Fish.count - 2 && this.pond.pondSlots[i].fish.index != Fish.count - 3) {
                        this.pond.pondSlots[i].fish.status = 1;
                        continue;
                    }
                    this.pond.pondSlots[i].fish.status = 0;
                }
                PondScreen.enableBubbles(this.pond, true);
                if (PondScreen.getBubbles(this.pond) == null) {
                    PondScreen.setBubbles(this.pond, new FloatingIcons());
                }
            }
        } else if (!PondScreen.hasBubbles(this.pond) && (PondScreen.getTimestamp(this.pond) >= 12L && !PondScreen.hasSpecialFish(this.pond) || PondScreen.hasSpecialFish(this.pond) && PondScreen.getTimestamp(this.pond) >= 42L) && PondScreen.mapId == FishWorldMidlet.player.id) {
            if (PondScreen.getBubbles(this.pond) == null) {
                PondScreen.setBubbles(this.pond, new FloatingIcons());
            }
            PondScreen.enableBubbles(this.pond, true);
        }
        PondScreen.setCountdown(this.pond, (short)(PondScreen.getCountdown(this.pond) - 1));
        PairGameScreen.getInstance().tickClock();
    }
}
