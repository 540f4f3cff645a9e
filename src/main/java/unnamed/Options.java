/*
 * Holds the player's auto-play, auto-save and dirty flags in one shared instance, created on the
 * first getInstance call.
 */
package unnamed;

import main.FishWorldMidlet;

/**
 * The player's options.
 */
public class Options {
   public boolean autoPlay;

   public boolean autoSave;

   public boolean dirty;

   private static Options instance;

   public static Options getInstance() {
      if (instance == null) {
         instance = new Options();
      }

      return instance;
   }

   public void save(FishWorldMidlet midlet) {
   }

   public void sendAutoPlay(Player player) {
   }
}
