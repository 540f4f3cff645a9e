/*
 * Asks the server for list 1. Nothing is shown locally here.
 */
package unnamed;

final class ShowListAction implements Action {

    ShowListAction(PondScreen game) {
    }

    public final void execute() {
        NetworkClient.getInstance().requestList(1);
    }
}
