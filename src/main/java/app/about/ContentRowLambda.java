/*
 * Function2 that captures two booleans, a Function1, a Function0 and an int. On each invoke it
 * replays them with the supplied composer into DebugDialogKt.access$restartDebugDialogContent.
 */
package app.about;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentRowLambda implements Function2 {
   public final boolean enabled;
   public final boolean visible;
   public final Function1 onChange;
   public final Function0 content;
   public final int flags;
   public ContentRowLambda(boolean enabled, boolean visible, Function1 onChange, Function0 content, int flags) {
      this.enabled = enabled;
      this.visible = visible;
      this.onChange = onChange;
      this.content = content;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // flags is passed exactly as captured, so every call sees the value fixed at construction;
      // the other two arguments must be a Composer and an Integer, or the casts throw.
      return DebugDialogKt.access$restartDebugDialogContent(enabled, visible, onChange, content, flags, (Composer) composer, (Integer) changed);
   }
}
