package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PondSlot extends Creature
{
  public Fish fish;
  private Vector items;

  public PondSlot()
  {
    this.items = new Vector();
  }

  public final void draw(Graphics g, int x, int y, boolean large) {
  }

  public final void update()
  {
    if (this.fish != null)
      this.fish.move();
  }

  /**
   * Restarts every item in state 1 with a delay of 4 to 6. fish must not be null here, unlike in
   * update and tick.
   */
  public final void resetItems() {
    for (int i = 0; i < this.items.size(); i++) {
      MoveState ms = (MoveState)this.items.elementAt(i);
      ms.speedX = 0;
      ms.speedY = 1;
      // randomInt(3) lies in -2..2 and % 3 leaves it unchanged, so speed ends up from 2 to 6.
      ms.speed = (4 + RandomUtil.randomInt(3) % 3);
    }
    this.fish.resetState();
  }

  public final void tick()
  {
    if (this.fish != null)
      this.fish.update();
  }

  /**
   * The fish is reset before the reference is dropped; a second call does nothing.
   */
  public final void dispose()
  {
    if (this.fish != null) {
      this.fish.reset();
      this.fish = null;
    }
  }

  static
  {
    new Sprite(Assets.instance.pebbleSheet, 11, 11);
  }
}
