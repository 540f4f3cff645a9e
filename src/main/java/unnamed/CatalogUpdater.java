package unnamed;

/**
 * Keeps the catalogs in step with the server: GameDataStore reports each catalog whose stored version
 * is out of date, and this asks the server for it (-5).
 */
public final class CatalogUpdater {
   private static CatalogUpdater instance;
   public static CatalogUpdater getInstance() {
      if (instance == null) {
         instance = new CatalogUpdater();
      }

      return instance;
   }

   /**
    * Sends one request per report. A category reported twice is requested twice, because nothing
    * here tracks pending requests.
    */
   public final void onCatalogOutdated(short category) {
      NetworkClient.getInstance().requestCatalog(category);
   }

   /** Every catalog is stored; nothing waits for it, as the server sends the pond after the catalogs. */
   public final void onCatalogsStored(int itemId) {
   }
}
