/*
 * Function2 that stores seven values and, on each invoke, passes them in order with the cast
 * composer and changed argument to DebugDialogKt.access$restartDebugDialog.
 */
package app.about;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The seven captured values are passed to showDebugDialog in constructor order. leading, trailing
 * and action share type Function0, so swapping them compiles silently.
 */
public final class SettingsRowLambda implements Function2 {
   public final boolean enabled;
   public final boolean visible;
   public final Function0 leading;
   public final Function1 onChange;
   public final Function0 trailing;
   public final Function0 action;
   public final int flags;
   /**
    * Stores references only, so the function objects stay shared with whoever built this instance.
    */
   public SettingsRowLambda(boolean enabled, boolean visible, Function0 leading, Function1
           onChange, Function0 trailing, Function0 action, int flags) {
      this.enabled = enabled;
      this.visible = visible;
      this.leading = leading;
      this.onChange = onChange;
      this.trailing = trailing;
      this.action = action;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The casts throw ClassCastException unless the caller passes a Composer and an Integer.
      return DebugDialogKt.access$restartDebugDialog(enabled, visible, leading, onChange, trailing, action,
              flags, (Composer) composer, (Integer) changed);
   }
}
