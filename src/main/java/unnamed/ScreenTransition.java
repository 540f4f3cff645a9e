package unnamed;

/**
 * The slide-in offset of a screen that is opening.
 */
public class ScreenTransition {
   /**
    * Static, so every screen reads and writes the same offset.
    */
   public static int offset;
}
