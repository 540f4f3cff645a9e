package unnamed;

/**
 * A handler PacketHandler hands the messages it does not know (the mini-game tables) to; the
 * mini-games install their own subclass.
 */
public abstract class PacketHandler2 {
   public final void load(SaveStream stream) {
      handle(stream);
   }

   public void handle(SaveStream stream) {
   }
}
