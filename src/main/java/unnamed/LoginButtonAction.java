/*
 * Command action that runs the login screen's login() when its button is chosen.
 */
package unnamed;

final class LoginButtonAction implements Action {
   private LoginScreen screen;

   LoginButtonAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.login();
   }
}
