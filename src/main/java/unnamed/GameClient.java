package unnamed;

/**
 * The chat line typed at a mini-game table: the digit keys type into session (GameTable.onDigitKey),
 * select sends it to currentTable.
 */
public class GameClient {
   public GameTable currentTable;

   private static GameClient instance;

   public static GameClient getInstance() {
      if (instance == null) {
         instance = new GameClient();
      }

      return instance;
   }

   public TextInputField session = new TextInputField();

   /** Set while currentTable has a typed line that is not sent yet. */
   public boolean tableChanged;
}
