/*
 * Stateless Function2 that casts its arguments and calls ComposableSingletons.debugDialogContent;
 * ComposableSingletons wraps one in debugDialogLambda.
 */
package app.about;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DebugDialogContentLambda implements Function2 {
   @Override
   public final Object invoke(Object composer, Object changed) {
      return ComposableSingletons.debugDialogContent((Composer) composer, (Integer) changed);
   }
}
