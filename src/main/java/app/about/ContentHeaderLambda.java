/*
 * Function0 that keeps one Function0 and, on invoke, passes it to
 * DebugDialogKt.access$onDismissClick, returning that result.
 */
package app.about;

import kotlin.jvm.functions.Function0;

public final class ContentHeaderLambda implements Function0 {
   public final Function0 content;
   public ContentHeaderLambda(Function0 content) {
      this.content = content;
   }

   @Override
   public final Object invoke() {
      return DebugDialogKt.access$onDismissClick(content);
   }
}
