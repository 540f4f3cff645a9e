package unnamed;

final class ResetSeasonAction
implements Action {

    ResetSeasonAction(MainMenuAction menu) {
    }

    /**
     * The getInstance result is ignored; openGallery is static.
     */
    public final void execute() {
        PondScreen.getInstance();
        PondScreen.openGallery();
    }
}
