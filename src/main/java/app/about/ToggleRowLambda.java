/*
 * Implements p_2 over a boolean, an a_2 and an int. r casts its arguments to m_2 and Integer and
 * forwards everything to AboutScreenKt.showAboutHeader in that order.
 */
package app.about;

import androidx.compose.runtime.m_2;

import zi.a_2;
import zi.p_2;

public final class ToggleRowLambda implements p_2 {
   public final boolean enabled;
   public final a_2 content;
   public final int index;
   public ToggleRowLambda(boolean enabled, a_2 content, int index) {
      this.enabled = enabled;
      this.content = content;
      this.index = index;
   }

   @Override
   public final Object r(Object composer, Object changed) {
      return AboutScreenKt.showAboutHeader(enabled, content, index, (m_2) composer, (Integer) changed);
   }
}
