/*
 * Shows a modal inventory panel over whichever screen was current when it was entered. The panel
 * has a column of numbered category tabs, a scrolling list of the chosen tab's entries, and a
 * detail tip for the selected entry. setCategories must run before the screen is ticked or
 * painted, because it installs the tab vectors and builds the labels; later selection changes go
 * through selectCategory or rebuildItems. handleInput turns touches and key flags into selection
 * and targetScroll changes. tick eases slideOffset and scrollOffset toward their targets, and
 * paint draws the captured backdrop before the panel, which goBack finally hands control back to.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.FishWorldMidlet;
import main.GameCanvas;

public final class InventoryScreen extends BaseScreen
{
    private static InventoryScreen instance;
    public int selectedCategory = 0;
    public int selectedItem = 0;
    private int categoryCount, cellSize = 43, rowCount, columnCount = 3;
    /**
     * One Vector per tab; tabs 0 and 1 are painted as Fish entries, the others as Item entries.
     */
    public Vector[] categories;
    /**
     * Screen shown behind the panel, captured in onEnter and ticked, painted and re-entered by
     * this screen.
     */
    private BaseScreen panel;
    private String[] itemLabels;
    private int viewWidth, viewHeight, maxScroll;
    private String[] numberLabels;
    /**
     * Marquee holding the selected row's number and name, so a long name can scroll inside the
     * highlight bar.
     */
    private Marquee tooltip;

    public static InventoryScreen getInstance()
    {
        if (instance == null)
            instance = new InventoryScreen();
        return instance;
    }

    /**
     * Clears every pending key flag so the key that opened the inventory is not handled again
     * here. It then records the current screen as the backdrop and starts slideOffset 50 pixels
     * below the screen height for tick to ease toward zero.
     */
    public final void onEnter()
    {
        for (int i = 0; i < GameCanvas.keyPressed.length; ++i)
            if (GameCanvas.keyPressed[i])
                GameCanvas.keyPressed[i] = false;
        panel = GameCanvas.currentScreen;
        slideOffset = GameCanvas.screenHeight + 50;
        super.onEnter();
    }

    /**
     * Closes any open popup and re-enters the backdrop captured in onEnter; with autoSave on, the
     * options are saved afterwards.
     */
    public final void goBack()
    {
        if (Options.getInstance().autoSave)
        {
            GameCanvas.popupMenu.close();
            panel.onEnter();
            Options.getInstance().save(FishWorldMidlet.instance);
        }
        else
        {
            GameCanvas.popupMenu.close();
            panel.onEnter();
        }
        System.gc();
    }

    public InventoryScreen()
    {
        // With cellSize 43 and columnCount 3 the panel is 172 + 42 = 214 wide and 129 + 8 + 60 =
        // 197 high, centred on the screen.
        width = (cellSize << 2) + 12 + 30;
        height = cellSize * columnCount + 2 * (columnCount + 1) + 60;
        x = GameCanvas.centerX - width / 2;
        y = (GameCanvas.screenHeight - height) / 2;
        centerCommand = new Label("Chọn", new InventoryMenu(this));
        rightCommand = new Label("Cửa hàng", new ShopAction(this));
        if (tooltip == null)
            tooltip = new Marquee(3, selectedItem * rowHeight + 1 + rowHeight / 2, 130, "");
    }

    public final void setCategories(Vector[] categories, Label actionButton)
    {
        // With autoSave on the selection jumps to tab 6; otherwise the tab chosen last time is
        // kept, so categories needs at least selectedCategory + 1 vectors.
        if (Options.getInstance().autoSave)
            selectedCategory = 6;
        this.leftCommand = actionButton;
        this.categories = null;
        this.categories = categories;
        categoryCount = this.categories.length;
        numberLabels = new String[categoryCount];
        // Digits 1 to categoryCount, drawn on the tabs and matching the number keys read in
        // handleInput.
        for (int i = 0; i < categoryCount; i++)
            numberLabels[i] = String.valueOf(i + 1);
        slideOffset = GameCanvas.screenHeight;
        targetScroll = 0;
        scrollOffset = 0;
        rebuildItems();
    }

    /**
     * Recomputes everything derived from the selected tab's contents, then resets the selection to
     * the first entry and the scroll to the top. An empty tab leaves the tooltip as it was.
     */
    private void rebuildItems()
    {
        selectedRow = 0;
        itemLabels = null;
        itemLabels = new String[categories[selectedCategory].size()];
        for (int i = 0; i < categories[selectedCategory].size(); ++i)
            itemLabels[i] = new StringBuffer(String.valueOf(i + 1)).append(" ").toString();
        // Size divided by 3, rounded up, never below columnCount: 7 entries give 7 / 3 = 2, plus
        // one for the remainder, so 3.
        rowCount = categories[selectedCategory].size() / 3;
        if (categories[selectedCategory].size() % 3 != 0)
            rowCount = categories[selectedCategory].size() / 3 + 1;
        if (rowCount < columnCount)
            rowCount = columnCount;
        viewHeight = 0;
        viewWidth = 0;
        Item item;
        // One rowHeight per entry, plus 4 below, capped at five rows plus 4 once there are more
        // than five entries; handleInput uses it to scale drags.
        for (int i = 0; i < categories[selectedCategory].size(); ++i)
        {
            viewHeight += rowHeight;
        }
        viewWidth += 10;
        if (viewWidth < 100)
            viewWidth = 100;
        viewHeight += 4;
        if (categories[selectedCategory].size() > 5)
            viewHeight = rowHeight * 5 + 4;
        selectedItem = 0;
        // How far the content overruns the 144-pixel list clip, floored at 0 so short lists never
        // scroll.
        maxScroll = categories[selectedCategory].size() * rowHeight - 144;
        if (maxScroll < 0)
            maxScroll = 0;
        // selectedItem was just set to 0, so this target clamps to 0 and scrollOffset snaps
        // straight to it.
        targetScroll = selectedItem * rowHeight - 4 * rowHeight;
        if (targetScroll > maxScroll)
            targetScroll = maxScroll;
        if (targetScroll < 0)
            targetScroll = 0;
        if (selectedItem == categories[selectedCategory].size() - 1 || selectedItem == 0)
            scrollOffset = targetScroll;
        if (selectedItem < categories[selectedCategory].size() && (item = (Item)categories[selectedCategory].elementAt(selectedItem)) != null)
        {
            if (tooltip == null)
            {
                tooltip = new Marquee(3, selectedItem * rowHeight + 1 + rowHeight / 2, 130, new StringBuffer(String.valueOf(selectedItem + 1)).append(" ").append(item.name).toString());
                tooltip.setScrolling(true);
            }
            else
                updateTooltip();
        }
    }

    public final void tick()
    {
        panel.tick();
        // Halves slideOffset toward zero, rounding down: from 100 it goes 50, 25, 12, 6, 3, 1, 0.
        // A negative offset stops at -1, since 1 >> 1 is 0, so -1 is forced to zero.
        if (slideOffset != 0)
            slideOffset += -slideOffset >>1;
        if (slideOffset == -1)
            slideOffset = 0;
        if (tooltip != null)
            tooltip.scroll();
        smoothScroll();
    }

    /**
     * Touches are read first and may return early after a tab change; then number keys, selection
     * keys and tab keys, then the scroll target and soft-key label. super.handleInput runs last on
     * every path.
     */
    public final void handleInput()
    {
        boolean updated = false;
        if (GameCanvas.pointerPressed)
        {
            int x, y;
            if (GameCanvas.hitTest(this.x, this.y, this.width, this.height))
            {
                // Away from the header box, tabs are tested top to bottom as 60 by 20 boxes at x +
                // 5, from 25 below the panel top. A touch on the header box rebuilds the tab,
                // resetting selection and scroll.
                if (!GameCanvas.hitTest(this.x + 55, this.y + 5, 70, 25))
                {
                    x = this.x + 5;
                    y = 25;
                    for (int i = 0; i < this.categoryCount; i++)
                    {
                        if (GameCanvas.hitTest(x, y + this.y, 60, 20))
                        {
                            this.selectCategory(i);
                            super.handleInput();
                            return;
                        }
                        y += 20;
                    }
                }
                else
                    this.rebuildItems();
            }
            // List area: a drag scrolls and picks the row under where the touch began. A press
            // that misses the list and the footer strip sets key flag 13 instead.
            if (GameCanvas.hitTest(this.x + 60, this.y + 25, this.width - 60, this.height - 25))
            {
                int deltaY = GameCanvas.pointerY - GameCanvas.pointerStartY;
                // Drags are multiplied by content height over twice (viewHeight + 15) when that
                // integer ratio is nonzero. With rowHeight 20 and 30 entries, 600 / 238 = 2, so
                // the drag doubles; 10 entries give 200 / 238 = 0 and the drag is used as is.
                int scrollFactor = this.categories[this.selectedCategory].size() * rowHeight / (this.viewHeight + 15 << 1);
                if (scrollFactor != 0)
                    deltaY *= scrollFactor;
                if (GameCanvas.pointerPressed)
                {
                    targetScroll = scrollOffset + deltaY;
                    if (targetScroll < 0)
                        targetScroll = 0;
                    if (targetScroll > this.maxScroll)
                        targetScroll = this.maxScroll;
                    y = 24 + this.y + 1;
                    if (deltaY == 0)
                        updated = true;
                    // Row under the initial touch point: the list top on screen is this.y + 25,
                    // and adding targetScroll converts to content position.
                    x = (targetScroll + GameCanvas.pointerStartY - y) / rowHeight;
                    // tapping the already selected row without dragging fires the select action
                    if (this.selectedItem == x && deltaY == 0)
                        GameCanvas.keyPressed[5] = true;
                    this.selectedItem = x;
                    // Clamped to the last entry and then to 0, so an empty tab still leaves
                    // selectedItem at 0.
                    if (this.selectedItem >= this.categories[this.selectedCategory].size())
                        this.selectedItem = this.categories[this.selectedCategory].size() - 1;
                    if (this.selectedItem < 0)
                        this.selectedItem = 0;
                    this.updateTooltip();
                }
            }
            else if (!GameCanvas.hitTest(0, GameCanvas.screenHeight - GameCanvas.footerHeight, GameCanvas.screenWidth, GameCanvas.footerHeight))
                GameCanvas.keyPressed[13] = true;
        }
        // number keys switch the category directly
        for (int j = 0; j < this.categoryCount; j++)
        {
            // Flag j + 1 selects tab j, matching the digit drawn on that tab; the flag is consumed
            // before returning.
            if (GameCanvas.keyDown[j + 49 - 48])
            {
                this.selectCategory(j);
                GameCanvas.keyDown[j + 49 - 48] = false;
                super.handleInput();
                return;
            }
        }
        // Flag 2 steps back and wraps from the first entry to the last; flag 8 steps forward and
        // wraps from the last to the first.
        if (GameCanvas.keyPressed[2])
        {
            updated = true;
            GameCanvas.keyPressed[2] = false;
            this.selectedItem--;
            if (this.selectedItem < 0)
            {
                if (this.categories[this.selectedCategory].size() > 0)
                    this.selectedItem = this.categories[this.selectedCategory].size() - 1;
                else
                    this.selectedItem = 0;
            }
            this.updateTooltip();
        }
        else if (GameCanvas.keyPressed[8])
        {
            updated = true;
            GameCanvas.keyPressed[8] = false;
            this.selectedItem++;
            if (this.selectedItem > this.categories[this.selectedCategory].size() - 1)
                this.selectedItem = 0;
            this.updateTooltip();
        }
        if (GameCanvas.keyPressed[4])
        {
            this.selectCategory(this.selectedCategory - 1);
            GameCanvas.keyPressed[4] = false;
        }
        else if (GameCanvas.keyPressed[6])
        {
            this.selectCategory(this.selectedCategory + 1);
            GameCanvas.keyPressed[6] = false;
        }
        if (updated)
        {
            // Keeps the selection four rows below the view top: entry 6 targets 2 * rowHeight,
            // clamped to 0..maxScroll. At the first or last entry the offset jumps rather than
            // eases, so wrapping does not animate across the list.
            targetScroll = this.selectedItem * rowHeight - 4 * rowHeight;
            if (targetScroll > this.maxScroll)
                targetScroll = this.maxScroll;
            if (targetScroll < 0)
                targetScroll = 0;
            if (this.selectedItem == this.categories[this.selectedCategory].size() - 1 || this.selectedItem == 0)
                scrollOffset = targetScroll;
        }
        // On the player's own pond the left soft key is relabelled per tab, with empty text for
        // tabs 3 to 5; elsewhere it is set to null.
        if (PondScreen.mapId == FishWorldMidlet.player.id)
        {
            switch (this.selectedCategory)
            {
            case 0:
            case 1:
                this.leftCommand.text = "Thả cá";
                break;
            case 2:
                this.leftCommand.text = "Sử dụng";
                break;
            case 3:
                this.leftCommand.text = "";
                break;
            case 4:
                this.leftCommand.text = "";
                break;
            case 5:
                this.leftCommand.text = "";
                break;
            case 6:
                this.leftCommand.text = "Đổi Avatar";
                break;
            }
        }
        else
        {
            switch (this.selectedCategory)
            {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                this.leftCommand = null;
                break;
            }
        }
        super.handleInput();
    }

    /**
     * Points the marquee at the selected entry: row number plus name, at the row's vertical centre
     * in list coordinates, matching the highlight bar in paint.
     */
    public final void updateTooltip()
    {
        Item item;
        if (categories != null && categories[selectedCategory] != null && selectedItem < categories[selectedCategory].size() && (item = (Item)categories[selectedCategory].elementAt(selectedItem)) != null)
        {
            tooltip.setText(new StringBuffer(String.valueOf(selectedItem + 1)).append(" ").append(item.name).toString());
            tooltip.setY(selectedItem * rowHeight + 1 + rowHeight / 2);
            tooltip.setStart(3);
            tooltip.setScrolling(true);
        }
    }

    /**
     * Wraps the index at both ends; only values from -1 to categoryCount are expected.
     */
    public final void selectCategory(int newIndex)
    {
        selectedCategory = newIndex;
        if (selectedCategory == categoryCount)
            selectedCategory = 0;
        if (selectedCategory < 0)
            selectedCategory = categoryCount - 1;
        // rebuildItems resets the selection and scroll for the new tab.
        rebuildItems();
    }

    public final void paint(Graphics g)
    {
        panel.paint(g);
        g.translate(x, y);
        CardRenderer.drawBox(g, 0, 0, width, height - 20, 5553152, 2504448, 0);

        int currentY = 25;

        for (int i = 0; i < categoryCount; ++i)
        {
            // The first two tabs use category icons; later tabs use item icon i - 1. The selected
            // tab is 60 wide from x 5, others 50 wide from x 25, so it sticks out left.
            if (i < 2)
            {
                if (i == selectedCategory)
                {
                    CardRenderer.drawBox(g, 5, currentY, 60, 20, 15203124, 7311872, 2, 2);
                    Assets.instance.drawCategoryIcon(g, i, 30, currentY + 5, 0);
                }
                else
                {
                    CardRenderer.drawBox(g, 25, currentY, 50, 20, 10871552, 5512199, 1, 2);
                    Assets.instance.drawCategoryIcon(g, i, 35, currentY + 5, 0);
                }
            }
            else
                if (i == selectedCategory)
                {
                    CardRenderer.drawBox(g, 5, currentY, 60, 20, 15203124, 7311872, 2, 2);
                    Assets.instance.drawItemIcon(g, i - 1, 30, currentY, 0);
                }
                else
                {
                    CardRenderer.drawBox(g, 25, currentY, 50, 20, 10871552, 5512199, 1, 2);
                    Assets.instance.drawItemIcon(g, i - 1, 35, currentY, 0);
                }
            TextDraw.drawText(g, numberLabels[i], 20, currentY + 2, 16776960, 0, 0);//0x00FFFF00
            currentY += 20;
        }
        CardRenderer.drawBox(g, 55, 5, 70, 25, 15203124, 7311872, 2, 0);
        TextDraw.drawText(g, "Kho", 90, 6, 16777215, 7603204, 5);
        CardRenderer.drawBox(g, 55, 20, 145, 155, 14221064, 7311872, 2);
        g.setColor(2451533);
        g.fillRect(60, 25, 135, 145);

        if (categories[selectedCategory] != null)
        {
            // Clipped to the list interior and shifted up by scrollOffset, so row i sits at i *
            // rowHeight in content coordinates.
            g.setClip(60, 25, 135, 144);
            g.translate(60, 25 - scrollOffset);
            String name = null;
            for (int i = 0; i < categories[selectedCategory].size(); i++)
            {
                Item item = (Item)categories[selectedCategory].elementAt(i);
                name = item.name;

                if (i == selectedItem)
                {
                    g.setColor(5553152);
                    g.fillRect(-1, selectedItem * rowHeight + 1, 136, rowHeight);
                    tooltip.drawColored(g, 16777215);
                }
                else
                {
                    TextDraw.drawText(g, itemLabels[i], 3, 4 + i * rowHeight, 16777215, 0);
                    TextDraw.drawText(g, name, 3 + TextDraw.font.stringWidth(itemLabels[i]), 4 + i * rowHeight, 16777215, 0);
                }
            }
            // Removes all translation, panel origin and list shift alike, so the tip below is
            // placed in screen coordinates.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

            if (selectedItem < categories[selectedCategory].size())
            {
                // Tabs 0 and 1 hold Fish entries; others are drawn as Item.
                if (selectedCategory == 0 || selectedCategory == 1)
                {
                    Fish fish = (Fish)categories[selectedCategory].elementAt(selectedItem);
                    // Bottom of the selected row converted back to screen coordinates: list offset
                    // 25 plus panel y, minus scrollOffset.
                    fish.drawTip(g, GameCanvas.screenWidth - TextDraw.font.stringWidth(name), 4 + (selectedItem + 1) * rowHeight + y + 25 - scrollOffset);
                }
                else
                {
                    Item item = (Item)categories[selectedCategory].elementAt(selectedItem);
                    item.draw(g, GameCanvas.screenWidth - TextDraw.font.stringWidth(name), 4 + (selectedItem + 1) * rowHeight + y + 25 - scrollOffset, false);
                }
            }
        }
        super.paint(g);
    }

    /**
     * Spring easing: four times the gap is added to the velocity, the offset moves velocity / 16,
     * and the low four bits of velocity carry over. From 0 toward 40 the offset goes 10, 17, 23,
     * about a quarter of the remaining gap per call.
     */
    public final void smoothScroll()
    {
        if (scrollOffset != targetScroll)
        {
            scrollAccel = targetScroll - scrollOffset << 2;
            scrollVelocity += scrollAccel;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 0xf;
        }
    }
}
