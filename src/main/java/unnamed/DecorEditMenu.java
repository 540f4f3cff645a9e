package unnamed;

import java.util.Vector;

/**
 * The choices for the decoration chosen in edit mode: move it, upgrade it, or leave edit mode.
 */
final class DecorEditMenu implements Action {
    private final PondScreen pond;

    DecorEditMenu(PondScreen pond) {
        this.pond = pond;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new Label("Di chuyển", new SwitchToFeedSceneAction(this.pond)));
        items.addElement(new Label("Nâng cấp", new SwitchToCollectSceneAction(this.pond)));
        items.addElement(new Label("Đóng", new StateResetAction(this.pond)));
        // The order added is the order shown. The 1 is the popup position, where DecorOptionsMenu
        // passes 0.
        main.GameCanvas.popupMenu.show(items, 1);
    }
}
