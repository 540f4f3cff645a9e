/*
 * Draws five images at fixed random spots and, while active is set, lays an animated bubble over
 * the centre of each. The constructor picks each of the five MoveState positions once, from
 * RandomUtil.randomInt over the screen size less 100. drawAll paints the images in the order 0, 1,
 * 2, 1, 0. advance steps the bubble frame that drawAll only reads, so advance must run once per
 * tick for the bubbles to move.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FloatingIcons extends Creature
{
  private Sprite bubble;
  private int[] frames;
  private int frameIndex;
  private MoveState[] positions;
  public boolean active;
  private int tickCounter;

  public FloatingIcons()
  {
    // Ping-pong order for the bubble's frames; frameIndex walks this array rather than the
    // sprite's frames.
    this.frames = new int[] { 0, 1, 2, 1 };

    this.frameIndex = 0;
    this.positions = new MoveState[5];
    this.active = false;
    this.tickCounter = 0;

    for (int i = 0; i < 5; i++)
    {
      this.positions[i] = new MoveState();
      this.positions[i].posX = RandomUtil.randomInt(0, GameCanvas.screenWidth - 100);
      this.positions[i].posY = RandomUtil.randomInt(0, GameCanvas.screenHeight - 100);
    }

    this.bubble = Assets.instance.bubbleSprite;
  }

  public final void drawAll(Graphics g)
  {
    g.drawImage(Assets.instance.floatImages[0], this.positions[0].posX, this.positions[0].posY, 0);
    g.drawImage(Assets.instance.floatImages[1], this.positions[1].posX, this.positions[1].posY, 0);
    g.drawImage(Assets.instance.floatImages[2], this.positions[2].posX, this.positions[2].posY, 0);
    g.drawImage(Assets.instance.floatImages[1], this.positions[3].posX, this.positions[3].posY, 0);
    g.drawImage(Assets.instance.floatImages[0], this.positions[4].posX, this.positions[4].posY, 0);

    // Each bubble is centred on its image: image origin plus half the image size minus half a
    // bubble frame. Example: a 40-wide image at x 10 and a 20-wide frame give 10 + 20 - 10 = 20.
    if (this.active)
    {
      this.bubble.draw(this.frames[this.frameIndex],
                    this.positions[0].posX + Assets.instance.floatImages[0].getWidth() / 2 - this.bubble.frameWidth / 2,
                    this.positions[0].posY + Assets.instance.floatImages[0].getHeight() / 2 - this.bubble.frameHeight / 2, 0, g);

      this.bubble.draw(this.frames[this.frameIndex],
                    this.positions[1].posX + Assets.instance.floatImages[1].getWidth() / 2 - this.bubble.frameWidth / 2,
                    this.positions[1].posY + Assets.instance.floatImages[1].getHeight() / 2 - this.bubble.frameHeight / 2, 0, g);

      this.bubble.draw(this.frames[this.frameIndex],
                    this.positions[2].posX + Assets.instance.floatImages[2].getWidth() / 2 - this.bubble.frameWidth / 2,
                    this.positions[2].posY + Assets.instance.floatImages[2].getHeight() / 2 - this.bubble.frameHeight / 2, 0, g);

      // Positions 3 and 4 reuse images 1 and 0, so their centring reads those same image sizes.
      this.bubble.draw(this.frames[this.frameIndex],
                    this.positions[3].posX + Assets.instance.floatImages[1].getWidth() / 2 - this.bubble.frameWidth / 2,
                    this.positions[3].posY + Assets.instance.floatImages[1].getHeight() / 2 - this.bubble.frameHeight / 2, 0, g);

      this.bubble.draw(this.frames[this.frameIndex],
                    this.positions[4].posX + Assets.instance.floatImages[0].getWidth() / 2 - this.bubble.frameWidth / 2,
                    this.positions[4].posY + Assets.instance.floatImages[0].getHeight() / 2 - this.bubble.frameHeight / 2, 0, g);
    }
  }

  public final void advance()
  {
    // While inactive, the counter and frame stay frozen where they were.
    if (this.active)
    {
      this.tickCounter++;

      // Every third active tick moves to the next of the four entries, so a full cycle takes 12
      // ticks. Resetting the counter keeps it from growing.
      if (this.tickCounter % 3 == 0)
      {
        this.frameIndex++;

        this.frameIndex %= 4;
        this.tickCounter = 0;
      }
    }
  }
}
