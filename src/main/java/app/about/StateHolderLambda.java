/*
 * Implements a_2 over held callbacks and a d2_2; each b call passes both to
 * AboutScreenKt.updateVersionVisibility and returns its result.
 */
package app.about;

import androidx.compose.runtime.d2_2;

import zi.a_2;

public final class StateHolderLambda implements a_2 {
   public final AboutScreenCallbacks callbacks;
   public final d2_2 state;
   public StateHolderLambda(AboutScreenCallbacks callbacks, d2_2 state) {
      this.callbacks = callbacks;
      this.state = state;
   }

   @Override
   public final Object b() {
      return AboutScreenKt.updateVersionVisibility(callbacks, state);
   }
}
