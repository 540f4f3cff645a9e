package unnamed;

/**
 * Receives the packets of the connection and hears when connecting fails or the connection is lost.
 */
public abstract interface PacketListener
{
  public abstract void onPacket(Packet stream);

  /**
   * Kept apart from onConnectFailed. This one follows a connection that was made.
   */
  public abstract void onConnectionLost();

  public abstract void onConnectFailed();
}
