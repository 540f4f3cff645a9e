/*
 * Two-method contract: restore takes a Packet, and stop takes no arguments.
 */
package unnamed;

public abstract interface Stoppable
{
  public abstract void restore(Packet stream);

  public abstract void stop();
}
