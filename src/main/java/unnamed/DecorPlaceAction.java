/*
 * Finds the first non-null pen. If there is one, it puts the pond screen in phase 2 with that pen
 * selected and the placement commands on the three soft keys. Otherwise it prompts to go to
 * storage when type-3 items exist, or to the shop when none do.
 */
package unnamed;

import main.GameCanvas;

final class DecorPlaceAction implements Action {

    final DecorMenuAction owner;

    DecorPlaceAction(DecorMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        // The loop index is stored on the pond screen through setIndex/getIndex, so it stays there
        // after returning; with pens [null, p, ...] it stops at 1.
        for (PondScreen.setIndex(owner.game, 0); PondScreen.getIndex(owner.game) < owner.game.pens.length; PondScreen.setIndex(owner.game, PondScreen.getIndex(owner.game) + 1)) {
            if (owner.game.pens[PondScreen.getIndex(owner.game)] != null) {
                PondScreen.phase = 2;
                owner.game.selectedIndex = PondScreen.getIndex(owner.game);
                owner.game.leftCommand = PondScreen.getMenuRoot(owner.game);
                owner.game.centerCommand = PondScreen.getMenuSelect(owner.game);
                owner.game.rightCommand = PondScreen.getMenuClose(owner.game);
                return;
            }
        }
        // Reached only when every pen slot is null or the array is empty.
        if (GameDataStore.getInstance().itemsType3.size() > 0) {
            GameCanvas.showConfirm("Mời bạn vào kho để thả đồ trang trí", new StorageForDecorAction(this));
            return;
        }
        GameCanvas.showConfirm("Bạn chưa có đồ trang trí, mời bạn vào cửa hàng để mua", new GoToStoreAction(this));
    }
}
