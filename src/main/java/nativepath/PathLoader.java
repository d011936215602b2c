package nativepath;

import aj.k_2;

/**
 * Loads the native path library once, when this class is first initialised.
 */
public abstract class PathLoader {
   private static final Token sentinel;

   static {
      sentinel = new Token(null);
      System.loadLibrary("androidx.graphics.path");
   }

   private static final class Token {
      private Token() {
      }

      public Token(k_2 marker) {
         this();
      }
   }
}
