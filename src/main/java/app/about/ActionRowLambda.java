package app.about;

import androidx.compose.runtime.m_2;

import zi.a_2;
import zi.l_2;
import zi.p_2;

/**
 * Same captured fields as ContentRowLambda but without flags. It forwards to
 * showDebugContentAction instead.
 */
public final class ActionRowLambda implements p_2 {
   public final boolean enabled;
   public final boolean visible;
   public final l_2 onChange;
   public final a_2 content;
   public ActionRowLambda(boolean enabled, boolean visible, l_2 onChange, a_2 content) {
      this.enabled = enabled;
      this.visible = visible;
      this.onChange = onChange;
      this.content = content;
   }

   @Override
   public final Object r(Object composer, Object changed) {
      return DebugDialogKt.showDebugContentAction(enabled, visible, onChange, content,
              (m_2) composer, (Integer) changed);
   }
}
