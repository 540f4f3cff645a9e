/*
 * Popup for a visited pond with three actions (feed, collect coins and go home), each holding this
 * object to reach the pond screen; it is shown with second argument 1.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class VisitPondMenuAction implements Action {

    /**
     * Read by all three child actions.
     */
    final PondScreen game;

    VisitPondMenuAction(PondScreen game) {
        this.game = game;
    }

    public final void execute() {
        Vector options = new Vector();
        options.addElement(new Label("Cho ăn", new FeedAction(this)));
        options.addElement(new Label("Lượm tiền", new CollectCoinsAction(this)));
        options.addElement(new Label("Về nhà", new HomeAction(this)));
        GameCanvas.popupMenu.show(options, 1);
    }
}
