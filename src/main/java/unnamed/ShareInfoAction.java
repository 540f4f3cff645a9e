/*
 * Acts on the transfer request selected in the shared list screen and does nothing when none is
 * selected. A code containing card, in any letter case, opens a form whose send button receives
 * the two text fields and the request. Any other code closes the list and passes
 * FishWorldMidlet.share a message built from the request detail and the local player's name,
 * together with the request code.
 */
package unnamed;

import main.FishWorldMidlet;

final class ShareInfoAction
  implements Action
{
  ShareInfoAction(PacketHandler handler)
  {
  }

  public final void execute()
  {
    TransferRequest request = (TransferRequest)ItemListScreen.getInstance().getSelectedItem();
    if (request != null) {
      String type = request.code.toLowerCase();
      if (type.indexOf("card") >= 0) {
        String[] labels = new String[2];
        labels[0] = "M\u00e3 s\u1ed1 th\u1ebb:";
        labels[1] = "S\u1ed1 seri:";

        TextInputField[] buffers = new TextInputField[labels.length];
        for (int i = 0; i < buffers.length; i++) {
          buffers[i] = new TextInputField();
        }
        buffers[0].setInputMode(1);
        buffers[1].setInputMode(0);
        Label btnCopy = new Label("G\u1eedi", new SendCardAction(this, buffers, request));

        Label btnClose = new Label("\u0110\u00f3ng", new CloseCardAction(this));
        FormScreen.getInstance().setup(buffers, labels, btnCopy, btnClose, request.name);
        FormScreen.getInstance().setContent(main.GameCanvas.currentScreen);
      } else {
        ItemListScreen.getInstance().close();
        String message;
        // Currency and the extra text are added only when that text is present and not blank.
        if ((FishWorldMidlet.extraText != null) && (FishWorldMidlet.extraText.trim().length() > 0)) {
          message = request.detail + FishWorldMidlet.player.name + " " + FishWorldMidlet.player.currency + " " + FishWorldMidlet.extraText;
        }
        else {
          message = request.detail + FishWorldMidlet.player.name;
        }
        FishWorldMidlet.share(message, request.code);
      }
    }
  }
}
