/*
 * A pond fish, driven once per frame by update for the clock and growth, then move for motion and
 * animation, then drawFish or drawInfoTip for the picture and text. Of the two main constructors,
 * one builds the fish from a shop template and the other builds it from a server slot; for the
 * server one, the fields the server sends must be set and then updateState called before the fish
 * is drawn. Health counts down the growth time, and crossing the half and zero marks swaps the
 * young sprite for the grown one and changes the hunger rule. Indices count-1 to count-3 are
 * special fish: they skip growth, bubbles and coins, and show days left instead. Static fields
 * such as count, pondCoins, speechCount, gameTick and fastMode are shared by all fish.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Fish
extends Creature {
    public MoveState position = new MoveState();
    // falling coin shown while the fish pays out
    private MoveState coinPos = new MoveState();
    /**
     * Middle of the sprite, recomputed by updateCenter whenever the position or sprite size
     * changes.
     */
    public int centerX;
    public int centerY;
    // -52: young sprite, -51: grown sprite, -1: cleared
    public int state = -52;
    /**
     * Raised once per tickCounter wrap and reset to 0 at each coin payout; a payout happens once
     * it reaches growthRate.
     */
    private int ageCounter;
    /**
     * Full growth time; capacity gets the same value, and updateHealth measures health against it.
     */
    public int maxHealth;
    /**
     * Top of the swimming band: the water's top edge on screen, screenHeight minus waterDepth.
     */
    private int minY;
    /**
     * Growth time left, lowered by one per tickCounter wrap and clamped at 0; the drop below
     * capacity/2 and the arrival at 0 drive the sprite changes.
     */
    public int health;
    /**
     * Bottom of the swimming band, just above the footer.
     */
    private int maxY;
    /**
     * 0 while swimming left; drawFish draws transform 2 for 1 and 0 for 0.
     */
    private int facing;
    /**
     * Counts down each update; when it reaches 0 it is reset to 60, so health drops once every 60
     * calls.
     */
    public int tickCounter = 60;
    /**
     * Index into animFrames, cycled 0 to 3 by move.
     */
    private int frameIndex;
    /**
     * Frame and tick for the preview drawn by draw(Graphics, int, int, boolean), kept apart from
     * the swimming animation.
     */
    private int previewFrame;
    /**
     * Frame of the showIcon animation, cycled 0 to 2 in move.
     */
    private int iconIndex;
    private short previewTick = 0;
    /**
     * 0 swims with the fast animation; 1 rests, with slower frames and random wandering paused.
     */
    public short mode;
    private int daysLeft;
    /**
     * Index of the young sprite in fishSprites; the three indices just below it belong to the
     * special fish.
     */
    public static int count;
    public static int activeState;
    /**
     * Food id sent with each eaten pellet in eatPellet.
     */
    public static int foodId;
    public static int pondCoins = 0;
    /**
     * Rightmost posX that keeps the sprite on screen; recomputed in refreshSprite when the sprite
     * width changes.
     */
    private int maxX;
    /**
     * One sprite sheet for the status bubbles and the falling coin; drawFish picks the frame.
     */
    private static Sprite bubbleIcon;
    private Sprite sprite;
    /**
     * Tick counters for the coin frame, the swim frame, direction changes and rest breaks, all
     * advanced in move.
     */
    private short coinTick;
    private short animTick;
    private short wanderTimer = 0;
    private short actionTimer = 0;
 
    public int lifeSpan;
    /**
     * Added to the shared pondCoins at each payout.
     */
    public int profit;
    /**
     * Number of tickCounter wraps between coin payouts.
     */
    public short growthRate;
    /**
     * Step size for isHungry's modulo rule; 0 or -1 turns hunger off.
     */
    public short matureStage;
    private FishInfo info;
    /**
     * Compared with 60 for action checks and with infoDuration for closing the tip; update only
     * reads it.
     */
    public static int gameTick = 0;
    private static int infoDuration = 20;
    /**
     * False from eatPellet until update sees the next non-zero multiple of 10 in tickCounter.
     */
    public boolean ready = true;
    /**
     * Set the first time health runs out, after which drawFish shows the grown bubble and canDie
     * can pass.
     */
    private boolean grown = false;
    private int coinFrame;
    /**
     * Text of the speech tip drawn by drawFish while showInfo is on; wrapped to 120 pixels on each
     * draw.
     */
    public String message = "";
    private String[] lines;
    public int idleTimer = 0;
    /**
     * With 1, every update that sees gameTick at 60 makes an action try.
     */
    private static int checkInterval = 1;
    public boolean needsRedraw = false;
    public int sickTimer;
    private static Sprite idleIcon;
    /**
     * Ping-pong order, so the swim cycle runs 0,1,2,1 and loops back without a jump.
     */
    private static int[] animFrames = new int[] {0, 1, 2, 1};
    private static int[] coinFrames = new int[]{0, 1, 2, 1};
    /**
     * Set when the fish has chosen to linger at the top or bottom band instead of bouncing
     * straight back; cleared when it leaves.
     */
    public boolean atTop = false;
    public boolean atBottom = false;
    /**
     * True while a hungry fish has pellets in the pond, which stops random wandering and resting.
     */
    public boolean hasTarget = false;
    public static boolean fastMode = false;
    /**
     * -1 means no pellet chosen; eatPellet sets it back.
     */
    public short target = -1;
    public int capacity;
    /**
     * When on, drawInfoTip shows only the animated icon and move cycles iconIndex.
     */
    public boolean showIcon = false;
    public boolean speechSent = false;
    public boolean showInfo = false;
    /**
     * Together with speechCount this caps pending actions for all fish; with 1, only one fish can
     * speak until a tip closes.
     */
    private static byte maxSpeeches = 1;
    public static byte speechCount = 0;
    
    /**
     * Picks which marker drawInfoTip draws above the info box.
     */
    public static boolean flag = false;
    public byte kind;
    /**
     * Set once health has gone below half of capacity, so that crossing moves ageStage forward no
     * more than once.
     */
    private boolean halfGrown = false;
    
    /**
     * Growth progress checked by isHungry against matureStage; 0 means hungry.
     */
    public short ageStage;
    public static byte stage = 3;
    /**
     * 1 marks a sick fish for isSick, the bubble and the tip.
     */
    public short status;
    private short modeTimer = 0;
    /**
     * Slot number sent with each network action for this fish.
     */
    public int slotIndex;
    /**
     * True from a payout until the coin falls past the bottom of the screen.
     */
    private boolean coinFalling;

    static {
        // Loaded once for all fish.
        bubbleIcon = Assets.instance.statusIcons;
        // The pointer image is cut into frames half its height tall, so it holds two frames
        // stacked.
        idleIcon = new Sprite(Assets.instance.pointerImage, Assets.instance.pointerImage.getWidth(), Assets.instance.pointerImage.getHeight() / 2);
    }

    public Fish() {
    }

    /**
     * Shop-template constructor; any failure is printed and leaves the fish only partly set up.
     */
    public Fish(FishInfo fishTemplate, short usedHp, int slotIndex, short gender) {
        try {
            this.info = fishTemplate;
            this.slotIndex = slotIndex;
            this.gender = gender;
            // Template indices start at 1 and sprite indices at 0, so template 5 uses
            // fishSprites[4].
            this.index = fishTemplate.index - 1;
            // The special fish start on their own grown sprite with status 0; all others start on
            // the shared young sprite at index count.
            if (this.index == Fish.count - 1 || this.index == Fish.count - 2 || this.index == Fish.count - 3) {
                this.state = -51;
                this.sprite = Assets.instance.fishSprites[this.index];
                this.status = 0;
            } else {
                this.state = -52;
                this.sprite = Assets.instance.fishSprites[Fish.count];
            }
            this.spriteWidth = this.sprite.frameWidth;
            this.spriteHeight = this.sprite.frameHeight;
            this.title = fishTemplate.title;
            // Template fields are mapped as devTime to both maxHealth and capacity, useDays to
            // growthRate and daysLeft, maxAge to profit and growth to matureStage.
            this.maxHealth = fishTemplate.devTime;
            this.capacity = this.maxHealth;
            this.growthRate = fishTemplate.useDays;
            this.profit = fishTemplate.maxAge;
            this.matureStage = fishTemplate.growth;
            this.ageStage = 0;
            this.tickCounter = 0;
            // Swimming band from the water's top edge to above the footer; the start point is
            // random inside it.
            this.minY = -main.GameCanvas.waterDepth + main.GameCanvas.screenHeight;
            this.maxY = main.GameCanvas.screenHeight - main.GameCanvas.footerHeight;
            // Math.abs turns a negative random value positive, so posX stays non-negative.
            this.position.posX = Math.abs(RandomUtil.randomInt(main.GameCanvas.screenWidth));
            this.position.posY = Math.abs(RandomUtil.randomInt(this.minY, this.maxY));
            // speedX is used as the horizontal speed. 0 is bumped to 1 so the fish always
            // moves, and a negative speed faces it left.
            this.position.speedX = RandomUtil.randomInt(-3, 3);
            if (this.position.speedX == 0) {
                this.position.speedX = 1;
            }
            if (this.position.speedX < 0) {
                // facing is not set to 1 here, so a right-moving fish keeps the default 0 until
                // move sets it.
                this.facing = 0;
            }
            this.position.speedY = 1;
            this.mode = 0;
            // Computed after the sprite is picked, because it depends on the sprite width.
            this.maxX = main.GameCanvas.screenWidth - this.spriteWidth;
            this.daysLeft = fishTemplate.useDays;
            this.updateCenter();
            // Runs last, because it needs capacity and maxHealth already set from the template.
            this.updateHealth(usedHp);
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * True when the fish is hungry. matureStage 0 or -1 turns hunger off
     * completely. Above half health, any ageStage that is not a multiple of matureStage is
     * hungry. Below half health, multiples are refused unless they equal matureStage. For
     * example, with matureStage 3: ageStage 4 gives true, ageStage 6 gives false, and ageStage 3
     * gives true below half health.
     */
    public final boolean isHungry() {
        if (this.matureStage == 0 || this.matureStage == -1) {
            return false;
        }
        // ageStage 0 counts as hungry before the modulo rule, even when matureStage is non-zero.
        if (this.ageStage == 0) {
            return true;
        }
        if (this.health < this.capacity / 2) {
            // With matureStage 3 below half health: 3 is hungry, 6 is not, 7 is.
            if (this.ageStage % this.matureStage == 0 && this.ageStage != this.matureStage) {
                return false;
            }
            return true;
        }
        if (this.ageStage % this.matureStage != 0) {
            return true;
        }
        return false;
    }

    public final boolean isSick() {
        if (this.status == 1) {
            return true;
        }
        return false;
    }

    /**
     * Only a grown ordinary fish that is neither sick nor hungry qualifies.
     */
    public final boolean canDie() {
        // The three special indices are excluded, as they never go through growth.
        if (!this.isSick() && !this.isHungry() && this.grown && this.index != Fish.count - 1 && this.index != Fish.count - 2 && this.index != Fish.count - 3) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the shared template's lines and box size for the shop card. forSale lists gender
     * (the storage tab's) and quantity, otherwise level and gender. Species (itemId) count, count-1
     * and count-2 get the bonus text instead.
     */
    private void buildLines(boolean forSale) {
        int width;
        // A fish without info looks it up by itemId and gender; if nothing is found, no box is
        // built.
        if (this.info == null) {
            this.info = GameDataStore.getInstance().findFishInfo(this.itemId, this.gender);
        }
        if (this.info == null) {
            return;
        }
        // The shared template's old lines are emptied before being replaced, so each call starts
        // from an empty list.
        if (this.info.lines != null) {
            this.info.lines.removeAllElements();
            this.info.lines = null;
        }
        this.info.lines = new Vector<>();
        // The gender shown for sale comes from the inventory's selected tab, 0 giving the first
        // label; the fish's own gender field is not used here.
        int category = InventoryScreen.getInstance().selectedCategory;
        if (this.itemId == Fish.count || this.itemId == Fish.count - 1 || this.itemId == Fish.count - 2) {
            this.info.lines.addElement(new StringBuffer("T\u0103ng ").append(this.info.percent).append("% KN Khi b\u00e1n").toString());
            this.info.lines.addElement(new StringBuffer("T\u0103ng ").append(this.info.percent).append("% Gold").append(" Khi b\u00e1n").toString());
            this.info.lines.addElement(new StringBuffer("Gi\u1ea3m ").append(this.info.percent).append("% Th\u1eddi gian").append(" Tr\u01b0\u1edfng th\u00e0nh").toString());
            this.info.lines.addElement("c\u1ee7a t\u1ea5t c\u1ea3 c\u00e1 trong b\u1ec3");
            this.info.lines.addElement(new StringBuffer("Ng\u00e0y s\u1eed d\u1ee5ng: ").append(this.info.useDays).toString());
        } else if (forSale) {
            this.info.lines.addElement(new StringBuffer("Gi\u1edbi t\u00ednh ").append(category == 0 ? "\u0110\u1ef1c" : "C\u00e1i").toString());
            this.info.lines.addElement(new StringBuffer("S\u1ed1 l\u01b0\u1ee3ng ").append(this.quantity).toString());
        } else {
            this.info.lines.addElement(new StringBuffer("C\u1ea5p \u0111\u1ed9 ").append(this.info.level).toString());
            this.info.lines.addElement(new StringBuffer("Gi\u1edbi t\u00ednh ").append(this.gender == 0 ? "\u0110\u1ef1c" : "C\u00e1i").toString());
        }
        int widest = -999;
        int lineCount = this.info.lines.size();
        int totalHeight = 0;
        int i = 0;
        while (i < lineCount) {
            String line = (String) this.info.lines.elementAt(i);
            // The first two lines leave room for the item sprite beside them, so their width
            // includes spriteWidth.
            width = i == 0 || i == 1 ? TextDraw.font.stringWidth(line) + this.info.spriteWidth : TextDraw.font.stringWidth(line);
            if (width > widest) {
                widest = width;
            }
            // Each line takes 18 pixels, whatever its width.
            totalHeight += 18;
            ++i;
        }
        // A sprite taller than 30 pixels adds its height minus one line. Example: two lines with
        // widths 80 and 60, spriteWidth 30 and spriteHeight 40 give widest 110, boxWidth 130, and
        // height 36 + 22 = 58.
        if (this.info.spriteHeight > 30) {
            totalHeight += this.info.spriteHeight - 18;
        }
        this.info.boxWidth = widest + 20;
        this.info.boxHeight = totalHeight;
    }

    public final void update() {
        // Cleared slots (index -1) and special fish skip growth, hunger and coins, but still take
        // part in the action checks below.
        if (this.index != -1 && this.index != Fish.count - 1 && this.index != Fish.count - 2 && this.index != Fish.count - 3) {
            // After a pellet is eaten, ready comes back on the next multiple of 10 in tickCounter.
            if (!this.ready && this.tickCounter % 10 == 0 && this.tickCounter != 0) {
                this.ready = true;
            }
            // The check comes before the decrement, so from 1 it goes to 0, and on the next call
            // it resets to 60 and decrements to 59: one health step every 60 calls.
            if (this.tickCounter == 0) {
                this.tickCounter = 60;
                // health can go to -1 here, which the branch below turns into 0 and the grown
                // state.
                --this.health;
                ++this.ageCounter;
                if (PondScreen.refreshFlag) {
                    PondScreen.refreshFlag = false;
                }
            }
            --this.tickCounter;
            // Reaching 0 health means growth is finished: the first time, grown is set and the
            // fish rests (mode 1).
            if (this.health < 0) {
                this.health = 0;
                if (!this.grown) {
                    this.needsRedraw = true;
                    this.mode = 1;
                    this.grown = true;
                }
                // Once past matureStage and no longer hungry, a fish still on the young sprite
                // switches to its grown sprite.
                if (!this.isHungry() && this.ageStage > this.matureStage) {
                    if (this.state == -52) {
                        this.sprite = Assets.instance.fishSprites[this.index];
                        this.spriteWidth = this.sprite.frameWidth;
                        this.spriteHeight = this.sprite.frameHeight;
                        this.updateCenter();
                        this.state = -51;
                        this.needsRedraw = true;
                        if (this.mode == 1) {
                            this.mode = 0;
                        }
                    }
                }
            } else {
                // Above half health nothing changes; the sprite swap below needs both half health
                // and enough ageStage.
                if (this.health < this.capacity / 2) {
                    // halfGrown lets the crossing below half health move ageStage forward at most
                    // once per fish.
                    if (!this.halfGrown) {
                        this.halfGrown = true;
                        // Only an ageStage equal to matureStage is raised, which makes it a
                        // non-multiple and so hungry again under isHungry's rule.
                        if (this.ageStage == this.matureStage) {
                            ++this.ageStage;
                        }
                    }
                    // Switches to the grown sprite once ageStage has reached matureStage;
                    // refreshSprite follows the same rule.
                    if (this.state == -52 && this.ageStage >= this.matureStage) {
                        this.sprite = Assets.instance.fishSprites[this.index];
                        this.spriteWidth = this.sprite.frameWidth;
                        this.spriteHeight = this.sprite.frameHeight;
                        this.updateCenter();
                        this.needsRedraw = true;
                        this.mode = 1;
                        this.state = -51;
                    }
                }
            }
            // a grown, living fish pays out every growthRate in-game hours
            if (this.state == -51 && this.health > 0) {
                if (this.ageCounter >= this.growthRate) {
                    // pondCoins is static, so every fish adds to one shared total. The coin
                    // starts at the fish's top middle and falls 1 pixel per move.
                    Fish.pondCoins += this.profit;
                    // Reset before the coin starts, so the next payout needs another full
                    // growthRate of wraps.
                    this.ageCounter = 0;
                    this.coinPos.posX = this.position.posX + this.spriteWidth / 2;
                    this.coinPos.posY = this.position.posY;
                    this.coinPos.speedX = 0;
                    this.coinPos.speedY = 1;
                    this.coinFalling = true;
                }
            }
        }
        // Action tries run only on the update that sees gameTick at 60, and only while no tip is
        // shown and fastMode is off.
        if (Fish.gameTick == 60 && !this.showInfo && !Fish.fastMode) {
            ++this.idleTimer;
            if (this.idleTimer >= Fish.checkInterval) {
                this.idleTimer = 0;
                // About 1 in 5 tries sends an action, limited by speechCount against maxSpeeches for
                // all fish, and speechSent stops this fish from sending a second one. The action code
                // is 1 when sick, 2 when hungry, otherwise a random value from randomInt(3, 5).
                if (!this.speechSent && RandomUtil.randomInt(0, 100) % 5 == 0 && Fish.speechCount < Fish.maxSpeeches) {
                    if (this.isSick()) {
                        NetworkClient.getInstance().sendFishAction(this.slotIndex, (byte) 1);
                        ++Fish.speechCount;
                    } else if (this.isHungry()) {
                        NetworkClient.getInstance().sendFishAction(this.slotIndex, (byte) 2);
                        ++Fish.speechCount;
                    } else {
                        NetworkClient.getInstance().sendFishAction(this.slotIndex, (byte) RandomUtil.randomInt(3, 5));
                        ++Fish.speechCount;
                    }
                    this.speechSent = true;
                }
            }
        }
        // When the info tip times out, the shared speechCount is cleared so the next action can be
        // sent.
        if (this.showInfo && Fish.gameTick > infoDuration) {
            this.showInfo = false;
            Fish.speechCount = 0;
            // fastMode is cleared together with the tip, so action tries can start again.
            if (Fish.fastMode) {
                Fish.fastMode = false;
            }
        }
    }

    /**
     * Called after every sprite change and at construction, because the sprite size feeds into the
     * center.
     */
    public final void updateCenter() {
        this.centerX = this.position.posX + this.spriteWidth / 2;
        this.centerY = this.position.posY + this.spriteHeight / 2;
    }

    /**
     * Empties the slot: index -1 makes update skip growth and drawFish skip bubbles; sprite
     * becomes null, so this fish must not be drawn until it is set up again.
     */
    public final void reset() {
        if (this.info != null && this.info.lines != null) {
            this.info.lines.removeAllElements();
        }
        this.info = null;
        this.sprite = null;
        this.state = -1;
        this.health = this.maxHealth;
        this.index = -1;
        this.spriteHeight = 0;
    }

    /**
     * Same choice as in the constructor and update, worked out again from scratch: special fish
     * use their own sprite; others use the grown sprite only below half health with ageStage at
     * least matureStage.
     */
    public final void refreshSprite() {
        if (this.index == Fish.count - 1 || this.index == Fish.count - 2 || this.index == Fish.count - 3) {
            this.state = -51;
            this.sprite = Assets.instance.fishSprites[this.index];
            this.status = 0;
        } else if (this.health < this.capacity / 2) {
            if (this.ageStage >= this.matureStage) {
                this.sprite = Assets.instance.fishSprites[this.index];
                this.state = -51;
            } else {
                this.sprite = Assets.instance.fishSprites[Fish.count];
                this.state = -52;
            }
        } else {
            this.sprite = Assets.instance.fishSprites[Fish.count];
            this.state = -52;
        }
        this.spriteWidth = this.sprite.frameWidth;
        this.spriteHeight = this.sprite.frameHeight;
        this.updateCenter();
        // The sprite width may have changed, so the right edge of the swimming band is moved to
        // match.
        this.maxX = main.GameCanvas.screenWidth - this.spriteWidth;
    }

    /**
     * Server-slot constructor: no sprite or sizes are set here, so updateState, which calls
     * refreshSprite, has to run before the fish is drawn.
     */
    public Fish(int fishId, int slotIndex, short gender) {
        // The lookup may return null; buildLines and drawInfoTip look it up again later.
        this.info = GameDataStore.getInstance().findFishInfo(fishId, gender);
        this.gender = gender;
        this.slotIndex = slotIndex;
        this.facing = 1;
        this.animTick = 0;
        this.frameIndex = 0;
        this.minY = -main.GameCanvas.waterDepth + main.GameCanvas.screenHeight;
        this.maxY = main.GameCanvas.screenHeight - main.GameCanvas.footerHeight;
        // ageStage is still 0 at this point, so matureStage becomes 0, and isHungry returns false
        // until matureStage is set again.
        this.matureStage = this.ageStage;
        // The random start is the same as in the template constructor, using the band from minY to
        // maxY.
        this.position.posX = Math.abs(RandomUtil.randomInt(main.GameCanvas.screenWidth));
        this.position.posY = Math.abs(RandomUtil.randomInt(this.minY, this.maxY));
        this.position.speedX = RandomUtil.randomInt(-3, 3);
        if (this.position.speedX == 0) {
            this.position.speedX = 1;
        }
        if (this.position.speedX < 0) {
            this.facing = 0;
        }
        this.position.speedY = 1;
        this.mode = 0;
        // Set last from the server's 1-based id, matching the shop-template constructor.
        this.index = fishId - 1;
    }

    public final void resetTimer(int usedDays) {
        // Needs info to be non-null. Example: useDays 30 and 12 days used give 18 days left.
        this.daysLeft = this.info.useDays - usedDays;
    }

    /**
     * Like reset but keeps info and sprite; index -1 still takes the slot out of growth and
     * drawing.
     */
    public final void resetState() {
        this.health = this.maxHealth;
        this.state = -1;
        this.index = -1;
        this.spriteHeight = 0;
    }

    public final void updateHealth(int usedHp) {
        // Example: capacity 100 with 30 used gives health 70; 120 used gives 0 and tickCounter 0,
        // so the next update turns the fish grown.
        this.health = this.capacity - usedHp;
        if (this.health <= 0) {
            this.tickCounter = 0;
            this.health = 0;
        } else if (this.health < this.maxHealth / 2 && !this.halfGrown && this.isHungry()) {
            this.halfGrown = true;
        }
    }

    /**
     * Takes the state the server sent (-7, -15, -23): experience is the fed minutes grown so far,
     * sleepTime the minutes left to grow, hunger the minutes until hungry (0 = hungry) and health,
     * until this call, 1 for a sick fish. Afterwards health counts the minutes down to grown, and
     * ageStage is 0 for a hungry fish, one stage of feedings when fed, two once past half growth.
     */
    public final void updateState() {
        // Must run first, because updateHealth below overwrites health.
        this.status = (short) this.health;
        this.matureStage = this.growthStage;
        // capacity and maxHealth both become the whole growth time, grown time plus time left.
        this.capacity = this.maxHealth = this.experience + this.sleepTime;
        this.updateHealth(this.experience);
        // Example: capacity 100 and experience 60 give health 40, under half, so halfGrown is true
        // and, with matureStage 3 and hunger above 0, ageStage becomes 6.
        this.halfGrown = this.health < this.capacity / 2 || this.health == 0;
        this.ageStage = (short) (this.hunger == 0 ? 0 : this.halfGrown ? 2 * this.matureStage : this.matureStage);
        // Cleared so move looks again for pellets on its next call.
        this.hasTarget = false;
        this.refreshSprite();
    }

    /** The fish's own id on the server. */
    public final void setPetItem(int petItemId) {
        this.id = petItemId;
    }

    /** Days of use left of a special fish. */
    public final void setDaysLeft(short days) {
        this.daysLeft = days;
    }

    public final void drawFish(Graphics g) {
        // Frame comes from animFrames; facing 1 draws with transform 2, otherwise transform 0.
        if (this.facing == 1) {
            this.sprite.draw(Fish.animFrames[this.frameIndex], this.position.posX, this.position.posY, 2, g);
        } else {
            this.sprite.draw(Fish.animFrames[this.frameIndex], this.position.posX, this.position.posY, 0, g);
        }
        // Special fish get no bubble; the bubble sits centred above the sprite, 10 pixels plus a
        // sixth of a bubble frame higher.
        if (this.index != Fish.count - 1 && this.index != Fish.count - 2 && this.index != Fish.count - 3) {
            if (this.status == 1) {
                // The status bubble has a fixed priority: sick first, then hungry, then grown.
                Fish.bubbleIcon.draw(6, this.position.posX + this.spriteWidth / 2 - Fish.bubbleIcon.frameWidth / 2, this.position.posY - Fish.bubbleIcon.frameHeight / 6 - 10, 0, g);
            } else if (this.isHungry()) {
                Fish.bubbleIcon.draw(4, this.position.posX + this.spriteWidth / 2 - Fish.bubbleIcon.frameWidth / 2, this.position.posY - Fish.bubbleIcon.frameHeight / 6 - 10, 0, g);
            } else if (this.grown) {
                Fish.bubbleIcon.draw(0, this.position.posX + this.spriteWidth / 2 - Fish.bubbleIcon.frameWidth / 2, this.position.posY - Fish.bubbleIcon.frameHeight / 6 - 10, 0, g);
            }
        }
        // The coin frame comes from coinFrames, advanced in move, and is drawn at coinPos, which
        // move lets fall.
        if (this.coinFalling) {
            Fish.bubbleIcon.draw(coinFrames[this.coinFrame], this.coinPos.posX, this.coinPos.posY, 0, g);
        }
        if (this.showInfo) {
            // The tip starts centred on the fish's top.
            int tipX = this.position.posX + this.sprite.frameWidth / 2;
            int tipY = this.position.posY;
            // pointer stays at the fish while the box is clamped to the screen
            int anchorX = tipX;
            // A fish with no bubble above it gets its tip 3 pixels lower.
            if (!this.isSick() && !this.isHungry() && !this.canDie()) {
                tipY += 3;
            }
            // Wrapped on every draw, 18 pixels a line; the box width is the widest wrapped line.
            this.lines = TextDraw.font.wrap(this.message, 120);
            int lineCount = this.lines.length;
            int boxWidth = 0;
            int boxHeight = 0;
            for (int i = 0; i < lineCount; ++i) {
                String line = this.lines[i];
                int width = TextDraw.font.stringWidth(line);
                if (width > boxWidth) {
                    boxWidth = width;
                }
                boxHeight += 18;
            }
            // Slides the box one pixel at a time until its half-width fits inside the screen
            // edges; the pointer keeps anchorX.
            while (tipX + boxWidth / 2 > main.GameCanvas.screenWidth) {
                --tipX;
            }
            while (tipX - boxWidth / 2 < 0) {
                ++tipX;
            }
            // The tip goes above the fish when the box and a 15-pixel gap fit below the water's
            // top edge; otherwise it goes under the sprite.
            if (tipY - boxHeight - 15 > main.GameCanvas.screenHeight - main.GameCanvas.waterDepth) {
                g.setColor(0xFFFFFF);
                g.fillRoundRect(tipX - boxWidth / 2, tipY - boxHeight - 15, boxWidth, boxHeight, 8, 8);
                g.setColor(0);
                g.drawRoundRect(tipX - boxWidth / 2, tipY - boxHeight - 15, boxWidth, boxHeight, 8, 8);
                // Near the left edge, with anchorX 18 or less, the pointer is drawn with a
                // different transform and offset so it stays on screen.
                if (anchorX - 15 > 3) {
                    g.drawRegion(Assets.instance.tipImage, 0, 0, Assets.instance.tipImage.getWidth(), Assets.instance.tipImage.getHeight(), 2, anchorX - 15, tipY - 18, 0);
                } else {
                    g.drawRegion(Assets.instance.tipImage, 0, 0, Assets.instance.tipImage.getWidth(), Assets.instance.tipImage.getHeight(), 0, anchorX + 15, tipY - 18, 0);
                }
                // Lines are drawn from the last upward, so the final line sits just above the
                // pointer; empty lines take no space.
                tipY -= 30;
                int i = lineCount - 1;
                while (i >= 0) {
                    if (this.lines[i].length() > 0) {
                        TextDraw.drawText(g, this.lines[i], tipX, tipY, 0, 17);
                        tipY -= 18;
                    }
                    --i;
                }
            } else {
                // Below the fish the box starts under the sprite and pointer image, and lines are
                // drawn top down.
                tipY += this.sprite.frameHeight + Assets.instance.tipImage.getHeight() - 3;
                g.setColor(0xFFFFFF);
                g.fillRoundRect(tipX - boxWidth / 2, tipY - 4, boxWidth, boxHeight, 8, 8);
                g.setColor(0);
                g.drawRoundRect(tipX - boxWidth / 2, tipY - 4, boxWidth, boxHeight, 8, 8);
                if (anchorX - 15 > 3) {
                    g.drawRegion(Assets.instance.tipImage, 0, 0, Assets.instance.tipImage.getWidth(), Assets.instance.tipImage.getHeight(), 1, anchorX, tipY - Assets.instance.tipImage.getHeight(), 0);
                } else {
                    g.drawRegion(Assets.instance.tipImage, 0, 0, Assets.instance.tipImage.getWidth(), Assets.instance.tipImage.getHeight(), 7, anchorX - 15, tipY - Assets.instance.tipImage.getHeight(), 0);
                }
                int i = 0;
                while (i < lineCount) {
                    if (this.lines[i].length() > 0) {
                        TextDraw.drawText(g, this.lines[i], tipX, tipY, 0, 17);
                        tipY += 18;
                    }
                    ++i;
                }
            }
        }
    }

    /**
     * Preview draw at a given spot; x, y set the place, flip is not read, and the frame changes
     * every 6 calls.
     */
    public final void draw(Graphics g, int x, int y, boolean flip) {
        this.sprite.draw(Fish.animFrames[this.previewFrame], x, y, 0, g);
        ++this.previewTick;
        if (this.previewTick > 5) {
            ++this.previewFrame;
            this.previewFrame %= 4;
            this.previewTick = 0;
        }
    }

    public final void drawInfoTip(Graphics g) {
        // While showIcon is on, only the animated icon is drawn and no info box is built.
        if (this.showIcon) {
            Assets.instance.drawSprite(g, this.iconIndex, this.position.posX + this.spriteWidth / 2 - 17, this.position.posY - this.spriteHeight / 2, 0);
            return;
        }
        // flag draws sprite 2 below the fish's middle instead of the pointer frame above it.
        if (Fish.flag) {
            Assets.instance.drawSprite(g, 2, this.position.posX + this.spriteWidth / 2 - 17, this.position.posY + this.spriteHeight / 2, 0);
        } else {
            Fish.idleIcon.draw(0, this.position.posX + this.spriteWidth / 2 - Fish.idleIcon.frameWidth / 2, this.position.posY - Fish.idleIcon.frameHeight - 10, 0, g);
        }
        // Looked up by index + 1, turning the 0-based sprite index back into the server's 1-based
        // id.
        if (this.info == null) {
            this.info = GameDataStore.getInstance().findFishInfo(this.index + 1, this.gender);
        }
        if (this.info != null) {
            // The shared template's lines are replaced on each draw, so whatever buildLines last
            // put there is lost.
            this.info.lines = new Vector<>();
            this.info.lines.addElement(this.name);
            if (this.index == Fish.count - 1 || this.index == Fish.count - 2 || this.index == Fish.count - 3) {
                this.info.lines.addElement("H\u1ebft h\u1ea1n sau ");
                this.info.lines.addElement(new StringBuffer(String.valueOf(this.daysLeft)).append(" ng\u00e0y").toString());
            } else {
                // A grown fish shows its grown label only if it is not hungry and already has the
                // grown sprite; one still growing shows its time left.
                if (this.grown) {
                    if (!this.isHungry() && this.state != -52) {
                        this.info.lines.addElement("Tr\u01b0\u1edfng th\u00e0nh");
                    }
                } else {
                    // health is treated as minutes. For example, 125 shows as 2:05, followed by
                    // tickCounter as seconds.
                    int hours = this.health / 60;
                    int minutes = this.health - hours * 60;
                    this.info.lines.addElement(new StringBuffer(String.valueOf(hours)).append(minutes < 10 ? ":0" : ":").append(minutes).append(this.tickCounter < 10 ? ":0" : ":").append(this.tickCounter).append(" gi\u1edd").toString());
                }
                this.info.lines.addElement(new StringBuffer("Gi\u1edbi t\u00ednh ").append(this.gender == 0 ? "\u0110\u1ef1c" : "C\u00e1i").toString());
                if (this.isSick()) {
                    this.info.lines.addElement("C\u00e1 b\u1ec7nh");
                }
            }
            int widest = -999;
            // Every line takes 18 pixels, and the width gets 20 pixels of padding.
            int lineCount = this.info.lines.size();
            int totalHeight = 0;
            int i = 0;
            while (i < lineCount) {
                String line = (String) this.info.lines.elementAt(i);
                int width = TextDraw.font.stringWidth(line);
                if (width > widest) {
                    widest = width;
                }
                totalHeight += 18;
                ++i;
            }
            this.info.boxWidth = widest + 20;
            this.info.boxHeight = totalHeight;
        }
        if (this.info == null) {
            return;
        }
        int boxX = this.position.posX;
        int boxY = this.position.posY;
        // If the box would run below the visible bottom (footer and scroll taken into account), it
        // moves above the fish, but no higher than the water's top edge.
        if (this.position.posY + this.info.boxHeight + this.spriteHeight > main.GameCanvas.screenHeight - main.GameCanvas.footerHeight - PondScreen.scrollY) {
            boxY -= this.info.boxHeight + this.spriteHeight;
            if (boxY < main.GameCanvas.screenHeight - main.GameCanvas.waterDepth) {
                boxY = main.GameCanvas.screenHeight - main.GameCanvas.waterDepth;
            }
        }
        // If it would pass the right edge, it moves to the fish's left side, kept no further left
        // than one sprite width before scrollX.
        if (boxX + this.info.boxWidth + this.spriteWidth > PondScreen.scrollX + main.GameCanvas.rightMargin && (boxX -= this.info.boxWidth + this.spriteWidth) < PondScreen.scrollX - this.spriteWidth) {
            boxX = PondScreen.scrollX - this.spriteWidth;
        }
        // The box is drawn one sprite width right and one sprite height down from the chosen
        // corner.
        this.info.drawBox(g, boxX + this.spriteWidth, boxY + this.spriteHeight);
    }

    public final void drawTip(Graphics g, int x, int y) {
        // forSale mode: gender from the inventory tab and quantity; drawTipAlt shows level and the
        // fish's own gender instead.
        this.buildLines(true);
        if (this.info != null) {
            this.info.drawBox(g, x, y);
        }
    }

    public final void drawTipAlt(Graphics g, int x, int y) {
        this.buildLines(false);
        if (this.info != null) {
            this.info.drawBox(g, x, y);
        }
    }

    public final void eatPellet() {
        // ready stays false until update sees the next non-zero multiple of 10 in tickCounter.
        this.ready = false;
        NetworkClient.getInstance().sendFishAte(PondScreen.mapId, this.slotIndex, Fish.foodId);
        this.target = -1;
    }

    public final void move() {
        // A hungry fish has a target as long as any pellet slot is filled; when all are empty,
        // hasTarget is cleared.
        if (this.isHungry()) {
            int noTarget = 0;
            for (int slot = 0; slot < PondScreen.pellets.length; slot++) {
                if (PondScreen.pellets[slot] != null) {
                    this.mode = 0;
                    this.hasTarget = true;
                    break;
                } else {
                    ++noTarget;
                }
            }
            if (noTarget == PondScreen.pellets.length) {
                this.hasTarget = false;
            }
        }
        // In phases 1, 4 and 5 every fish rests, whatever the pellets.
        if (PondScreen.phase == 1 || PondScreen.phase == 4 || PondScreen.phase == 5) {
            this.mode = 1;
        }
        if (this.mode == 0) {
            if (this.position.speedX < 0) {
                this.facing = 0;
            } else {
                this.facing = 1;
            }
            // Only a fish without a target that has stopped moving sideways gets a new speed; 0 is
            // bumped to 1.
            if (!this.hasTarget && this.position.speedX == 0) {
                this.position.speedX = RandomUtil.randomInt(-2, 2);
                if (this.position.speedX == 0) {
                    this.position.speedX = 1;
                }
            }
            this.position.posX += this.position.speedX;
            this.position.posY += this.position.speedY;
            // At either side edge the fish is put back inside and its horizontal speed flips.
            if (this.position.posX < 0) {
                this.position.posX = 0;
                this.position.speedX = -this.position.speedX;
                this.facing = 1;
            }
            if (this.position.posX > this.maxX) {
                this.position.posX = this.maxX;
                this.position.speedX = -this.position.speedX;
                this.facing = 0;
            }
            // At the bottom band, a 1-in-30 chance (randomInt(100) % 30 == 0) lets the fish go on
            // to 20 pixels above the footer before bouncing; otherwise a fish without a target
            // bounces at maxY.
            if (this.position.posY >= this.maxY - this.spriteHeight) {
                if (!this.atBottom && RandomUtil.randomInt(100) % 30 == 0) {
                    this.atBottom = true;
                }
                if (this.atBottom) {
                    if (this.position.posY >= main.GameCanvas.screenHeight - this.spriteHeight - main.GameCanvas.footerHeight - 20) {
                        this.position.posY = main.GameCanvas.screenHeight - this.spriteHeight - main.GameCanvas.footerHeight - 20;
                        this.position.speedY = -this.position.speedY;
                    }
                } else if (!this.hasTarget) {
                    this.position.posY = this.maxY - this.spriteHeight;
                    this.position.speedY = -this.position.speedY;
                } else if (this.position.posY >= main.GameCanvas.screenHeight - this.spriteHeight - main.GameCanvas.footerHeight - 20) {
                    this.position.posY = main.GameCanvas.screenHeight - this.spriteHeight - main.GameCanvas.footerHeight - 20;
                    this.position.speedY = -this.position.speedY;
                }
            } else {
                this.atBottom = false;
            }
            // At the top the same rule applies: atTop lets the fish stay at minY, and a fish
            // with a target is only kept at 0 or below.
            if (this.position.posY < this.minY) {
                if (!this.atTop && RandomUtil.randomInt(100) % 30 == 0) {
                    this.atTop = true;
                }
                if (this.atTop) {
                    if (this.position.posY < this.minY) {
                        this.position.posY = this.minY;
                        this.position.speedY = -this.position.speedY;
                    }
                } else if (!this.hasTarget) {
                    this.position.posY = this.minY;
                    this.position.speedY = -this.position.speedY;
                } else if (this.position.posY < 0) {
                    this.position.posY = 0;
                    this.position.speedY = -this.position.speedY;
                }
            } else {
                this.atTop = false;
            }
            // now and then pick a new swimming direction
            ++this.wanderTimer;
            // After 120 moves without a target there is an even chance of a new random speed, with
            // a sideways speed of 0 turned into -1.
            if (this.wanderTimer > 120 && !this.hasTarget) {
                if (RandomUtil.randomInt(100) % 2 == 0) {
                    this.position.speedY = RandomUtil.randomInt(-1, 1);
                    this.position.speedX = RandomUtil.randomInt(-3, 3);
                    if (this.position.speedX == 0) {
                        this.position.speedX = -1;
                    }
                }
                this.wanderTimer = 0;
            }
            // now and then stop swimming
            ++this.actionTimer;
            // After 240 moves without a target there is a 1-in-5 chance of resting.
            if (this.actionTimer > 240 && !this.hasTarget) {
                if (RandomUtil.randomInt(100) % 5 == 0) {
                    this.mode = 1;
                }
                this.actionTimer = 0;
            }
        }
        if (this.coinFalling) {
            this.coinPos.posY += this.coinPos.speedY;
            // When the coin leaves the screen, touchDelta steps 0 to 1, and once pondCoins
            // reaches 1000 it steps 1 to 2.
            if (this.coinPos.posY >= main.GameCanvas.screenHeight) {
                this.coinFalling = false;
                // The coin step is the same for every fish, because touchDelta and pondCoins are
                // shared.
                if (PondScreen.touchDelta == 0 && !PondScreen.refreshFlag) {
                    PondScreen.touchDelta = 1;
                } else if (Fish.pondCoins >= 1000 && PondScreen.touchDelta == 1) {
                    PondScreen.touchDelta = 2;
                }
            }
        }
        ++this.animTick;
        // In mode 0 the frame changes every 4 calls; in mode 1 animTick must pass 8, so every 9.
        if (this.animTick > 3) {
            switch (this.mode) {
                case 0: {
                    ++this.frameIndex;
                    this.frameIndex %= 4;
                    this.animTick = 0;
                    break;
                }
                case 1: {
                    if (this.animTick > 8) {
                        ++this.frameIndex;
                        this.frameIndex %= 4;
                        this.animTick = 0;
                    }
                    break;
                }
            }
            // The icon frame changes on the same tick as the swim frame, and animTick is reset
            // again here.
            if (this.showIcon) {
                ++this.iconIndex;
                this.iconIndex %= 3;
                this.animTick = 0;
            }
        }
        if (this.coinFalling) {
            ++this.coinTick;
            // The coin frame changes every 2 calls while the coin falls.
            if (this.coinTick >= 2) {
                this.coinTick = 0;
                ++this.coinFrame;
                this.coinFrame %= 4;
            }
        }
        // After 50 calls of rest without a target, there is a 1-in-10 chance to keep resting;
        // otherwise the fish swims again with a new random speed.
        if (this.mode == 1 && !this.hasTarget) {
            ++this.modeTimer;
            if (this.modeTimer > 50) {
                switch (RandomUtil.randomInt(100) % 10) {
                    case 0: {
                        this.mode = 1;
                        break;
                    }
                    default: {
                        this.mode = 0;
                        this.position.speedY = RandomUtil.randomInt(-1, 1);
                        this.position.speedX = RandomUtil.randomInt(-3, 3);
                        if (this.position.speedX == 0) {
                            this.position.speedX = -1;
                        }
                        break;
                    }
                }
                this.modeTimer = 0;
            }
        }
    }
}
