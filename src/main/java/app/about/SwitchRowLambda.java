package app.about;

import androidx.compose.runtime.m_2;

import zi.a_2;
import zi.p_2;

public final class SwitchRowLambda implements p_2 {
   public final a_2 content;
   public SwitchRowLambda(a_2 content) {
      this.content = content;
   }

   @Override
   public final Object r(Object composer, Object changed) {
      // Forwards the captured content to showDebugResetButton on every r() call.
      return DebugDialogKt.showDebugResetButton(content, (m_2) composer, (Integer) changed);
   }
}
