package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Random numbers, and the phone's record store: one store a key, holding one record.
 */
public final class RandomUtil {
   private static final Random random = new Random();

   /** A number in (-n, n): callers take Math.abs where they need a positive one. */
   public static int randomInt(int n) {
      // Java's % keeps the sign of nextInt(), so randomInt(3) gives -2 to 2.
      return random.nextInt() % n;
   }

   /** A number from low up to, not including, high. */
   public static int randomInt(int low, int high) {
      // Example: low 4, high 7 gives 4, 5 or 6. With high equal to low the % divides by zero.
      return low + Math.abs(random.nextInt() % (high - low));
   }

   public static byte[] loadBytes(String key) {
      try {
         // With false, a missing store throws and the catch returns null instead of creating one.
         RecordStore store = RecordStore.openRecordStore(key, false);
         try {
            // Record ids start at 1, so the single record is id 1.
            return store.getNumRecords() > 0 ? store.getRecord(1) : null;
         } finally {
            // Runs on every path, including when getRecord throws.
            store.closeRecordStore();
         }
      } catch (Exception e) {
         return null;
      }
   }

   public static void saveBytes(String key, byte[] data) {
      try {
         RecordStore store = RecordStore.openRecordStore(key, true);
         // The first save adds record 1 and later saves overwrite it, so a store holds one record.
         if (store.getNumRecords() == 0) {
            store.addRecord(data, 0, data.length);
         } else {
            store.setRecord(1, data, 0, data.length);
         }
         store.closeRecordStore();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void deleteRecord(String key) {
      try {
         RecordStore.deleteRecordStore(key);
      } catch (Exception e) {
         // nothing stored under that key
      }
   }

   /** The stored number, 0 when there is none. */
   public static int loadInt(String key) {
      String value = readString(key);
      // Stored text that isn't a number throws NumberFormatException here.
      return value.length() == 0 ? 0 : Integer.parseInt(value);
   }

   public static void saveInt(String key, int value) {
      writeString(key, String.valueOf(value));
   }

   /** The stored text, "" when there is none. */
   public static String readString(String key) {
      byte[] data = loadBytes(key);
      try {
         return data == null ? "" : new String(data, "UTF-8");
      } catch (Exception e) {
         return "";
      }
   }

   public static void writeString(String key, String value) {
      try {
         saveBytes(key, value.getBytes("UTF-8"));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /** A stored catalog image, or null. */
   public static Image loadImage(String key) {
      byte[] data = loadBytes(key);
      return data == null ? null : ImageLoader.createImage(data);
   }
}
