package app.about;

import androidx.compose.runtime.m_2;

import zi.a_2;
import zi.l_2;
import zi.p_2;

/**
 * The seven captured values are passed to showDebugDialog in constructor order. leading, trailing
 * and action share type a_2, so swapping them compiles silently.
 */
public final class SettingsRowLambda implements p_2 {
   public final boolean enabled;
   public final boolean visible;
   public final a_2 leading;
   public final l_2 onChange;
   public final a_2 trailing;
   public final a_2 action;
   public final int flags;
   public SettingsRowLambda(boolean enabled, boolean visible, a_2 leading, l_2
           onChange, a_2 trailing, a_2 action, int flags) {
      this.enabled = enabled;
      this.visible = visible;
      this.leading = leading;
      this.onChange = onChange;
      this.trailing = trailing;
      this.action = action;
      this.flags = flags;
   }

   @Override
   public final Object r(Object composer, Object changed) {
      return DebugDialogKt.showDebugDialog(enabled, visible, leading, onChange, trailing, action,
              flags, (m_2) composer, (Integer) changed);
   }
}
