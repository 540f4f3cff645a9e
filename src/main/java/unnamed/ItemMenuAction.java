/*
 * Second-level popup of the decor menu with five fish actions (view, sell, cure, feed and breed),
 * each of which opens a pond screen menu.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ItemMenuAction implements Action {

    /**
     * Children reach the pond screen as owner.owner.game through this field.
     */
    final DecorMenuAction owner;

    ItemMenuAction(DecorMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        Vector options = new Vector();
        options.addElement(new Label("Xem thông tin", new ViewItemAction(this)));
        options.addElement(new Label("Bán", new SellAction(this)));
        options.addElement(new Label("Chữa bệnh", new CureAction(this)));
        options.addElement(new Label("Cho ăn", new FeedItemAction(this)));
        options.addElement(new Label("Lai cá", new BreedAction(this)));
        // Shown with the same second argument as the decor and visit menus.
        GameCanvas.popupMenu.show(options, 1);
    }
}
