package unnamed;

/**
 * A grocery of the catalog (medicine and the like).
 */
public class GroceryInfo extends Card {
   public void buildLines() {
   }

   public int effectValue;

   public int nutrition;
}
