/*
 * Function0 binding a Function1 to one int, passed together to
 * DebugDialogKt.access$onRadioButtonClick on each invoke, in the same shape as ContentValueLambda.
 */
package app.about;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueContentLambda implements Function0 {
   public final Function1 onChange;
   public final int index;
   public ValueContentLambda(Function1 onChange, int index) {
      this.onChange = onChange;
      this.index = index;
   }

   @Override
   public final Object invoke() {
      return DebugDialogKt.access$onRadioButtonClick(onChange, index);
   }
}
