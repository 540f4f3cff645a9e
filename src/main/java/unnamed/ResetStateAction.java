/*
 * Clears all game data held by GameDataStore through its static clearAllData.
 */
package unnamed;

final class ResetStateAction implements Action {

    ResetStateAction(LoginScreen game) {
    }

    public final void execute() {
        GameDataStore.getInstance();
        GameDataStore.clearAllData();
    }
}
