/*
 * Builds a four-entry popup of item, decor-place, coin-collect and clean-bath actions, each
 * holding this object so it can reach the shared pond screen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class DecorMenuAction implements Action {

    /**
     * Read by each child action to reach the pond screen.
     */
    final PondScreen game;

    DecorMenuAction(PondScreen game) {
        this.game = game;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new Label("Cá", new ItemMenuAction(this)));
        items.addElement(new Label("Trang trí", new DecorPlaceAction(this)));
        items.addElement(new Label("Lượm tiền", new CollectCoinsDecorAction(this)));
        items.addElement(new Label("Vệ sinh bể", new CleanBathAction(this)));
        // Second argument 1 matches the item and visit menus; the main menu passes 0.
        GameCanvas.popupMenu.show(items, 1);
    }
}
