/*
 * Stateless a_2 whose b returns AboutScreenKt.noOp() and captures nothing.
 */
package app.about;

import zi.a_2;

public final class VersionSupplierLambda implements a_2 {
   @Override
   public final Object b() {
      return AboutScreenKt.noOp();
   }
}
