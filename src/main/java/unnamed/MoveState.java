/*
 * Public position and speed holder; each user reads only the fields it needs, and the rest keep
 * their defaults.
 */
package unnamed;

public final class MoveState
{
  public int posX = 0;
  public int posY = 0;
  public int index;
  public int speedX;
  public int speedY;
  public int speed;
  public int x;
  public int y;

  public MoveState()
  {
  }

  public MoveState(int x, int y, int speed)
  {
    this.posX = x;
    this.posY = y;
    this.speed = speed;
  }

  public MoveState(int x, int y) {
    this.posX = x;
    this.posY = y;
  }
}
