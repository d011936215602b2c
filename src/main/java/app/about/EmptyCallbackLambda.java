package app.about;

import zi.a_2;

public final class EmptyCallbackLambda implements a_2 {
   @Override
   public final Object b() {
      // Stateless; every b() call returns the result of emptyContent.
      return ComposableSingletons.emptyContent();
   }
}
