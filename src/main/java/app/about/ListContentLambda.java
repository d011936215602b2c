package app.about;

import androidx.compose.runtime.d2_2;

import java.util.List;

import zi.l_2;

public final class ListContentLambda implements l_2 {
   public final List items;
   public final l_2 onItem;
   public final d2_2 state;
   public ListContentLambda(List items, l_2 onItem, d2_2 state) {
      this.items = items;
      this.onItem = onItem;
      this.state = state;
   }

   @Override
   public final Object i(Object value) {
      // value is unboxed to an Integer index. A non-Integer throws ClassCastException.
      return DebugDialogKt.handleRadioButtonClick(items, onItem, state, (Integer) value);
   }
}
