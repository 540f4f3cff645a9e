/*
 * Builds the renewal menu for the selected pen. It adds a Gold or Dina choice only when that price
 * is positive, and always adds a close entry.
 */
package unnamed;

import java.util.Vector;

final class RenewDecorMenuAction
implements Action {
    final DecorOptionsMenu owner;

    RenewDecorMenuAction(DecorOptionsMenu fishOptionsMenu) {
        this.owner = fishOptionsMenu;
    }

    public final void execute() {
        Vector vector = new Vector();
        // The pen at the selected index must be non-null. Price index 0 is Gold and index 1 is
        // Dina, matching RenewGoldAction and RenewDinaAction.
        if (this.owner.pond.pens[this.owner.pond.selectedIndex].infoCard.prices[0] > 0) {
            vector.addElement(new Label("Gold", new RenewGoldAction(this)));
        }
        if (this.owner.pond.pens[this.owner.pond.selectedIndex].infoCard.prices[1] > 0) {
            vector.addElement(new Label("Dina", new RenewDinaAction(this)));
        }
        // The close entry is always added, so the menu is never empty even when both prices are 0.
        vector.addElement(new Label("\u0110\u00f3ng", new CloseRenewMenuAction(this)));
        main.GameCanvas.showMenu("Gia h\u1ea1n trang tr\u00ed\nGi\u00e1 b\u1eb1ng 2/3 gi\u00e1 mua", vector);
    }
}
