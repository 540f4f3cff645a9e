package unnamed;

import java.util.Vector;

final class SelectFishAction
implements Action {
    private final Vector ownedFish;
    private final Vector shopFish;

    SelectFishAction(PondScreen pond, Vector ownedFish, Vector shopFish) {
        this.ownedFish = ownedFish;
        this.shopFish = shopFish;
    }

    /**
     * Category 0 picks the owned fish as the target; any other category fills the source, using
     * the shop list.
     */
    public final void execute() {
        int shopIndex = -1;
        int ownedIndex = 0;
        if (BreedScreen.getInstance().selectedCategory == 0) {
            ownedIndex = BreedScreen.getInstance().selectedItem;
            Fish fish = null;
            // An index outside the list leaves the earlier selection unchanged.
            if (ownedIndex >= 0 && ownedIndex < this.ownedFish.size()) {
                fish = (Fish)this.ownedFish.elementAt(ownedIndex);
            }
            if (fish != null) {
                BreedScreen.getInstance().targetIndex = fish.slotIndex;
                BreedScreen.getInstance().primarySelection = ownedIndex;
            }
        } else {
            // A category other than 0 or 1 leaves shopIndex at -1, so nothing is picked.
            if (BreedScreen.getInstance().selectedCategory == 1) {
                shopIndex = BreedScreen.getInstance().selectedItem;
            }
            Fish fish = null;
            if (shopIndex >= 0 && shopIndex < this.shopFish.size()) {
                fish = (Fish)this.shopFish.elementAt(shopIndex);
            }
            if (fish != null) {
                BreedScreen.getInstance().sourceIndex = fish.slotIndex;
                BreedScreen.getInstance().secondarySelection = shopIndex;
            }
        }
    }
}
