/*
 * Shop prompt from the cure check: opens the buy menu at shop index 4 with item 6 selected, then
 * closes the confirm dialog.
 */
package unnamed;

import main.GameCanvas;

final class ShopRedirectAction implements Action {

    private CureRequirementCheck owner;

    ShopRedirectAction(CureRequirementCheck owner) {
        this.owner = owner;
    }

    public final void execute() {
        ShopScreen.getInstance().selectedIndex = 4;
        // Both fields are set before openBuyMenu so the menu opens on them.
        ShopScreen.getInstance().selectedItem = 6;
        owner.game.openBuyMenu();
        GameCanvas.closeDialog();
    }
}
