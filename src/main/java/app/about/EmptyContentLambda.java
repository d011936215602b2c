package app.about;

import zi.a_2;

public final class EmptyContentLambda implements a_2 {
   @Override
   public final Object b() {
      // Stateless forwarder; holds nothing between calls.
      return DebugDialogKt.noOpCallback();
   }
}
