/*
 * Function0 holding another Function0, which it hands to DebugDialogKt.access$onCodeRegButtonClick
 * on invoke, returning that call's result.
 */
package app.about;

import kotlin.jvm.functions.Function0;

public final class ContentSupplierLambda implements Function0 {
   public final Function0 content;
   public ContentSupplierLambda(Function0 content) {
      this.content = content;
   }

   @Override
   public final Object invoke() {
      return DebugDialogKt.access$onCodeRegButtonClick(content);
   }
}
