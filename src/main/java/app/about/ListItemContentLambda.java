/*
 * Implements p_2 over a fixed AboutScreenState, callbacks and int, passing them with the m_2
 * composer and the Integer argument to AboutScreenKt.showAboutContent. The state is captured once,
 * so a newer state needs a new instance.
 */
package app.about;

import androidx.compose.runtime.m_2;

import zi.p_2;

public final class ListItemContentLambda implements p_2 {
   public final AboutScreenState state;
   public final AboutScreenCallbacks callbacks;
   public final int index;
   public ListItemContentLambda(AboutScreenState state, AboutScreenCallbacks callbacks, int index) {
      this.state = state;
      this.callbacks = callbacks;
      this.index = index;
   }

   @Override
   public final Object r(Object composer, Object changed) {
      return AboutScreenKt.showAboutContent(state, callbacks, index, (m_2) composer, (Integer) changed);
   }
}
