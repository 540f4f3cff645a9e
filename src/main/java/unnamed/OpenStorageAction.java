/*
 * Sets the inventory category to 0, opens the pond's pick menu, then closes the menu.
 */
package unnamed;

final class OpenStorageAction
implements Action {
    private PondScreen pond;

    OpenStorageAction(PondScreen pond) {
        this.pond = pond;
    }

    public final void execute() {
        InventoryScreen.getInstance().selectedCategory = 0;
        this.pond.openPickMenu();
        main.GameCanvas.closeMenu();
    }
}
