/*
 * Runs when a food entry is picked from ChooseFoodAction's menu. It first repeats the same
 * hungry-fish scan over the pond's shared index, so a pond with no hungry fish shows the message
 * and places nothing. It then creates pellets in the static pellet array and records the chosen
 * food's id in Fish.foodId.
 */
package unnamed;

final class FoodItemAction
implements Action {
    private ChooseFoodAction foodMenu;
    private final FoodItem food;

    FoodItemAction(ChooseFoodAction foodMenu, FoodItem food) {
        this.foodMenu = foodMenu;
        this.food = food;
    }

    public final void execute() {
        // The loop exits only by break on a hungry fish or by return at the last index; the found
        // index is not used afterwards.
        PondScreen.setIndex(this.foodMenu.pond, 0);
        while (PondScreen.getIndex(this.foodMenu.pond) < this.foodMenu.pond.pondSlots.length) {
            if (this.foodMenu.pond.pondSlots[PondScreen.getIndex(this.foodMenu.pond)] == null) {
                if (PondScreen.getIndex(this.foodMenu.pond) != this.foodMenu.pond.pondSlots.length - 1) {
                    PondScreen.setIndex(this.foodMenu.pond, PondScreen.getIndex(this.foodMenu.pond) + 1);
                    continue;
                }
                main.GameCanvas.showMessage("Kh\u00f4ng c\u00f3 c\u00e1 \u0111\u00f3i");
                return;
            }
            if (this.foodMenu.pond.pondSlots[PondScreen.getIndex(this.foodMenu.pond)].fish == null) {
                if (PondScreen.getIndex(this.foodMenu.pond) != this.foodMenu.pond.pondSlots.length - 1) {
                    PondScreen.setIndex(this.foodMenu.pond, PondScreen.getIndex(this.foodMenu.pond) + 1);
                    continue;
                }
                main.GameCanvas.showMessage("Kh\u00f4ng c\u00f3 c\u00e1 \u0111\u00f3i");
                return;
            }
            if (this.foodMenu.pond.pondSlots[PondScreen.getIndex(this.foodMenu.pond)].fish.isHungry()) break;
            if (PondScreen.getIndex(this.foodMenu.pond) != this.foodMenu.pond.pondSlots.length - 1) {
                PondScreen.setIndex(this.foodMenu.pond, PondScreen.getIndex(this.foodMenu.pond) + 1);
                continue;
            }
            main.GameCanvas.showMessage("Kh\u00f4ng c\u00f3 c\u00e1 \u0111\u00f3i");
            return;
        }
        // Fills pellets entries up to the smaller of food count and slot count, e.g. count 3 with 5
        // slots fills indices 0 to 2.
        if (this.food.quantity < PondScreen.getSlotCount(this.foodMenu.pond)) {
            for (int i = 0; i < this.food.quantity; ++i) {
                // Only null entries are filled, so pellets already in place are kept rather than
                // replaced.
                if (PondScreen.pellets[i] == null) {
                    PondScreen.pellets[i] = new FoodPellet();
                }
            }
        } else {
            // A quantity equal to the slot count also lands here, for example 4 and 4 fills
            // indices 0 to 3. The pellet array must be at least as long as the bound used.
            for (int i = 0; i < PondScreen.getSlotCount(this.foodMenu.pond); ++i) {
                if (PondScreen.pellets[i] == null) {
                    PondScreen.pellets[i] = new FoodPellet();
                }
            }
        }
        // Set only after a hungry fish was found; every early return leaves the previous food id
        // in place.
        Fish.foodId = this.food.itemId;
    }
}
