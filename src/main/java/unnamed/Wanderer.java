/*
 * Animates a creature that roams a band just above the footer. update runs once per tick: it
 * derives a row index and drawY from the position, moves the creature in wander mode, and switches
 * between wander and idle modes on random timers. drawBody draws it at the tracked position facing
 * its move direction, while draw animates the icon at coordinates the caller gives.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class Wanderer extends Creature {

  private static int[] frames = {0, 1, 2, 1};

  private Sprite sprite;

  private int direction;

  private int frame;

  private int wingFrame;

  private int frameTimer;

  private int moveTimer;

  private int animTimer;

  private int actionTimer;

  private int mode;

  public boolean visible;

  /**
   * Height in pixels of one grid row, used to map a vertical position to a row index.
   */
  private static int rowStep = TimedCard.gridHeight / TimedCard.rows;

  private int maxX;

  public short gridW;

  public short gridH;

  public int drawY;

  public final void draw(Graphics g, int x, int y, boolean isSelected) {
    this.sprite.draw(frames[this.wingFrame], x, y, 0, g);
    ++this.animTimer;
    if (this.animTimer > 7) {
      ++this.wingFrame;
      this.wingFrame %= 4;
      this.animTimer = 0;
    }
  }

  public MoveState motion = new MoveState();

  /**
   * kind must be at least 1 because creatureSprites is indexed from zero; kinds 4 and 5 start
   * idle.
   */
  public Wanderer(int kind) {
    this.actionTimer = 0;
    this.kind = kind;
    this.sprite = Assets.instance.creatureSprites[this.kind - 1];
    this.height = this.sprite.frameHeight;
    this.width = this.sprite.frameWidth;
    this.direction = 1;
    this.frameTimer = 0;
    this.moveTimer = 0;
    this.frame = 0;
    // The start position is random across the screen width, and vertically between 140 pixels
    // above the bottom and the footer line.
    this.motion.posX = Math.abs(RandomUtil.randomInt(GameCanvas.screenWidth - this.width));
    this.motion.posY = Math.abs(
        RandomUtil.randomInt(GameCanvas.screenHeight - 140,
            GameCanvas.screenHeight - GameCanvas.footerHeight - this.height));
    this.motion.x = 1;
    this.motion.y = 1;
    this.mode = this.kind == 4 || this.kind == 5 ? 1 : 0;
    this.maxX = GameCanvas.screenWidth - this.sprite.frameWidth - 10;
  }

  public final void drawBody(Graphics g) {
    if (this.direction == 1) {
      this.sprite.draw(frames[this.frame], this.motion.posX, this.motion.posY, 0, g);
      return;
    }
    this.sprite.draw(frames[this.frame], this.motion.posX, this.motion.posY, 2, g);
  }

  public final void update() {
    // Rows count up from the footer; e.g. screen 320, footer 40, height 20, posY 240 and rowStep
    // 20 give 20/20 + 1 = 2, and drawY = 260 - 240 = 20.
    this.motion.index = (GameCanvas.screenHeight - this.motion.posY - GameCanvas.footerHeight - this.height) / rowStep + 1;
    this.drawY = this.motion.posY + this.height
        - (GameCanvas.screenHeight - GameCanvas.footerHeight - this.motion.index * rowStep);
    if (this.mode == 0) {
      ++this.moveTimer;
      // The position steps once every six ticks.
      if (this.moveTimer > 5) {
        this.motion.posX += this.motion.x;
        this.motion.posY += this.motion.y;
        this.moveTimer = 0;
      }

      if (this.motion.x < 0) {
        this.direction = 0;
      } else {
        this.direction = 1;
      }

      // Hitting any edge clamps the position and reverses motion on that axis, so the creature
      // bounces inside its band.
      if (this.motion.posX < 0) {
        this.motion.posX = 0;
        this.motion.x = -this.motion.x;
      }

      if (this.motion.posX > this.maxX) {
        this.motion.posX = this.maxX;
        this.motion.x = -this.motion.x;
      }

      if (this.motion.posY > GameCanvas.screenHeight - GameCanvas.footerHeight - this.height) {
        this.motion.posY = GameCanvas.screenHeight - GameCanvas.footerHeight - this.height;
        this.motion.y = -this.motion.y;
      }

      if (this.motion.posY < GameCanvas.screenHeight - 140) {
        this.motion.posY = GameCanvas.screenHeight - 140;
        this.motion.y = -this.motion.y;
      }

      ++this.actionTimer;
      // Every 121 ticks there is one of three outcomes: a new random velocity, a switch to idle,
      // or no change. A zero horizontal step becomes -1 so the creature keeps moving sideways.
      if (this.actionTimer > 120) {
        switch (RandomUtil.randomInt(100) % 3) {
          case 0:
            this.motion.y = RandomUtil.randomInt(-1, 1);
            this.motion.x = RandomUtil.randomInt(-3, 3);
            if (this.motion.x == 0) {
              this.motion.x = -1;
            }
            break;
          case 1:
            this.mode = 1;
          default:
            break;
        }

        this.actionTimer = 0;
      }
    }

    ++this.frameTimer;
    if (this.frameTimer > 8) {
      switch (this.mode) {
        case 0:
          ++this.frame;
          this.frame %= 4;
          this.frameTimer = 0;
          break;
        case 1:
          if (this.frameTimer > 8) {
            ++this.frame;
            this.frame %= 4;
            this.frameTimer = 0;
          }
      }
    }

    // Kinds 4 and 5 never leave idle. Other kinds get a 50% chance every 51 idle ticks to wander
    // again within a narrower speed range, and actionTimer resets on each decision.
    if (this.kind != 4 && this.kind != 5 && this.mode == 1) {
      ++this.actionTimer;
      if (this.actionTimer > 50) {
        switch (RandomUtil.randomInt(100) % 2) {
          case 0:
            this.mode = 0;
            this.motion.y = RandomUtil.randomInt(-1, 1);
            this.motion.x = RandomUtil.randomInt(-1, 1);
            if (this.motion.x == 0) {
              this.motion.x = -1;
            }
            break;
          case 1:
            this.mode = 1;
          default:
            break;
        }

        this.actionTimer = 0;
      }

    }
  }
}
