/*
 * Confirmed branch of the exit prompt: it reaches the login screen through the prompt object and
 * exits the app.
 */
package unnamed;

final class ExitConfirmAction implements Action {

    private ExitPromptAction exitPrompt;

    ExitConfirmAction(ExitPromptAction exitPrompt) {
        this.exitPrompt = exitPrompt;
    }

    public final void execute() {
        exitPrompt.loginScreen.exitApp();
    }
}
