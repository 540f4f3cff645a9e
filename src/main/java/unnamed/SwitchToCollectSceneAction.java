package unnamed;

final class SwitchToCollectSceneAction
implements Action {
    private PondScreen pond;

    SwitchToCollectSceneAction(PondScreen pond) {
        this.pond = pond;
    }

    /**
     * Sets phase 2 (choosing), then asks for a pen upgrade unless the pen is already at its maximum
     * level.
     */
    public final void execute() {
        PondScreen.phase = 2;
        this.pond.rightCommand = PondScreen.getMenuSelect(this.pond);
        if (this.pond.pens[this.pond.selectedIndex] != null && this.pond.pens[this.pond.selectedIndex].level != this.pond.pens[this.pond.selectedIndex].maxLevel) {
            NetworkClient.getInstance().upgradePen(this.pond.pens[this.pond.selectedIndex].penId, this.pond.pens[this.pond.selectedIndex].level);
        }
    }
}
