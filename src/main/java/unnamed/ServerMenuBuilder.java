package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * Builds the ranking popup; each entry selects one ranking type and shows it.
 */
final class ServerMenuBuilder implements Action {

    final PondScreen screen;

    ServerMenuBuilder(PondScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Entries map to types 1, 2 and 0, and the order added is the order shown.
        Vector items = new Vector();
        Label mainItem = new Label("Đại ngư hiệu", new SelectMainServerAction(this));
        Label subItem = new Label("Đại ngư phú", new SelectSubServerAction(this));
        Label thirdItem = new Label("Đại ngư thụ", new SelectThirdServerAction(this));
        Label closeItem = new Label("Đóng", new CloseServerMenuAction(this));

        items.addElement(mainItem);
        items.addElement(subItem);
        items.addElement(thirdItem);
        items.addElement(closeItem);
        // The second argument is passed as 0, as the starting entry of the menu.
        GameCanvas.popupMenu.show(items, 0);
    }
}
