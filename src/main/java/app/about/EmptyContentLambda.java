/*
 * Stateless Function0 whose invoke returns DebugDialogKt.access$onDismissRequest() and captures
 * nothing.
 */
package app.about;

import kotlin.jvm.functions.Function0;

public final class EmptyContentLambda implements Function0 {
   @Override
   public final Object invoke() {
      return DebugDialogKt.access$onDismissRequest();
   }
}
