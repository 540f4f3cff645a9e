/*
 * Offers a quest for a Gold or Dina price, or accepts it at once when both prices are zero.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class QuestRewardMenuAction implements Action {

    private final int gold;

    private final int dina;

    QuestRewardMenuAction(PondScreen game, int gold, int dina) {
        this.gold = gold;
        this.dina = dina;
    }

    public final void execute() {
        // When both prices are zero, no menu is shown. Otherwise a price of zero or less only
        // leaves out that entry. For example, gold 500 and dina 0 give a menu holding a "500 Gold"
        // entry and the close entry.
        if (this.gold == 0 && this.dina == 0) {
            NetworkClient.getInstance().acceptQuest();
            return;
        }

        Vector items = new Vector();
        if (this.gold > 0) {
            // Each entry carries its price to the buy action, which checks the matching balance
            // after closing this menu.
            Label goldLabel = new Label(new StringBuffer(String.valueOf(this.gold)).append(" Gold").toString(), new BuyGoldQuestAction(this, this.gold));
            items.addElement(goldLabel);
        }
        if (this.dina > 0) {
            Label dinaLabel = new Label(new StringBuffer(String.valueOf(this.dina)).append(" Dina").toString(), new BuyDinaQuestAction(this, this.dina));
            items.addElement(dinaLabel);
        }

        Label closeLabel = new Label("Đóng", new CloseRewardAction(this));
        items.addElement(closeLabel);
        GameCanvas.showMenu("Nhận nhiệm vụ", items);
    }
}
