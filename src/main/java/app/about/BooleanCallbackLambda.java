package app.about;

import zi.l_2;

public final class BooleanCallbackLambda implements l_2 {
   @Override
   public final Object i(Object value) {
      // Unboxing a null value throws NullPointerException before booleanContent runs.
      return ComposableSingletons.booleanContent((Boolean)
              value);
   }
}
