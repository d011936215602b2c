package app.about;

import zi.a_2;
import zi.l_2;

public final class ContentValueLambda implements a_2 {
   public final l_2 onChange;
   public final int index;
   public ContentValueLambda(l_2 onChange, int index) {
      this.onChange = onChange;
      this.index = index;
   }

   @Override
   public final Object b() {
      // Calls notifyIndexAt with the index fixed at construction.
      return DebugDialogKt.notifyIndexAt(onChange, index);
   }
}
