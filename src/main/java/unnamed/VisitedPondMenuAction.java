/*
 * Opens the visited-pond popup with shop, feed and friends entries, each drawn as an icon.
 */
package unnamed;

import java.util.Vector;

final class VisitedPondMenuAction
implements Action {
    final PondScreen pond;

    VisitedPondMenuAction(PondScreen pond) {
        this.pond = pond;
    }

    public final void execute() {
        Vector vector;
        (vector = new Vector()).addElement(new ShopMenuItem(this, "C\u1eeda h\u00e0ng", new OpenShopAction(this)));
        vector.addElement(new FeedMenuItem(this, "Cho \u0103n", new OpenFeedAction(this)));
        vector.addElement(new FriendsMenuItem(this, "B\u1ea1n b\u00e8", new FriendsAction(this)));
        // The popup is anchored at the screen's right edge, 65 pixels above the bottom, the same
        // place ChooseFoodAction uses. Here the width comes from the menu sheet rather than the
        // item sheet.
        main.GameCanvas.popupMenu.showAt(vector, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight - 65, Assets.instance.menuSheet.frameWidth);
    }
}
