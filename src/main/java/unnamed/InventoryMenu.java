/*
 * Centre-command action for the inventory screen. Each time it runs it builds a fresh two-entry
 * popup, gift and close. Both entries receive this menu and reach the screen through its owner
 * field.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class InventoryMenu implements Action
{
    final InventoryScreen owner;
    InventoryMenu(InventoryScreen panel)
    {
        owner = panel;
    }
    public final void execute()
    {
        Vector vector;
        (vector = new Vector()).addElement(new Label("Gửi tặng bạn bè", new GiftAction(this)));
        vector.addElement(new Label("Đóng", new CloseInventoryAction(this)));
        GameCanvas.popupMenu.show(vector, 1);
    }
}
