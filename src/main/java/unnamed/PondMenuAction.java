/*
 * Builds the pond's bottom popup of six entries: shop, a release-fish item supplied by the pond
 * screen, sell, feed, friends and the mini-game submenu. The popup is shown at menuX, 65 pixels
 * above the screen bottom. The icon classes built here draw frames 0, 2, 3 and 4.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class PondMenuAction implements Action {

    final PondScreen game;

    PondMenuAction(PondScreen game) {
        this.game = game;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new IconItemZero(this, "Cửa hàng", new ToShopAction(this)));
        // Supplied by the pond screen instead of being built here, and it takes the second slot.
        items.addElement(PondScreen.getReleaseFishItem(game));
        items.addElement(new IconItemTwo(this, "Bán", new OpenSellAction(this)));
        items.addElement(new IconItemThree(this, "Cho ăn", new FeedFishAction(this)));
        items.addElement(new IconItemFour(this, "Bạn bè", new FriendAction(this)));
        items.addElement(new MiniGameMenuItem(this, "Game mini", new MiniGameMenuAction(this)));
        GameCanvas.popupMenu.showAt(items, GameCanvas.menuX, GameCanvas.screenHeight - 65, Assets.instance.menuSheet.frameWidth);
    }
}
