/*
 * Sets the inventory category to 1, opens the pond's pick menu, then closes the menu.
 */
package unnamed;

final class ShowNotesAction
implements Action {
    private PondScreen pond;

    ShowNotesAction(PondScreen pond) {
        this.pond = pond;
    }

    public final void execute() {
        InventoryScreen.getInstance().selectedCategory = 1;
        this.pond.openPickMenu();
        main.GameCanvas.closeMenu();
    }
}
