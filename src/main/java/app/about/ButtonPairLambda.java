package app.about;

import zi.a_2;

public final class ButtonPairLambda implements a_2 {
   public final a_2 leading;
   public final a_2 trailing;
   public ButtonPairLambda(a_2 leading, a_2 trailing) {
      this.leading = leading;
      this.trailing = trailing;
   }

   @Override
   public final Object b() {
      // leading is passed first and trailing second, so their order is kept.
      return DebugDialogKt.runBothCallbacks(leading, trailing);
   }
}
