/*
 * Chooses how to pick a fish according to which lists hold items. When the type-0 and type-8 lists
 * are both non-empty, it shows a three-option gender dialog. When only one is non-empty, it opens
 * that list's menu straight away. When neither has items, it offers a shop confirm.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class GenderMenuAction implements Action {

    final PondScreen game;

    GenderMenuAction(PondScreen game) {
        this.game = game;
    }

    public final void execute() {
        // A choice is only offered when both lists are non-empty; the options call the same two
        // PondScreen methods used below.
        if (GameDataStore.getInstance().itemsType0.size() > 0 && GameDataStore.getInstance().itemsType8.size() > 0) {
            Vector items = new Vector();
            items.addElement(new Label("Đực", new MaleAction(this)));
            items.addElement(new Label("Cái", new FemaleAction(this)));
            items.addElement(new Label("Đóng", new CloseGenderMenuAction(this)));
            GameCanvas.showMenu("Chọn giới tính cá", items);
            return;
        }
        if (GameDataStore.getInstance().itemsType0.size() > 0) {
            PondScreen.callShowMaleFishMenu(game);
            return;
        }
        if (GameDataStore.getInstance().itemsType8.size() > 0) {
            PondScreen.callShowFemaleFishMenu(game);
            return;
        }
        // Reached only when both lists are empty.
        GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new BuyFishShopAction(this));
    }
}
