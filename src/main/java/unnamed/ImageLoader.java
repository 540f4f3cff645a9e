package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Images from the jar's resources or from bytes (catalog images the server sent).
 */
public final class ImageLoader {
   public static Image loadImage(String name) {
      return createImage(Assets.read(name));
   }

   public static Image createImage(byte[] data) {
      // Decodes the whole array as one image; undecodable data throws IllegalArgumentException.
      return Image.createImage(data, 0, data.length);
   }
}
