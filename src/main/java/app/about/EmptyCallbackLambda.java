/*
 * Stateless Function0 returning ComposableSingletons.emptyContent(), remembered by debugDialogBody
 * as its no-op.
 */
package app.about;

import kotlin.jvm.functions.Function0;

public final class EmptyCallbackLambda implements Function0 {
   @Override
   public final Object invoke() {
      return ComposableSingletons.emptyContent();
   }
}
