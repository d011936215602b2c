/*
 * No-argument function holding two Function0 values; invoke passes leading then trailing to
 * DebugDialogKt.access$onConfirmClick and returns its result.
 */
package app.about;

import kotlin.jvm.functions.Function0;

public final class ButtonPairLambda implements Function0 {
   public final Function0 leading;
   public final Function0 trailing;
   public ButtonPairLambda(Function0 leading, Function0 trailing) {
      this.leading = leading;
      this.trailing = trailing;
   }

   @Override
   public final Object invoke() {
      return DebugDialogKt.access$onConfirmClick(leading, trailing);
   }
}
