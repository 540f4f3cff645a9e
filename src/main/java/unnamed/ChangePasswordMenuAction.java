package unnamed;

final class ChangePasswordMenuAction
implements Action {

    /**
     * The menu argument is not kept, because execute needs no state.
     */
    ChangePasswordMenuAction(MainMenuAction menu) {
    }

    /**
     * The getInstance result is ignored; openChangePasswordForm is static.
     */
    public final void execute() {
        PondScreen.getInstance();
        PondScreen.openChangePasswordForm();
    }
}
