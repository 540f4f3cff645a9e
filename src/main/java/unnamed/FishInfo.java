/*
 * Describes one fish card. It holds the fish's stats, takes its sprite from the shared asset
 * table, builds the text lines and size of its info box, and draws the sprite with a looping frame
 * sequence. loadSprite must run before buildInfo and draw, because buildInfo uses the sprite's
 * width and height and draw uses the sprite itself.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class FishInfo
extends Card {
    private Sprite sprite;
    public short level;
    public short devTime;
    public int sellPrice;
    public int maxAge;
    public short useDays;
    public short growth;
    /**
     * Frame order for the animation: 0, 1, 2, then back through 1, so the loop returns smoothly to
     * the first frame.
     */
    private static int[] frames = new int[] {0, 1, 2, 1};
    private int frameIdx;
    /**
     * Counts animated draw calls since the last frame change.
     */
    private int tick = 0;

    /**
     * The same value is used as the card's index and both ids. It is 1-based, which loadSprite
     * depends on.
     */
    public FishInfo(int index) {
        this.index = index;
        this.itemId = this.id = index;
    }

    public final void loadSprite() {
        // The index is 1-based, so fish 1 maps to slot 0 of the sprite table.
        this.sprite = Assets.instance.fishSprites[this.index - 1];
        this.spriteHeight = this.sprite.frameHeight;
        this.spriteWidth = this.sprite.frameWidth;
    }

    public final void buildInfo() {
        if (this.lines != null) {
            this.lines.removeAllElements();
        } else {
            this.lines = new Vector<>();
        }
        // An empty line is still added when there is no gold price, so the price lines always sit
        // at positions 0 and 1.
        String priceLine = "";
        if (this.prices[0] > 0) {
            priceLine = new StringBuffer("Gold ").append(this.prices[0]).toString();
        }
        this.lines.addElement(priceLine);
        if (this.prices[1] > 0) {
            priceLine = new StringBuffer(" Dina ").append(this.prices[1]).toString();
        }
        this.lines.addElement(priceLine);
        // The bonus item indexes here are count, count-1 and count-2, which is one higher than in
        // Fish, because this index starts at 1.
        if (this.index == Fish.count || this.index == Fish.count - 1 || this.index == Fish.count - 2) {
            this.lines.addElement(new StringBuffer("T\u0103ng ").append(this.percent).append("% Kinh nghi\u1ec7m").append(" Khi b\u00e1n").toString());
            this.lines.addElement(new StringBuffer("T\u0103ng ").append(this.percent).append("% Gold").append(" Khi b\u00e1n").toString());
            this.lines.addElement(new StringBuffer("Gi\u1ea3m ").append(this.percent).append("% Th\u1eddi gian").append(" Tr\u01b0\u1edfng th\u00e0nh").toString());
            this.lines.addElement("c\u1ee7a t\u1ea5t c\u1ea3 c\u00e1 trong b\u1ec3");
            this.lines.addElement(new StringBuffer("Ng\u00e0y s\u1eed d\u1ee5ng: ").append(this.useDays).toString());
        } else {
            // devTime is in minutes. For example, 90 shows as 1:30 and 65 as 1:05.
            int hours = this.devTime / 60;
            int minutes = this.devTime - hours * 60;
            this.lines.addElement(new StringBuffer("Ph\u00e1t tri\u1ec3n ").append(hours).append(minutes < 10 ? ":0" : ":").append(minutes).append(" gi\u1edd").toString());
            this.lines.addElement(new StringBuffer("C\u1ea5p \u0111\u1ed9 ").append(this.level).toString());
            this.lines.addElement(new StringBuffer("B\u00e1n ").append(this.sellPrice).append(" Gold").toString());
            this.lines.addElement(new StringBuffer("Kinh nghi\u1ec7m ").append(this.percent).toString());
        }
        // Starts far below any real width, so the first line always sets the maximum.
        int widest = -999;
        int lineCount = this.lines.size();
        int totalHeight = 0;
        int i = 0;
        while (i < lineCount) {
            String line = (String)this.lines.elementAt(i);
            // The first two lines are widened by the sprite width because those lines share their
            // row with the sprite.
            int width = i == 0 || i == 1 ? TextDraw.font.stringWidth(line) + this.spriteWidth : TextDraw.font.stringWidth(line);
            if (width > widest) {
                widest = width;
            }
            // Each line takes 18 pixels.
            totalHeight += 18;
            ++i;
        }
        // A sprite taller than 30 pixels adds its height minus one row. For example, 7 lines with
        // a 40-pixel sprite give 126 + 22 = 148.
        if (this.spriteHeight > 30) {
            totalHeight += this.spriteHeight - 18;
        }
        this.boxWidth = widest + 20;
        this.boxHeight = totalHeight;
    }

    public final void draw(Graphics g, int x, int y, boolean animate) {
        if (animate) {
            this.sprite.draw(frames[this.frameIdx], x, y, 0, g);
            ++this.tick;
            // tick reaches 6 on the sixth call, so each frame shows for six draws.
            if (this.tick > 5) {
                ++this.frameIdx;
                this.frameIdx %= 4;
                this.tick = 0;
            }
        } else {
            // The static frame leaves tick and frameIdx unchanged, so the animation resumes where
            // it stopped.
            this.sprite.draw(frames[0], x, y, 0, g);
        }
    }
}
