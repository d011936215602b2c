package app.about;

import androidx.compose.runtime.m_2;

import zi.a_2;
import zi.p_2;

/**
 * Keeps the two callbacks in order. first and second are passed positionally, so swapping them
 * swaps the actions.
 */
public final class TwoContentLambda implements p_2 {
   public final a_2 first;
   public final a_2 second;
   public TwoContentLambda(a_2 first, a_2 second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object r(Object composer, Object changed) {
      return DebugDialogKt.showDebugConfirmActions(first, second, (m_2) composer, (Integer) changed);
   }
}
