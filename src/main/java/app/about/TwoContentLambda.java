/*
 * Function2 holding two Function0 values; invoke passes first, then second, then the cast composer
 * and Integer to DebugDialogKt.access$confirmButton. Swapping first and second still compiles.
 */
package app.about;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TwoContentLambda implements Function2 {
   public final Function0 first;
   public final Function0 second;
   public TwoContentLambda(Function0 first, Function0 second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return DebugDialogKt.access$confirmButton(first, second, (Composer) composer, (Integer) changed);
   }
}
