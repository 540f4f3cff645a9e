/*
 * Creates one shared catalog on first use; getItem returns null for every id.
 */
package unnamed;

/**
 * Catalog items by id, for CounterPanel.
 */
public class ItemCatalog {
   private static ItemCatalog instance;

   public static ItemCatalog getInstance() {
      if (instance == null) {
         instance = new ItemCatalog();
      }

      return instance;
   }

   public Item getItem(int id) { return null;
   }
}
