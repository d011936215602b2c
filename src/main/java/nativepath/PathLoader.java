/*
 * Loads the androidx.graphics.path native library once, when the class is first initialized. If
 * loading fails, System.loadLibrary throws UnsatisfiedLinkError.
 */
package nativepath;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PathLoader {
   private static final Token sentinel;

   static {
      sentinel = new Token(null);
      System.loadLibrary("androidx.graphics.path");
   }

   private static final class Token {
      private Token() {
      }

      public Token(DefaultConstructorMarker marker) {
         this();
      }
   }
}
