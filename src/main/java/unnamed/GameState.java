package unnamed;

/**
 * Read by CounterPanel: the id of the item it shows.
 */
public class GameState {
   /**
    * Starts at 0 until set.
    */
   public int currentId;

   private static GameState instance;

   public static GameState getInstance() {
      if (instance == null) {
         instance = new GameState();
      }

      return instance;
   }
}
