package unnamed;

/**
 * Signs the player's details for the forum's single sign-on: the details, URL-encoded, and a checksum of the secret
 * and the details that the forum, knowing the secret, can compute again.
 */
public class Signer {
   private static Signer instance;

   public static Signer getInstance() {
      if (instance == null) {
         instance = new Signer();
      }

      return instance;
   }

   /** "details&sig=checksum", to append to the forum's address. */
   public String sign(String secret, String data) {
      // The result holds the encoded details, with the checksum appended after them.
      StringBuffer signed = new StringBuffer();
      for (int i = 0; i < data.length(); ++i) {
         char c = data.charAt(i);
         // Letters, digits and '.', '_', '-' pass through as they are; every other character is
         // percent-encoded.
         if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '.' || c == '_' || c == '-') {
            signed.append(c);
         } else {
            // Only the low byte is encoded. OR-ing in 0x100 keeps two hex digits: a newline (0x0A)
            // gives "10A", then "0A", so "%0A".
            signed.append('%').append(Integer.toHexString(0x100 | c & 0xFF).substring(1).toUpperCase());
         }
      }
      // The checksum covers the raw details, not the encoded ones. A negative hash prints as eight
      // hex digits.
      return signed.append("&sig=").append(Integer.toHexString((secret + "|" + data).hashCode())).toString();
   }
}
