/*
 * Close command for the text panel; executing it calls TextPanel.close.
 */
package unnamed;

final class TextPanelClose implements Action {
  private TextPanel owner;

  TextPanelClose(TextPanel caller) {
    this.owner = caller;
  }

  public final void execute() {
    this.owner.close();
  }
}
