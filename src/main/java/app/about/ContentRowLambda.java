package app.about;

import androidx.compose.runtime.m_2;

import zi.a_2;
import zi.l_2;
import zi.p_2;

/**
 * Captures every argument of showDebugDialogContentDefaults except composer and changed. flags is
 * forwarded as given, without any masking here.
 */
public final class ContentRowLambda implements p_2 {
   public final boolean enabled;
   public final boolean visible;
   public final l_2 onChange;
   public final a_2 content;
   public final int flags;
   public ContentRowLambda(boolean enabled, boolean visible, l_2 onChange, a_2 content, int flags) {
      this.enabled = enabled;
      this.visible = visible;
      this.onChange = onChange;
      this.content = content;
      this.flags = flags;
   }

   @Override
   public final Object r(Object composer, Object changed) {
      return DebugDialogKt.showDebugDialogContentDefaults(enabled, visible, onChange, content, flags, (m_2) composer, (Integer) changed);
   }
}
