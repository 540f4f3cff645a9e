/*
 * From the seat-owner menu, opens the stored messages over the current screen and clears the
 * unread count. With no messages, it reports that instead.
 */
package unnamed;

final class ReadMessagesAction
  implements Action
{
  ReadMessagesAction(TableMenuAction owner)
  {
  }

  public final void execute()
  {
    if (MessageStore.getInstance().messages.size() > 0) {
      MessageStore.getInstance().show(main.GameCanvas.currentScreen);
      PondScreen.unreadMessages = 0;
    } else {
      main.GameCanvas.showMessage("Kh\u00f4ng c\u00f3 tin nh\u1eafn \u0111\u1ebfn");
    }
  }
}
