package unnamed;

/**
 * What a label, a soft key, a menu entry or a dialog answer does when chosen.
 */
public interface Action {
   /**
    * The callers shown run it from GameCanvas.step, on the game-loop thread.
    */
   void execute();
}
