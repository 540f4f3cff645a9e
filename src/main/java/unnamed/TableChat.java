package unnamed;

/**
 * The chat line typed at a mini-game table: the digit keys type into chatField (GameTable.onDigitKey),
 * select sends it to currentTable.
 */
public class TableChat {
   public GameTable currentTable;

   private static TableChat instance;

   public static TableChat getInstance() {
      if (instance == null) {
         instance = new TableChat();
      }

      return instance;
   }

   /**
    * The field belongs to the single instance, so every table shares the same typed line.
    */
   public TextInputField chatField = new TextInputField();

   /** Set while currentTable has a typed line that is not sent yet. */
   public boolean chatPending;
}
