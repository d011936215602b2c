/*
 * Implements l_2; i casts its argument to Boolean and passes it, with the held callbacks, to
 * AboutScreenKt.setAboutFlag.
 */
package app.about;

import zi.l_2;

public final class BooleanStateLambda implements l_2 {
   public final AboutScreenCallbacks callbacks;
   public BooleanStateLambda(AboutScreenCallbacks callbacks) {
      this.callbacks = callbacks;
   }

   @Override
   public final Object i(Object value) {
      return AboutScreenKt.setAboutFlag(callbacks, (Boolean) value);
   }
}
