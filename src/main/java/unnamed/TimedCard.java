/*
 * A pond decoration placed in a grid cell by gridIndex, with a count of days left and an info tip
 * built from its ToyInfo. The constructors derive the cell size from the screen width and
 * gridHeight. updatePosition turns gridIndex into pos, and updateCenter needs pos and icon set
 * first. advanceFrame animates only tiers above 1. drawInfo rebuilds the tip lines on each call,
 * then shifts the box when it would pass the footer line or the panel's right edge.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A card placed on a grid of columns x rows cells, counted upward from the bottom of the
 * screen.
 */
public final class TimedCard extends Creature
{
  public ToyInfo infoCard;
  private static Sprite cardFrame;
  /**
   * Static grid settings shared by every instance. A change affects only cell sizes computed
   * afterward, in constructors.
   */
  public static byte columns = 10;
  public static byte rows = 3;
  public static byte gridHeight = 90;
  public Sprite icon;
  public byte tier;
  private static int[] frameSequence;
  /**
   * Index into frameSequence, not a sprite frame number.
   */
  private int frameIndex = 0;

  public int gridX;

  public int gridIndex;

  /** The decoration slot of the pond, as the server numbers it. */
  public int penId;

  private int frameTimer = 0;
  private int daysLeft;
  private int purchaseDay;

  public int centerX;

  public int centerY;

  public MoveState pos;

  public final void updatePosition()
  {
    // Row = gridIndex / columns, column = gridIndex % columns. Example: index 23 means row 2,
    // column 3.
    pos.posY = (GameCanvas.screenHeight - this.gridIndex / columns * rowHeight - this.icon.frameHeight - GameCanvas.footerHeight);

    // Example: a 240-wide screen with 10 columns gives colWidth 24, so index 23 gives x = 3 × 24 =
    // 72, and pos.index records row 2.
    pos.posX = (this.gridIndex % columns * colWidth);
    pos.index = (this.gridIndex / columns);
  }

  public final void updateCenter() {
    this.centerX = (pos.posX + this.icon.frameWidth / 2);
    this.centerY = (pos.posY + this.icon.frameHeight / 2);
  }
  public TimedCard() {
    // Integer division: a 240-wide screen gives 24, and 90 / 3 gives a rowHeight of 30.
    colWidth = GameCanvas.screenWidth / columns;
    rowHeight = gridHeight / rows;
    kind = 3;
    pos = new MoveState();
  }

  public TimedCard(ToyInfo infoCard, int penId)
  {
    // Kept one below the ToyInfo's index so it can index toySprites. drawInfo adds 1 back to find
    // the ToyInfo.
    this.spriteIndex = (infoCard.spriteIndex - 1);
    icon = Assets.instance.toySprites[this.spriteIndex];
    this.penId = penId;
    // setDaysPassed counts down from this. Example: 30 valid days with 12 passed leaves 18, and
    // more days passed than valid gives a negative count.
    this.purchaseDay = infoCard.validDays;
    colWidth = GameCanvas.screenWidth / columns;
    rowHeight = gridHeight / rows;
    kind = 3;
    this.gridIndex = 0;
    pos = new MoveState();
    this.tier = infoCard.tier;
  }

  public final void setDaysPassed(int days) {
    this.daysLeft = (this.purchaseDay - days);
  }

  /** Seconds of use left (-7), shown as whole days, rounded up. */
  public final void setRemainingTime(int seconds) {
    // Example: 90000 seconds gives 176399 / 86400 = 2 days, and 0 seconds gives 0.
    this.daysLeft = (seconds + 86399) / 86400;
  }

  /** The state just read is the upgrade level, 0 to 2. */
  public final void start() {
    // maxLevel is fixed at 2. The animation restarts from its first frame.
    this.level = this.state;
    this.maxLevel = 2;
    this.frameIndex = 0;
    this.frameTimer = 0;
  }
  public final void draw(Graphics g, int x, int y, boolean large) {
    Assets.instance.drawFrame(g, this.spriteIndex - 1, x, y, 0);
  }

  public final void advanceFrame()
  {
    // Each frame lasts 51 calls, since the timer must exceed 50 before the index moves.
    if (this.tier > 1)
    {
      this.frameTimer += 1;

      if (this.frameTimer > 50)
      {
        this.frameIndex += 1;

        this.frameIndex %= 4;
        this.frameTimer = 0;
      }
    }
  }

  public final void drawInfo(Graphics g, int frame)
  {
    int innerH = 0;

    // Same row arithmetic as updatePosition, raised by one card-frame height so the frame sits
    // above the icon.
    int cardY = GameCanvas.screenHeight - this.gridIndex / columns *
      rowHeight - icon.frameHeight - GameCanvas.footerHeight - cardFrame.frameHeight;

    int cardX = this.gridIndex % columns * colWidth + cardFrame.frameWidth /
      2;

    // Looked up only once, using spriteIndex + 1 to undo the constructor's offset.
    if (this.infoCard == null) {
      this.infoCard = GameDataStore.getInstance().findToyInfo(this.spriteIndex + 1);
    }
    // The tip is rebuilt on each draw so the day count stays current. Those lines replace any that
    // ToyInfo.buildLines left.
    if (this.infoCard.lines != null) {
      this.infoCard.lines.removeAllElements();
      this.infoCard.lines = null;
    }

    this.infoCard.lines = new Vector();

    this.infoCard.lines.addElement(this.infoCard.name);

    this.infoCard.lines.addElement("H\u1ebft h\u1ea1n sau ");

    this.infoCard.lines.addElement( new StringBuffer(" ")
      .append(this.daysLeft)
      .append(" ng\u00e0y").toString());

    int maxWidth = -999;
    int size = this.infoCard.lines.size();
    for (int i = 0; i < size; i++) {
      String line = (String)this.infoCard.lines.elementAt(i);
      int lineWidth;
      if ((lineWidth = TextDraw.font.stringWidth(line)) > maxWidth) {
        maxWidth = lineWidth;
      }

      // 18 pixels per line, so the three lines give a height of 54.
      innerH += 18;
    }
    this.infoCard.width = (maxWidth + 20);
    this.infoCard.height = innerH;
    // The frame is drawn at the unshifted position. Only the box moves below.
    cardFrame.draw(frame, cardX, cardY, 0, g);

    cardY -= 60;

    // When the box would end below the footer line, offset by scrollY, it is raised by its height
    // less scrollY.
    if ((cardY + this.infoCard.height >
         GameCanvas.screenHeight -
         GameCanvas.footerHeight - PondScreen.scrollY))
    {
      cardY -= this.infoCard.height - PondScreen.scrollY;
    }

    // When the box passes the panel's right edge plus 10, it flips left by its own width, but no
    // further than one frame width left of scrollX.
    if ((cardX + this.infoCard.width >
         PondScreen.scrollX +
         GameCanvas.panelWidth + 10))
    {
      cardX -= this.infoCard.width;

      if (cardX < PondScreen.scrollX - cardFrame.frameWidth)
        cardX = PondScreen.scrollX - cardFrame.frameWidth;
    }
    this.infoCard.drawBox(g, cardX, cardY);
  }

  public final void drawSprite(Graphics g)
  {
    this.icon.draw(frameSequence[this.frameIndex], this.pos.posX,
                this.pos.posY, 0, g);
  }

  public final void release()
  {
    this.infoCard = null;
    this.icon = null;
    this.name = null;
  }

  static
  {
    frameSequence = new int[] { 0, 1, 2, 1 };

    // Two frames stacked in the sheet, each its full width and half its height.
    cardFrame = new Sprite(Assets.instance.cardSheet, Assets.instance.cardSheet.getWidth(), Assets.instance.cardSheet.getHeight() / 2);
  }
}
