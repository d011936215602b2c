package app.about;

import zi.a_2;

public final class ContentSupplierLambda implements a_2 {
   public final a_2 content;
   public ContentSupplierLambda(a_2 content) {
      this.content = content;
   }

   @Override
   public final Object b() {
      // Holds only the content callback, which is passed through unchanged on every call.
      return DebugDialogKt.runCallbackWrapper(content);
   }
}
