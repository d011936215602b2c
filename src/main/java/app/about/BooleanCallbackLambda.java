/*
 * Stateless Function1 that casts its argument to Boolean and returns
 * ComposableSingletons.booleanContent, which yields Unit.
 */
package app.about;

import kotlin.jvm.functions.Function1;

public final class BooleanCallbackLambda implements Function1 {
   @Override
   public final Object invoke(Object value) {
      return ComposableSingletons.booleanContent((Boolean)
              value);
   }
}
