/*
 * Composable function object that captures two booleans, a Function1 and a Function0. On each
 * invoke it forwards them, followed by the composer and changed arguments, to
 * DebugDialogKt.access$dialogText.
 */
package app.about;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambda implements Function2 {
   public final boolean enabled;
   public final boolean visible;
   public final Function1 onChange;
   public final Function0 content;
   public ActionRowLambda(boolean enabled, boolean visible, Function1 onChange, Function0 content) {
      this.enabled = enabled;
      this.visible = visible;
      this.onChange = onChange;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The casts throw ClassCastException unless the caller passes a Composer and an Integer.
      return DebugDialogKt.access$dialogText(enabled, visible, onChange, content,
              (Composer) composer, (Integer) changed);
   }
}
