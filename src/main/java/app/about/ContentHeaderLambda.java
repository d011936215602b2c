package app.about;

import zi.a_2;

public final class ContentHeaderLambda implements a_2 {
   public final a_2 content;
   public ContentHeaderLambda(a_2 content) {
      this.content = content;
   }

   @Override
   public final Object b() {
      // Forwards the captured content callback on every b() call.
      return DebugDialogKt.runCallback(content);
   }
}
