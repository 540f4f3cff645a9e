/*
 * A food-menu entry whose drawText draws the food sprite rather than calling the superclass.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FoodIconMenuItem
extends Label {
    private final FoodItem food;

    FoodIconMenuItem(ChooseFoodAction foodMenu, String text, Action action, FoodItem food) {
        super(text, action);
        this.food = food;
    }

    public final void drawText(Graphics graphics, int x, int y) {
        // The x offset is half the item frame width minus 8; for example, a frame width of 32
        // shifts the sprite right by 8.
        this.food.draw(graphics, x + Assets.instance.itemSheet.frameWidth / 2 - 8, y - 5, true);
    }
}
