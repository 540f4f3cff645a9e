/*
 * Shows a shop panel over another screen, with numbered category tabs on the left, a scrollable
 * list of item names on the right, and, in detail mode, a quantity picker with total prices. load
 * installs the category lists and resets scrolling, and onEnter records the screen underneath as
 * parent. tick and paint call the parent first, so it keeps updating and drawing beneath the
 * panel. handleInput moves the tab and item selection by pointer, arrow keys or number keys, and
 * in detail mode changes quantity, which onDigitKey can also set from typed digits. scrollPos is
 * where the list should be and scrollTarget is where it is drawn; smoothScroll moves the second
 * toward the first each tick.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.FishWorldMidlet;
import main.GameCanvas;

public final class ShopScreen extends BaseScreen {
    /**
     * Lazily created single instance that getInstance returns.
     */
    private static ShopScreen instance;
    private int categoryCount;
    /**
     * Index of the active tab in lists; selectCategory keeps it in 0..categoryCount-1.
     */
    public int selectedIndex = 0;
    /**
     * Read only by the constructor to size the panel.
     */
    private int cellSize = 43;
    public int topOffset = 25;
    /**
     * Rows the current tab needs at three items per row, never fewer than columns.
     */
    private int rowCount;
    /**
     * Also the minimum rowCount and a factor in the panel height.
     */
    private int columns = 3;
    public Vector[] lists;
    /**
     * True while the quantity picker for selectedItem is shown; ShopCloseAction clears it instead
     * of closing the shop.
     */
    public boolean detailMode = false;
    public boolean busy = false;
    private BaseScreen parent;
    /**
     * Amount to buy, kept in 1..99 by adjustQuantity and onDigitKey.
     */
    public short quantity = 1;
    /**
     * Alternates between 2 and 0 on each paint, as 2 - blink, and is passed to drawPanel around
     * the quantity text.
     */
    private int blink = 2;
    /**
     * The one or two digits onDigitKey has collected so far.
     */
    private int typedNumber;
    private int typeTimer = 0;
    private int panelHeight;
    private int contentHeight;
    public int selectedItem;
    /**
     * Largest allowed scrollPos in pixels; zero when the whole list fits the clip.
     */
    private int maxScroll;
    /**
     * Tab captions "1", "2" and so on, built once per load so paint does not format numbers.
     */
    private String[] numberLabels;
    /**
     * Scrolling text for the selected item's name, drawn in place of that row's plain text.
     */
    private Marquee cursor;

    /**
     * The constructor reads GameCanvas sizes, so the first call must come after the canvas has set
     * them.
     */
    public static ShopScreen getInstance() {
        if (instance == null) {
            instance = new ShopScreen();
        }
        return instance;
    }

    /**
     * Remembers the current screen as parent so tick, drawing and close can delegate back to it;
     * must run before super.onEnter().
     */
    public final void onEnter() {
        this.parent = GameCanvas.currentScreen;
        // Starts the panel 50 pixels below the screen; tick then shrinks slideOffset toward zero
        // so the panel slides up.
        slideOffset = GameCanvas.screenHeight + 50;
        // Clears every pressed key, so the press that opened the shop is not handled again as a
        // shop action.
        for (int i = 0; i < GameCanvas.keyPressed.length; i++) {
            if (GameCanvas.keyPressed[i]) {
                GameCanvas.keyPressed[i] = false;
            }
        }
        super.onEnter();
    }

    /**
     * Clears the options dirty flag, closes the popup menu and hands control back by calling the
     * parent's onEnter, then requests garbage collection.
     */
    public final void closeShop() {
        if (Options.getInstance().dirty) {
            Options.getInstance().dirty = false;
        }
        GameCanvas.popupMenu.close();
        this.parent.onEnter();
        System.gc();
    }

    public ShopScreen() {
        // Width is 43*4 + 12 + 30 = 214 and height is 43*3 + 2*4 + 60 = 197; the panel is then
        // centred on the canvas.
        this.width = (this.cellSize << 2) + 12 + 30;
        this.height = this.cellSize * this.columns + 2 * (this.columns + 1) + 60;
        this.x = GameCanvas.centerX - this.width / 2;
        this.y = (GameCanvas.screenHeight - this.height) / 2;
        // Both commands hold this screen, so their actions can read and change its state.
        this.rightCommand = new Label("Đóng", new ShopCloseAction(this));
        this.leftCommand = new Label("Kho", new ShopStorageAction(this));
        // The cursor starts with empty text until updateCursor fills it, and refreshLayout builds
        // a cursor only while it is still null.
        if (this.cursor == null) {
            this.cursor = new Marquee(3, this.selectedItem * rowHeight + 1 + rowHeight / 2, 130, "");
        }
    }

    /**
     * Each Vector is one category tab, and categoryCount counts them. The array must not
     * be empty, because refreshLayout indexes it at once.
     */
    public final void load(Vector[] lists, Label label) {
        this.centerCommand = label;
        this.lists = null;
        this.lists = lists;
        this.categoryCount = this.lists.length;
        this.numberLabels = new String[this.categoryCount];
        for (int i = 0; i < this.categoryCount; i++) {
            this.numberLabels[i] = String.valueOf(i + 1);
        }
        // Every load opens in list mode, with the panel one screen height down so tick slides it
        // in, and with the list at the top. selectedIndex and selectedItem are not reset, so
        // selectedIndex must still be a valid index into the new array.
        this.detailMode = false;
        slideOffset = GameCanvas.screenHeight;
        scrollPos = 0;
        scrollTarget = 0;
        refreshLayout();
    }

    /**
     * Recomputes the row count, heights and scroll limit for the active tab, places scrollPos so
     * the selected item sits about four rows from the top, and refreshes the cursor.
     */
    private void refreshLayout() {
        this.scrollX = 0;
        // Rounds up: 7 items give 7/3 = 2 with remainder 1, so 3 rows; 2 items give 1 row, which
        // is then raised to columns, 3.
        this.rowCount = this.lists[this.selectedIndex].size() / 3;
        if (this.lists[this.selectedIndex].size() % 3 != 0) {
            this.rowCount = this.lists[this.selectedIndex].size() / 3 + 1;
        }
        if (this.rowCount < this.columns) {
            this.rowCount = this.columns;
        }
        this.contentHeight = 0;
        this.panelHeight = 0;
        // contentHeight is one rowHeight per item plus 4, capped at five rows plus 4 when there
        // are more than five items.
        for (int i = 0; i < this.lists[this.selectedIndex].size(); i++) {
            this.contentHeight += rowHeight;
        }
        // panelHeight always ends at 100 here, because 0 + 10 is raised to the minimum.
        this.panelHeight += 10;
        if (this.panelHeight < 100) {
            this.panelHeight = 100;
        }
        this.contentHeight += 4;
        if (this.lists[this.selectedIndex].size() > 5) {
            this.contentHeight = rowHeight * 5 + 4;
        }
        // 144 matches the height of the list clip in paint; a list shorter than that cannot
        // scroll.
        this.maxScroll = this.lists[this.selectedIndex].size() * rowHeight - 144;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }
        // Scrolls so four rows show above the selected item, then clamps to 0..maxScroll; for
        // example, item 2 gives a negative value, which clamps to 0.
        scrollPos = this.selectedItem * rowHeight - 4 * rowHeight;
        if (scrollPos > this.maxScroll) {
            scrollPos = this.maxScroll;
        }
        if (scrollPos < 0) {
            scrollPos = 0;
        }
        // At the first or last item, the drawn offset jumps straight to scrollPos instead of
        // easing, so wrapping between the ends is not animated.
        if (this.selectedItem == this.lists[this.selectedIndex].size() - 1 || this.selectedItem == 0) {
            scrollTarget = scrollPos;
        }
        Item item;
        // Only a selectedItem inside the new tab's list updates the cursor; an index past the end
        // leaves the old text.
        if (this.selectedItem < this.lists[this.selectedIndex].size() && (item = (Item)this.lists[this.selectedIndex].elementAt(this.selectedItem)) != null) {
            if (this.cursor == null) {
                this.cursor = new Marquee(3, this.selectedItem * rowHeight + 1 + rowHeight / 2, 130, item.name);
                this.cursor.setScrolling(true);
                return;
            }
            this.updateCursor();
        }
    }

    /**
     * Keeps the parent running under the panel, then advances the slide, the cursor text and the
     * list scroll.
     */
    public final void tick() {
        this.parent.tick();
        if (slideOffset != 0) {
            // Halves the offset with an arithmetic shift, so a positive offset reaches 0 (3, 1, 0)
            // but a negative one stalls at -1 (-2 + 1 = -1, then -1 + 0); the next check snaps
            // that -1 to 0.
            slideOffset += -slideOffset >> 1;
        }
        if (slideOffset == -1) {
            slideOffset = 0;
        }
        if (this.cursor != null) {
            this.cursor.scroll();
        }
        this.smoothScroll();
    }

    /**
     * In list mode, taps pick a tab or an item, drags scroll the list, and keys pick a tab or step
     * the selection. In detail mode, taps or keys 4 and 6 change the quantity. The base
     * handleInput runs exactly once on every path.
     */
    public final void handleInput() {
        if (!this.detailMode) {
            boolean moved = false;
            if (GameCanvas.pointerPressed) {
                if (GameCanvas.hitTest(this.x, this.y, this.width, this.height)) {
                    // A tap outside the title is tested against the tab rows, each 20 pixels tall
                    // from y 25 as in paint; a tap on the title only refreshes the layout.
                    if (!GameCanvas.hitTest(55 + this.x, 5 + this.y, 70, 25)) {
                        int rowY = 25;
                        for (int row = 0; row < this.categoryCount; row++) {
                            if (GameCanvas.hitTest(5 + this.x, rowY + this.y, 60, 20)) {
                                this.selectCategory(row);
                                super.handleInput();
                                return;
                            }
                            rowY += 20;
                        }
                    } else {
                        this.refreshLayout();
                    }
                }
                // The list area starts 60 pixels in and 25 pixels down, matching paint.
                if (GameCanvas.hitTest(this.x + 60, this.y + 25, this.width - 60, this.height - 25)) {
                    int dragDelta = GameCanvas.pointerY - GameCanvas.pointerStartY;
                    int scale;
                    // scale is the list height over twice (contentHeight + 15); when it is at
                    // least 1 it multiplies the drag, so long lists move further per pixel
                    // dragged.
                    if ((scale = this.lists[this.selectedIndex].size() * rowHeight / (this.contentHeight + 15 << 1)) != 0) {
                        dragDelta *= scale;
                    }
                    if (GameCanvas.pointerPressed) {
                        // The drag moves the list relative to the drawn offset scrollTarget,
                        // clamped to 0..maxScroll.
                        if ((scrollPos = scrollTarget + dragDelta) < 0) {
                            scrollPos = 0;
                        }
                        if (scrollPos > this.maxScroll) {
                            scrollPos = this.maxScroll;
                        }
                        int listTop = this.y + 25;
                        // A tap without a drag counts as a move, so the code after the key checks
                        // re-places the view on the tapped item.
                        if (dragDelta == 0) {
                            moved = true;
                        }
                        // This is the row under the point where the press started, in list
                        // coordinates. Tapping the row that is already selected, without dragging,
                        // sets keyPressed[5], so the second tap is handled like that key.
                        int index = (scrollPos + GameCanvas.pointerStartY - listTop) / rowHeight;
                        if (index == this.selectedItem && dragDelta == 0) {
                            GameCanvas.keyPressed[5] = true;
                        }
                        this.selectedItem = index;
                        if (this.selectedItem < 0) {
                            this.selectedItem = 0;
                        }
                        if (this.selectedItem >= this.lists[this.selectedIndex].size()) {
                            this.selectedItem = this.lists[this.selectedIndex].size() - 1;
                        }
                        this.updateCursor();
                    }
                }
            }
            // The number keys are checked first, and keyDown[idx+1] picks tab idx; the arrow
            // keys run once no number key matched.
            int idx = 0;
            while (true) {
                if (idx >= this.categoryCount) {
                    // Key 2 steps back and key 8 steps forward, each wrapping at the list ends;
                    // keys 4 and 6 switch to the previous or next tab.
                    if (GameCanvas.keyPressed[2]) {
                        moved = true;
                        GameCanvas.keyPressed[2] = false;
                        --this.selectedItem;
                        if (this.selectedItem < 0) {
                            this.selectedItem = this.lists[this.selectedIndex].size() - 1;
                        }
                        this.updateCursor();
                    } else if (GameCanvas.keyPressed[8]) {
                        moved = true;
                        GameCanvas.keyPressed[8] = false;
                        ++this.selectedItem;
                        if (this.selectedItem > this.lists[this.selectedIndex].size() - 1) {
                            this.selectedItem = 0;
                        }
                        this.updateCursor();
                    }
                    if (GameCanvas.keyPressed[4]) {
                        this.selectCategory(this.selectedIndex - 1);
                        GameCanvas.keyPressed[4] = false;
                    } else if (GameCanvas.keyPressed[6]) {
                        this.selectCategory(this.selectedIndex + 1);
                        GameCanvas.keyPressed[6] = false;
                    }
                    // After a move, the view is placed as in refreshLayout. Only at either end of
                    // the list is the drawn offset snapped; elsewhere smoothScroll eases it.
                    if (moved) {
                        if ((scrollPos = this.selectedItem * rowHeight - 4 * rowHeight) > this.maxScroll) {
                            scrollPos = this.maxScroll;
                        }
                        if (scrollPos < 0) {
                            scrollPos = 0;
                        }
                        if (this.selectedItem != this.lists[this.selectedIndex].size() - 1 && this.selectedItem != 0) {
                            break;
                        }
                        scrollTarget = scrollPos;
                    }
                    break;
                }
                if (GameCanvas.keyDown[idx + 1]) {
                    this.selectCategory(idx);
                    GameCanvas.keyDown[idx + 1] = false;
                    break;
                }
                idx++;
            }
        } else {
            if (GameCanvas.pointerPressed) {
                // This row is the top of the detail box, screenHeight - 140, the same y that paint
                // uses; x is the centre of the quantity text.
                int y = GameCanvas.screenHeight - 140;
                int x;
                // The minus and plus hit areas are each 40 pixels wide, on either side of the
                // quantity text drawn in paint.
                if (GameCanvas.hitTest((x = this.x + (this.width >> 1) + 10) - 40, y, 40, 10)) {
                    this.adjustQuantity(-1);
                } else if (GameCanvas.hitTest(x, y, 40, 10)) {
                    this.adjustQuantity(1);
                }
            } else if (GameCanvas.keyPressed[4]) {
                GameCanvas.keyPressed[4] = false;
                this.adjustQuantity(-1);
            } else if (GameCanvas.keyPressed[6]) {
                GameCanvas.keyPressed[6] = false;
                this.adjustQuantity(1);
            }
            // Counts frames since the last typed digit, which onDigitKey reads.
            ++this.typeTimer;
        }
        super.handleInput();
    }

    /**
     * Wraps within 1..99: 1 - 1 gives 99, and 99 + 1 gives 1.
     */
    private void adjustQuantity(int delta) {
        this.quantity += delta;
        if (this.quantity <= 0) {
            this.quantity = 99;
        }
        if (this.quantity > 99) {
            this.quantity = 1;
        }
    }

    /**
     * Gives the cursor the selected name, the vertical centre of the row and a start x of 3. It
     * does nothing when selectedItem is past the end or the element is null; cursor must already
     * exist, and the constructor guarantees that.
     */
    private void updateCursor() {
        Item item;
        if (this.selectedItem < this.lists[this.selectedIndex].size() && (item = (Item)this.lists[this.selectedIndex].elementAt(this.selectedItem)) != null) {
            this.cursor.setText(item.name);
            this.cursor.setY(this.selectedItem * rowHeight + 1 + rowHeight / 2);
            this.cursor.setStart(3);
            this.cursor.setScrolling(true);
        }
    }

    /**
     * Only acts in detail mode and only for keys 0 to 9; every other key is ignored.
     */
    public final void onDigitKey(int key) {
        if (this.detailMode) {
            int digit;
            switch (key) {
                case Canvas.KEY_NUM0: {
                    digit = 0;
                    break;
                }
                case Canvas.KEY_NUM1: {
                    digit = 1;
                    break;
                }
                case Canvas.KEY_NUM2: {
                    digit = 2;
                    break;
                }
                case Canvas.KEY_NUM3: {
                    digit = 3;
                    break;
                }
                case Canvas.KEY_NUM4: {
                    digit = 4;
                    break;
                }
                case Canvas.KEY_NUM5: {
                    digit = 5;
                    break;
                }
                case Canvas.KEY_NUM6: {
                    digit = 6;
                    break;
                }
                case Canvas.KEY_NUM7: {
                    digit = 7;
                    break;
                }
                case Canvas.KEY_NUM8: {
                    digit = 8;
                    break;
                }
                case Canvas.KEY_NUM9: {
                    digit = 9;
                    break;
                }
                default: return;
            }
            // Clears keyDown for keys 1 through categoryCount + 1, so the digit is not later read
            // as a tab choice once the picker closes.
            for (int idx = 0; idx < this.categoryCount + 1; idx++) {
                if (GameCanvas.keyDown[idx + 1]) {
                    GameCanvas.keyDown[idx + 1] = false;
                }
            }
            // digits typed in quick succession build a two-digit quantity
            if (this.typeTimer > 40) {
                this.typedNumber = digit;
            } else if (this.typedNumber == 0) {
                this.typedNumber = digit;
            } else if (this.typedNumber >= 10) {
                this.typedNumber = digit;
            } else {
                this.typedNumber = this.typedNumber * 10 + digit;
            }
            this.typeTimer = 0;
            // Math.max keeps the quantity at 1 when only 0 has been typed.
            this.quantity = (short)Math.max(1, this.typedNumber);
            return;
        }
    }

    /**
     * Wraps the index at both ends. Only off-by-one steps are corrected, so callers pass values
     * from -1 to categoryCount.
     */
    public final void selectCategory(int index) {
        this.selectedIndex = index;
        if (this.selectedIndex == this.categoryCount) {
            this.selectedIndex = 0;
        }
        if (this.selectedIndex < 0) {
            this.selectedIndex = this.categoryCount - 1;
        }
        this.refreshLayout();
    }

    /**
     * Draws the parent first, then the panel in panel coordinates: tab column, title, clipped
     * list, the selected item's box, and in detail mode the quantity picker.
     */
    public final void paint(Graphics graphics) {
        this.parent.paint(graphics);
        graphics.translate(this.x, this.y);
        CardRenderer.drawPanel(graphics, 0, 0, this.width, this.height - 20, 5553152, 2504448, 0);
        int rowY = 25;
        // The selected tab is drawn wider and further left, as the 60 by 20 rectangle from x 5
        // that handleInput hit-tests.
        for (int idx = 0; idx < this.categoryCount; idx++) {
            if (idx == this.selectedIndex) {
                CardRenderer.drawPanel(graphics, 5, rowY, 60, 20, 15203124, 7311872, 2, 2);
                Assets.instance.drawIcon(graphics, idx, 30, rowY, 0);
            } else {
                CardRenderer.drawPanel(graphics, 25, rowY, 50, 20, 10871552, 5512199, 1, 2);
                Assets.instance.drawIcon(graphics, idx, 35, rowY, 0);
            }
            TextDraw.drawText(graphics, this.numberLabels[idx], 20, rowY + 2, 16776960, 0, 0);
            rowY += 20;
        }
        CardRenderer.drawPanel(graphics, 55, 5, 70, 25, 15203124, 7311872, 2, 0);
        TextDraw.drawText(graphics, "Cửa hàng", 90, 6, 16777215, 7603204, 5);
        CardRenderer.drawPanel(graphics, 55, 20, 145, 155, 14221064, 7311872, 2);
        graphics.setColor(2451533);
        graphics.fillRect(60, 25, 135, 145);
        String name;
        Item item;
        int idx;
        if (this.lists[this.selectedIndex] != null) {
            graphics.setClip(60, 25, 135, 144);
            // Row idx starts at idx * rowHeight, shifted up by the drawn offset scrollTarget
            // rather than scrollPos, so the easing shows on screen.
            graphics.translate(60, 25 - scrollTarget);
            name = null;
            for (idx = 0; idx < this.lists[this.selectedIndex].size(); idx++) {
                item = (Item)this.lists[this.selectedIndex].elementAt(idx);
                name = item.name;
                // The selected row gets a filled highlight and the scrolling cursor text. A
                // FishInfo whose level is above the player's level is drawn in another colour,
                // both here and in plain rows.
                if (idx == this.selectedItem) {
                    graphics.setColor(5553152);
                    graphics.fillRect(-1, this.selectedItem * rowHeight + 1, 136, rowHeight);
                    if (item instanceof FishInfo) {
                        if (FishWorldMidlet.player.level < ((FishInfo)item).level) {
                            this.cursor.drawColored(graphics, 16072511);
                        } else {
                            this.cursor.drawColored(graphics, 16777215);
                        }
                    } else {
                        this.cursor.drawColored(graphics, 16777215);
                    }
                } else if (item instanceof FishInfo) {
                    if (FishWorldMidlet.player.level < ((FishInfo)item).level) {
                        TextDraw.drawText(graphics, name, 3, 4 + idx * rowHeight, 16072511, 0);
                    } else {
                        TextDraw.drawText(graphics, name, 3, 4 + idx * rowHeight, 16777215, 0);
                    }
                } else {
                    TextDraw.drawText(graphics, name, 3, 4 + idx * rowHeight, 16777215, 0);
                }
            }
            // Resets the translation and clip to the whole screen before drawing outside the list.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            // The selected element is cast to Card, so it must be a Card here; its box goes just
            // below the selected row, in screen coordinates.
            if (this.selectedItem < this.lists[this.selectedIndex].size()) {
                ((Card)this.lists[this.selectedIndex].elementAt(this.selectedItem)).drawBox(graphics, GameCanvas.screenWidth - TextDraw.font.stringWidth(name), 4 + (this.selectedItem + 1) * rowHeight + this.y + 25 - scrollTarget);
            }
            if (this.detailMode) {
                // The picker is drawn only for a Card, in a 60-pixel strip at screenHeight - 140,
                // the row handleInput tests for the minus and plus taps.
                if ((item = (Item)this.lists[this.selectedIndex].elementAt(this.selectedItem)) instanceof Card) {
                    graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
                    idx = this.x;
                    int top = GameCanvas.screenHeight - 140;
                    int centerX = this.x + (this.width >> 2);
                    graphics.setClip(idx, top, this.width, 60);
                    CardRenderer.drawBox(graphics, centerX, top, this.width / 2, 60);
                    top += 30;
                    centerX += 20;
                    Card card;
                    (card = (Card)item).draw(graphics, centerX - 15, top - 15, false);
                    String quantityText = String.valueOf(this.quantity);
                    int priceX = idx + (this.width >> 1) + 10;
                    int priceWidth = TextDraw.font.stringWidth(quantityText);
                    TextDraw.drawText(graphics, quantityText, priceX, top - 25, 16776960, 0, Graphics.HCENTER);
                    CardRenderer.drawPanel(graphics, priceX - 10 - (priceWidth >> 1), top - 25, priceWidth + 20, this.blink);
                    this.blink = 2 - this.blink;
                    // Each total is unit price times quantity, so 15 * 3 shows 45. A price of 0
                    // hides its line, and tab 6 never shows totals.
                    if (card.prices[0] > 0 && this.selectedIndex != 6) {
                        TextDraw.drawText(graphics, new StringBuffer(String.valueOf(card.prices[0] * this.quantity)).append(" Gold").toString(), priceX, top - 10, 16776960, 0, Graphics.HCENTER);
                    }
                    if (card.prices[1] > 0 && this.selectedIndex != 6) {
                        TextDraw.drawText(graphics, new StringBuffer(String.valueOf(card.prices[1] * this.quantity)).append(" Dina").toString(), priceX, top + 5, 16776960, 0, Graphics.HCENTER);
                    }
                }
            }
        }
        super.paint(graphics);
    }

    // eases the drawn list offset toward scrollPos
    public final void smoothScroll() {
        if (scrollTarget != scrollPos) {
            // Adds four times the gap to the velocity, moves by velocity / 16 and keeps the low
            // four bits as a remainder. From 0 toward 40, the first step is 160 >> 4 = 10, leaving
            // 0. The next adds 120, moves 7 and keeps 8, so each tick covers about a quarter of
            // the gap.
            scrollDelta = scrollPos - scrollTarget << 2;
            scrollVelocity += scrollDelta;
            scrollTarget += scrollVelocity >> 4;
            scrollVelocity &= 0xf;
        }
    }
}
