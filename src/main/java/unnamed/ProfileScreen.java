package unnamed;

import main.GameCanvas;

/**
 * A player's profile: asks the server for it; the answer (-30) is shown by PondScreen.showFriendInfo.
 */
public class ProfileScreen {
   private static ProfileScreen instance;

   public static ProfileScreen getInstance() {
      if (instance == null) {
         instance = new ProfileScreen();
      }

      return instance;
   }

   /**
    * Only the wait dialog shows here; the profile appears when the server answers.
    */
   public void show(Player player) {
      GameCanvas.showWait("Xin chờ");
      NetworkClient.getInstance().requestProfile(player.id);
   }
}
