/*
 * Function2 holding one Function0; invoke casts the composer and changed arguments and calls
 * DebugDialogKt.access$dismissButton with the held function first.
 */
package app.about;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchRowLambda implements Function2 {
   public final Function0 content;
   public SwitchRowLambda(Function0 content) {
      this.content = content;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return DebugDialogKt.access$dismissButton(content, (Composer) composer, (Integer) changed);
   }
}
