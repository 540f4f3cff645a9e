/*
 * Opens the ranking menu from the pond: a popup of three ranking choices and a close entry, each
 * built with this action.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class RankingMenuAction implements Action {

    final PondScreen screen;

    RankingMenuAction(PondScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector items = new Vector();
        Label fameItem = new Label("Đại ngư hiệu", new SelectFameRankingAction(this));
        Label wealthItem = new Label("Đại ngư phú", new SelectWealthRankingAction(this));
        Label longevityItem = new Label("Đại ngư thụ", new SelectLongevityRankingAction(this));
        Label closeItem = new Label("Đóng", new CloseRankingMenuAction(this));

        // The labels go in as fame, wealth, longevity, close; the popup receives them in this
        // Vector order.
        items.addElement(fameItem);
        items.addElement(wealthItem);
        items.addElement(longevityItem);
        items.addElement(closeItem);
        GameCanvas.popupMenu.show(items, 0);
    }
}
