/*
 * Builds and shows the friend popup menu. Its four entries are remove, view info, search and
 * close, and each passes this builder to its action.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class FriendMenuBuilder implements Action {

    FriendMenuBuilder(PondScreen screen) {
    }

    public final void execute() {
        Vector items = new Vector();
        Label removeItem = new Label("Xóa", new RemoveFriendAction(this));
        Label viewItem = new Label("Xem thông tin", new ViewFriendInfoAction(this));
        Label searchItem = new Label("Tìm kiếm", new SearchFriendAction(this));
        Label closeItem = new Label("Đóng", new CloseMenuAction(this));

        // These calls set the order in which the entries are handed to the popup menu.
        items.addElement(removeItem);
        items.addElement(viewItem);
        items.addElement(searchItem);
        items.addElement(closeItem);
        GameCanvas.popupMenu.show(items, 0);
    }
}
