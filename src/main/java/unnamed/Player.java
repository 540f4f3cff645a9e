/*
 * Card for a player: experience, level, two balances (slot 0 Gold, slot 1 Dina) and their labels,
 * drawn in four layouts. A currency change lands at once through addCurrency, or is queued with
 * queueGain or queueLoss and drained one step per applyPending call. refreshLabels caches
 * goldText, dinaText, nameShort and maxWidth for drawCard and drawSummary, and drawCard reruns it
 * whenever layoutCached is false. updateLevel derives level from exp, and updateProgress needs
 * that level, so the level has to be updated first for the bar to match. drawSummary shows the
 * shortName that drawListRow computes.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.FishWorldMidlet;
import main.GameCanvas;

public final class Player extends Card
{
    /**
     * Created on the first drawDetail from that call's x, y and width and from tagText. It is kept
     * afterward, so later calls with another x or width do not move it sideways.
     */
    private Marquee nameMarquee;
    /**
     * When false, the next drawCard rebuilds the labels and sets it again. Balance and location
     * setters clear it.
     */
    public boolean layoutCached = false;

    public String tagText     = "";
    public int    count;
    public int    flags       = 0;
    public String hint        = "";
    public String    shortName = "";
    public int    exp;
    public String levelText;
    private String nameShort  = "";
    private int maxWidth;

    public String caption     = "";
    public String subLabel    = "";
    public int    avatarId;
    public String desc        = "";
    public int    cost;
    public boolean premium;

    public short rank;
    public short sortKey;
    public boolean enabled;

    /**
     * Amount per slot still waiting to move into currency. applyPending drains it by stepSize.
     */
    private int[] pendingDelta;
    private String goldText   = "";

    private String dinaText   = "";

    /**
     * Signed per-slot amount that applyPending moves each call. It is rewritten by every queueGain
     * and queueLoss.
     */
    private int[] stepSize;

    public String infoText;
    public String statusText;
    public Graphics gfx;
    public int drawX;
    public int drawY;
    public String noteText;
    /**
     * Level-bar fill in percent. drawCard casts it to int, so fractions are dropped.
     */
    private float progressPercent;
    public boolean locked;
    /**
     * Set once drawListRow has cut shortName, so a later change of name does not reach the list
     * row.
     */
    private boolean shortened = false;
    public boolean available = true;
    public String levelNumber;

    public Player()
    {
        new Vector();
        this.avatarId = 0;
        // Two slots each, one per currency.
        this.pendingDelta = new int[] { 0, 0 };
        this.stepSize = new int[] { 0, 0 };
    }

    /** The logged-in player's card after -3: progress bar and labels. */
    public final void initialize()
    {
        this.updateProgress();
        this.refreshLabels();
    }

    public final int getLevel()
    {
        return this.level;
    }

    /**
     * Spreads a gain for slot currencyIndex over about five steps of applyPending; a total below 5 still
     * moves by 1 per step, toward zero. Example: 23 pending gives a step of 4.
     */
    public final void queueGain(final int amount, final int currencyIndex) {
        if (amount == 0) {
            return;
        }
        // currencyIndex indexes pendingDelta and stepSize, so only 0 or 1 is valid; anything else throws
        // ArrayIndexOutOfBoundsException.
        this.pendingDelta[currencyIndex] += amount;
        // The step comes from the whole pending total, so a second gain queued before the first
        // drains makes the step larger.
        this.stepSize[currencyIndex] = this.pendingDelta[currencyIndex] / 5;
        if (this.stepSize[currencyIndex] == 0) {
            this.stepSize[currencyIndex] = this.pendingDelta[currencyIndex] < 0 ? -1 : 1;
        }
    }

    /**
     * Mirror of queueGain: the step follows the pending sign, with -1 as the floor so small losses still drain.
     */
    public final void queueLoss(final int amount, final int currencyIndex) {
        if (amount == 0) {
            return;
        }
        this.pendingDelta[currencyIndex] -= amount;
        // Division truncates toward zero, so -3 / 5 is 0, which the next check turns into -1
        // (into 1 while a larger gain is still pending).
        this.stepSize[currencyIndex] = this.pendingDelta[currencyIndex] / 5;
        if (this.stepSize[currencyIndex] == 0) {
            this.stepSize[currencyIndex] = this.pendingDelta[currencyIndex] > 0 ? 1 : -1;
        }
    }

    /** The balances the server holds (-41): they replace the shown ones and what was still draining. */
    public final void setBalances(final int gold, final int dina) {
        this.currency[0] = gold;
        this.currency[1] = dina;
        // stepSize is left as it was. applyPending skips a zero pending amount, and the next queue
        // call rewrites the step before it is used.
        this.pendingDelta[0] = this.pendingDelta[1] = 0;
        layoutCached = false;
    }

    public final void addCurrency(final int amount, final int currencyIndex) {
        if (amount == 0) {
            return;
        }
        // Nothing here clamps the balance, so a deduction larger than it leaves it below zero.
        this.currency[currencyIndex] += amount;
        // Rebuilds the labels right away rather than clearing layoutCached, so drawSummary, which
        // never rebuilds, also sees the new amount.
        this.refreshLabels();
    }

    /**
     * Lowers the balance at once: the counterpart of addCurrency.
     */
    public final void deductCurrency(final int amount, final int currencyIndex) {
        this.addCurrency(-amount, currencyIndex);
    }

    // Percentage of the way from the current level to the next one
    public final void updateProgress()
    {
        // Level n spans exp 500·n² to 500·(n+1)², a width of 500·(2n+1). Example: level 2 and exp
        // 2600 give (2600 - 2000) / 2500 × 100 = 24.
        this.progressPercent = (float)(this.exp - this.level * this.level * 500) / (500 * (2 * this.level + 1)) * 100.0F;
    }

    public final boolean updateLevel()
    {
        boolean leveledUp = false;
        // exp / 500 is integer division before the square root, and the cast truncates. Example:
        // exp 4600 gives 9, so level 3, while exp 4499 gives 8, whose root 2.83 gives level 2.
        final int level = (int)Math.sqrt(this.exp / 500);
        // Only a rise counts. A lower exp still overwrites level but returns false.
        if (this.level < level)
        {
            leveledUp = true;
        }
        this.level = level;
        this.levelText = new StringBuffer("Lv ").append(this.level).toString();
        this.levelNumber = new StringBuffer().append(this.level).toString();

        return leveledUp;
    }
    public final void drawIcon(final Graphics graphics, final int x, final int y,
                               final boolean selected)
    {
        Assets.instance.drawSprite(graphics, this.avatarId, x, y, 0);
    }

    public final void applyPending()
    {
        for (int i = 0; i < 2; ++i)
        {
            if (pendingDelta[i] != 0)
            {
                // While more remains than one step, one step moves; otherwise the remainder moves,
                // so the balance lands exactly on the queued total. Example: pending 23 with step
                // 4 goes 19, 15, 11, 7, 3, and the sixth call adds the last 3.
                if (Math.abs(pendingDelta[i]) > Math.abs(stepSize[i]))
                {
                    pendingDelta[i] -= stepSize[i];
                    currency[i] += stepSize[i];

                    // Clearing layoutCached makes this Player rebuild its labels on its next
                    // drawCard.
                    if (layoutCached)
                    {
                        layoutCached = false;
                    }
                }
                else
                {
                    currency[i] += pendingDelta[i];
                    pendingDelta[i] = 0;
                    if (layoutCached)
                    {
                        layoutCached = false;
                    }
                }
            }
        }
    }

    public final void refreshLabels()
    {
        goldText = String.valueOf(String.valueOf(new StringBuffer(String.valueOf(currency[0])).append(" Gold")));
        dinaText = String.valueOf(String.valueOf(new StringBuffer(String.valueOf(currency[1])).append(" Dina")));

        nameShort = this.name;
        // Names longer than 10 characters keep the first 10 plus an ellipsis, 13 characters in
        // all.
        if (nameShort.length() > 10)
        {
            nameShort = nameShort.substring(0, 10);
            nameShort = new StringBuffer(nameShort).append("...").toString();
        }

        int goldWidth = TextDraw.font.stringWidth(goldText);
        final int dinaWidth = TextDraw.font.stringWidth(dinaText);
        // The widest of the three labels, used by drawCard to size its box and centre the name.
        maxWidth = (goldWidth > dinaWidth) ? goldWidth : dinaWidth;
        final int nameWidth = TextDraw.font.stringWidth(nameShort);
        maxWidth = (maxWidth > nameWidth) ? maxWidth : nameWidth;

    }

    /**
     * Remembers the graphics and position for later use, and rebuilds the labels only while its
     * layout flag is clear.
     */
    public final void drawCard(Graphics g, int x,
                               int y)
    {
        gfx = g;
        drawX = x;
        drawY = y;
        if (!layoutCached)
        {
            refreshLabels();
            layoutCached = true;
        }

        // 60 pixels for avatar and bar, plus the widest label.
        int boxWidth = 60 + maxWidth;
        CardRenderer.drawBox(g, x, y, boxWidth, 40, 10871552, 2570240, 1);
        CardRenderer.drawBox(g, x, y + 40, 50, 10, 10871552, 2570240, 1, 1);
        width = boxWidth;
        height = y + 40;

        g.setColor(2451533);
        g.fillRect(x + 4, y + 5, 32, 32);
        // Any avatarId of zero or below falls back to sprite 0.
        Assets.instance.drawSprite(g, this.avatarId <= 0 ? 0 : this.avatarId, x + 2, y + 5, 0);
        g.setColor(0);
        g.fillRect(x + 38, y + 5, 4, 32);
        g.setColor(16776960);
        // The bar is 32 pixels tall and fills from the bottom. The percent is truncated to int,
        // then 32 × p / 100 is done in integer math. Example: 24 gives 768 / 100 = 7 pixels,
        // starting 25 pixels below the bar's top.
        g.fillRect(x + 38, y + 5 + 32 - 32 * (int) this.progressPercent / 100, 4, 32 * (int) this.progressPercent / 100);
        TextDraw.drawText(g, levelText, x + 25, y + 43, 0, 3);
        // Centred over the label column, which starts 50 pixels in and is maxWidth wide.
        TextDraw.drawText(g, nameShort, x + 50 + maxWidth / 2, y + 4, 0, Graphics.HCENTER);
        Assets.instance.drawIcon(g, 0, x + 45, y + 18, 0);
        TextDraw.drawText(g, goldText, x + 55, y + 16, 0, Graphics.LEFT);
        Assets.instance.drawIcon(g, 1, x + 45, y + 28, 0);
        TextDraw.drawText(g, dinaText, x + 55, y + 26, 0, Graphics.LEFT);
    }

    public final void drawDetail(Graphics g, int x,
                                 int y, int w, int height, boolean scrolled)
    {
        if (this.nameMarquee == null)
        {
            nameMarquee = new Marquee(x + 45, y, w - 50, this.tagText);
        }

        // Follows the scrolled flag on every call, so losing focus snaps the tag back to its
        // start.
        this.nameMarquee.setScrolling(scrolled);
        this.nameMarquee.scroll();
        // The row is split into thirds: the tag sits 8 pixels below the two-thirds line, and the
        // On/Off mark and the value line sit near the one-third line.
        int h2 = height / 3;
        nameMarquee.setY(y + 2 * h2 + 8);
        nameMarquee.draw(g);

        Player active;
        g.setColor(0x54BC00);
        g.fillRect(x, y, height - 10, height);
        Assets.instance.drawSprite(g, this.avatarId > 0 ? this.avatarId : 0, x + 1,
                                y + 7, 0);
        if (enabled)
        {
            TextDraw.drawText(g, "On", x + w - 30, y + h2 + 5, 0xff00, 0, 6);
        }
        else
        {
            TextDraw.drawText(g, "Off", x + w - 30, y + h2 + 5, 0xff0000, 0, 6);
        }

        // Left edge of the text column, height + 10 to the right of x. The texts below start 15
        // pixels before it.
        int draw = x + (height + 10);
        // rankingType -1 (friend and player lists) shows this player's own level. Rankings 0 to 2
        // show the value of the player at the drawn row of the matching cached ranking.
        if (PondScreen.getInstance().rankingType == -1)
        {
            TextDraw.drawText(g, this.name, draw - 15, y + h2 - 8, 0xff00, 0, 6);
            TextDraw.drawText(g, "C\u1ea5p \u0111\u1ed9: ", draw - 15, y + h2 + 8, 0xffff00, 0, 6);
            TextDraw.drawText(g, this.label, draw + 27, y + h2 + 8, 0xff00, 0, 6);
        }
        else
        {
            // A null ranking for the chosen type, or any type other than -1 to 2, draws no name or
            // value here.
            if ((PondScreen.getInstance().rankingType == 0) &&
                    (GameDataStore.getInstance().longevityRanking != null))
            {
                // The name comes from this object, but the value comes from the ranking entry at
                // the list's rowIndex. Vector.elementAt throws if rowIndex is past that ranking's
                // size.
                active = (Player)GameDataStore.getInstance().longevityRanking.elementAt(
                        ItemListScreen.getInstance().rowIndex);
                TextDraw.drawText(g, this.name, draw - 15, y + h2 - 8, 0xff00, 0, 6);
                TextDraw.drawText(g, "C\u1ea5p \u0111\u1ed9: ", draw - 15, y + h2 + 8, 0xffff00, 0, 6);
                TextDraw.drawText(g, new StringBuffer(" ").append(active.label).toString(), draw + 27, y + h2 + 8, 0xff00, 0, 6);
            }
            else if ((PondScreen.getInstance().rankingType == 1) &&
                         (GameDataStore.getInstance().fameRanking != null))
            {
                active = (Player)GameDataStore.getInstance().fameRanking.
                        elementAt(ItemListScreen.getInstance().rowIndex);
                TextDraw.drawText(g, this.name, draw - 15, y + h2 - 8, 0xff00, 0, 6);
                TextDraw.drawText(g, "Gold: ", draw - 15, y + h2 + 8, 0xffff00, 0, 6);
                TextDraw.drawText(g, active.label, draw + 27, y + h2 + 8, 0xff00, 0, 6);
            }
            else if ((PondScreen.getInstance().rankingType == 2) &&
                         (GameDataStore.getInstance().wealthRanking != null))
            {
                active = (Player)GameDataStore.getInstance().wealthRanking.
                        elementAt(ItemListScreen.getInstance().rowIndex);
                TextDraw.drawText(g, this.name, draw - 15, y + h2 - 8, 0xff00, 0, 6);
                TextDraw.drawText(g, "Dina: ", draw - 15, y + h2 + 8, 0xffff00, 0, 6);
                TextDraw.drawText(g, active.label, draw + 27, y + h2 + 8, 0xff00, 0, 6);
            }
        }
    }


    public static void init() {}

    /** Takes the player's place and has the card drawn anew (with the avatar now worn). */
    public final void setLocation(int mapId, int tileX, int tileY) {
        this.mapId = mapId;
        this.tileX = tileX;
        this.tileY = tileY;
        layoutCached = false;
    }

    public final int getGold(final int n) {
        return currency[0];
    }

    public final void setGold(final int gold, final int n) {
        this.currency[0] = gold;
        if (layoutCached) {
            layoutCached = false;
        }
    }

    public final void drawListRow(final Graphics graphics, final int x, final int y) {
        // Computed on the first call only: names over 5 characters become 5 plus an ellipsis.
        if (!this.shortened) {
            this.shortName = this.name;
            if (this.shortName.length() > 5) {
                this.shortName = this.shortName.substring(0, 5);
                this.shortName = new StringBuffer(this.shortName).append("...").toString();
            }
            this.shortened = true;
        }
        // The player's own row and locked rows get a background
        if (this.id == FishWorldMidlet.player.id) {
            graphics.setColor(7906061);
            // (panelWidth - 16) / 4 - 6 is the cell width, used both for this fill and for
            // right-aligning the icons below.
            graphics.fillRect(x - 1, y, (GameCanvas.panelWidth - 16) / 4 - 6, 21);
        }
        else if (!this.available && this.locked) {
            graphics.setColor(16646144);
            graphics.fillRect(x - 1, y, (GameCanvas.panelWidth - 16) / 4 - 6, 21);
        }
        // premium takes precedence over locked. Either icon is right-aligned to the cell, 3 pixels
        // inside its edge.
        if (this.premium) {
            graphics.drawImage(Assets.instance.premiumIcon, x - 3 + (GameCanvas.panelWidth - 16) / 4 - 6 - Assets.instance.premiumIcon.getWidth(), y, 0);
        }
        else if (this.locked) {
            graphics.drawImage(Assets.instance.lockIcon, x - 3 + (GameCanvas.panelWidth - 16) / 4 - 6 - Assets.instance.lockIcon.getWidth(), y + 8, 0);
        }
        TextDraw.drawText(graphics, this.shortName, x, y - 3, 0, Graphics.LEFT);
        TextDraw.drawText(graphics, this.resultText, x, y + 9, 0, Graphics.LEFT);
    }

    public final void drawSummary(final Graphics graphics, final int x,
                                  final int y)
    {
        drawIcon(graphics, x, y, false);
        // shortName is filled by drawListRow. Before any list row has been drawn it holds the
        // empty default.
        TextDraw.drawText(graphics, this.shortName, x + 40, y, 0, Graphics.LEFT | Graphics.TOP);

        int color = 0x0E0AFD;
        TextDraw.drawText(graphics, this.levelText, x + 40, y + 15, color,
                                 Graphics.LEFT | Graphics.TOP);
        Assets.instance.drawIcon(graphics, 0, x + 85, y + 2, 0);
        // goldText and dinaText are whatever the last refreshLabels produced, because this method
        // never rebuilds them.
        TextDraw.drawText(graphics, this.goldText, x + 95, y, 0, Graphics.LEFT);
        Assets.instance.drawIcon(graphics, 1, x + 85, y + 17, 0);
        TextDraw.drawText(graphics, this.dinaText, x + 95, y + 15, color,
                                 Graphics.LEFT);
    }
}
