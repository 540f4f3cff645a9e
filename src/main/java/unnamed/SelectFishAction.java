/*
 * Records the breeding pick for the current BreedScreen category. It reads the selected list
 * position and looks that position up in the male or female list given at construction. When a
 * fish is found, both its slot and the position are stored on BreedScreen. Out-of-range positions
 * leave the stored picks unchanged.
 */
package unnamed;

import java.util.Vector;

final class SelectFishAction
implements Action {
    private final Vector maleFish;
    private final Vector femaleFish;

    SelectFishAction(PondScreen pond, Vector maleFish, Vector femaleFish) {
        this.maleFish = maleFish;
        this.femaleFish = femaleFish;
    }

    /**
     * Category 0 picks the male fish; category 1 picks the female fish.
     */
    public final void execute() {
        int femaleIndex = -1;
        // The initial 0 is overwritten in the category-0 branch and otherwise unused.
        int maleIndex = 0;
        if (BreedScreen.getInstance().selectedCategory == 0) {
            maleIndex = BreedScreen.getInstance().selectedItem;
            Fish fish = null;
            // A negative position, or one at or past the list size, leaves the fish null. An empty
            // list therefore picks nothing.
            if (maleIndex >= 0 && maleIndex < this.maleFish.size()) {
                fish = (Fish)this.maleFish.elementAt(maleIndex);
            }
            if (fish != null) {
                // For example, position 2 in a three-fish male list takes the third fish and
                // stores its slot index and 2.
                BreedScreen.getInstance().maleSlot = fish.slotIndex;
                BreedScreen.getInstance().pickedMale = maleIndex;
            }
        } else {
            // A category other than 0 or 1 leaves femaleIndex at -1, so nothing is picked.
            if (BreedScreen.getInstance().selectedCategory == 1) {
                femaleIndex = BreedScreen.getInstance().selectedItem;
            }
            Fish fish = null;
            // The bounds check protects the female list the same way as the male list.
            if (femaleIndex >= 0 && femaleIndex < this.femaleFish.size()) {
                fish = (Fish)this.femaleFish.elementAt(femaleIndex);
            }
            if (fish != null) {
                BreedScreen.getInstance().femaleSlot = fish.slotIndex;
                BreedScreen.getInstance().pickedFemale = femaleIndex;
            }
        }
    }
}
