package unnamed;

final class OpenShellGameAction
implements Action {

    /**
     * The menu argument is not kept. Execute needs only static calls.
     */
    OpenShellGameAction(MiniGameMenuAction menu) {
    }

    /**
     * "Vỏ sò bí mật": sits at a table of room 2, the pair game that ShellGamePacketHandler drives.
     */
    public final void execute() {
        ShellGamePacketHandler.install();
        NetworkClient.getInstance().openScene(2);
    }
}
