/*
 * Implements a_2; b passes the held d2_2 to AboutScreenKt.resetFlag and returns what that call
 * returns.
 */
package app.about;

import androidx.compose.runtime.d2_2;

import zi.a_2;

public final class StateValueLambda implements a_2 {
   public final d2_2 state;
   public StateValueLambda(d2_2 state) {
      this.state = state;
   }

   @Override
   public final Object b() {
      return AboutScreenKt.resetFlag(state);
   }
}
