/*
 * Function1 that captures a list, a Function1 and a MutableState. invoke casts its argument to
 * Integer and passes all four to DebugDialogKt.access$onItemSelected, so callers must supply an
 * Integer.
 */
package app.about;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListContentLambda implements Function1 {
   public final List items;
   public final Function1 onItem;
   public final MutableState state;
   public ListContentLambda(List items, Function1 onItem, MutableState state) {
      this.items = items;
      this.onItem = onItem;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      return DebugDialogKt.access$onItemSelected(items, onItem, state, (Integer) value);
   }
}
