/*
 * Checks that some pond slot holds a hungry fish, then either validates a typed feed count or
 * offers the player's food items as a popup menu. The scan runs on the pond's shared index, so
 * when it breaks the index names the first hungry fish's slot. The food-menu loop then reuses that
 * same index as its counter. When the feeding flag is on, the count is checked and stored as the
 * slot count, and no menu is shown. Picking a food entry runs FoodItemAction, which repeats the
 * scan and places pellets.
 */
package unnamed;

import java.util.Vector;

final class ChooseFoodAction
implements Action {
    /**
     * Read through this action by FoodItemAction and OpenShopFromFoodAction.
     */
    final PondScreen pond;

    ChooseFoodAction(PondScreen pond) {
        this.pond = pond;
    }

    /**
     * Finds the first slot whose fish passes isHungry; if none does, it alerts and stops.
     */
    public final void execute() {
        // Each branch below either steps to the next index or, at the last index, shows the "no
        // hungry fish" message and returns. The loop ends early only by break on a hungry fish.
        // With an empty slot array the body never runs and control goes straight to the feeding
        // check.
        PondScreen.setIndex(this.pond, 0);
        while (PondScreen.getIndex(this.pond) < this.pond.pondSlots.length) {
            if (this.pond.pondSlots[PondScreen.getIndex(this.pond)] == null) {
                if (PondScreen.getIndex(this.pond) != this.pond.pondSlots.length - 1) {
                    PondScreen.setIndex(this.pond, PondScreen.getIndex(this.pond) + 1);
                    continue;
                }
                main.GameCanvas.showMessage("Kh\u00f4ng c\u00f3 c\u00e1 \u0111\u00f3i");
                return;
            }
            // An empty slot at the last index ends the search like a fed fish there.
            if (this.pond.pondSlots[PondScreen.getIndex(this.pond)].fish == null) {
                if (PondScreen.getIndex(this.pond) != this.pond.pondSlots.length - 1) {
                    PondScreen.setIndex(this.pond, PondScreen.getIndex(this.pond) + 1);
                    continue;
                }
                main.GameCanvas.showMessage("Kh\u00f4ng c\u00f3 c\u00e1 \u0111\u00f3i");
                return;
            }
            if (this.pond.pondSlots[PondScreen.getIndex(this.pond)].fish.isHungry()) break;
            if (PondScreen.getIndex(this.pond) != this.pond.pondSlots.length - 1) {
                PondScreen.setIndex(this.pond, PondScreen.getIndex(this.pond) + 1);
                continue;
            }
            main.GameCanvas.showMessage("Kh\u00f4ng c\u00f3 c\u00e1 \u0111\u00f3i");
            return;
        }
        if (PondScreen.isFeeding(this.pond)) {
            // Valid counts run from 1 to the maximum inclusive. With a maximum of 5, a count of 0
            // or 6 shows the range message and leaves the flag on.
            if (PondScreen.getFeedCount(this.pond) > PondScreen.getMaxFeed(this.pond) || PondScreen.getFeedCount(this.pond) <= 0) {
                main.GameCanvas.showMessage(new StringBuffer("S\u1ed1 l\u01b0\u1ee3ng th\u1ee9c \u0103n ph\u1ea3i t\u1eeb 1 \u0111\u1ebfn ").append(PondScreen.getMaxFeed(this.pond)).toString());
                return;
            }
            PondScreen.setFeeding(this.pond, false);
            PondScreen.setSlotCount(this.pond, PondScreen.getFeedCount(this.pond));
            return;
        }
        // Builds one entry per type-5 item, labelled "name(quantity)", for example "name(4)" for a
        // quantity of 4.
        Vector vector = new Vector();
        int n = GameDataStore.getInstance().itemsType5.size();
        PondScreen.setIndex(this.pond, 0);
        while (PondScreen.getIndex(this.pond) < n) {
            FoodItem tileSprite = (FoodItem)GameDataStore.getInstance().itemsType5.elementAt(PondScreen.getIndex(this.pond));
            vector.addElement(new FoodIconMenuItem(this, new StringBuffer(String.valueOf(tileSprite.name)).append("(").append(tileSprite.quantity).append(")").toString(), new FoodItemAction(this, tileSprite), tileSprite));
            PondScreen.setIndex(this.pond, PondScreen.getIndex(this.pond) + 1);
        }
        if (vector.size() > 0) {
            main.GameCanvas.popupMenu.showAt(vector, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight - 65, Assets.instance.itemSheet.frameWidth);
            return;
        }
        // With no food items, a confirm asks the player to buy at the shop and opens it through
        // OpenShopFromFoodAction.
        main.GameCanvas.showConfirm("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new OpenShopFromFoodAction(this));
    }
}
