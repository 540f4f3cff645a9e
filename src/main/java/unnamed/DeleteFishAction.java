package unnamed;

final class DeleteFishAction
implements Action {
    private FishOptionsMenu owner;

    DeleteFishAction(FishOptionsMenu fishOptionsMenu) {
        this.owner = fishOptionsMenu;
    }

    /**
     * Does nothing when no pen is selected.
     */
    public final void execute() {
        if (this.owner.pond.pens[this.owner.pond.selectedIndex] != null) {
            NetworkClient.getInstance().deletePen(this.owner.pond.pens[this.owner.pond.selectedIndex].penId);
        }
    }
}
