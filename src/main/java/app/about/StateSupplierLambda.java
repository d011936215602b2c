/*
 * Implements a_2 by calling AboutScreenKt.invokeRefresh with the held AboutScreenCallbacks on
 * every b call.
 */
package app.about;

import zi.a_2;

public final class StateSupplierLambda implements a_2 {
   public final AboutScreenCallbacks callbacks;
   public StateSupplierLambda(AboutScreenCallbacks callbacks) {
      this.callbacks = callbacks;
   }

   @Override
   public final Object b() {
      return AboutScreenKt.invokeRefresh(callbacks);
   }
}
