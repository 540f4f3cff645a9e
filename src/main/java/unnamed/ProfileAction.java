package unnamed;

/**
 * Menu entry that opens PondScreen's profile form.
 */
final class ProfileAction
implements Action {

    ProfileAction(MainMenuAction menu) {
    }

    /**
     * The getInstance result is ignored; openProfileForm is static.
     */
    public final void execute() {
        PondScreen.getInstance();
        PondScreen.openProfileForm();
    }
}
