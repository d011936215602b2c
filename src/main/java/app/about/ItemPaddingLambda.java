/*
 * Implements l_2; i casts its argument to e_2 and passes it, with the held a_2, to
 * AboutScreenKt.HeaderClickHandler.onPointerTap.
 */
package app.about;

import u1.e_2;

import zi.a_2;
import zi.l_2;

public final class ItemPaddingLambda implements l_2 {
   public final a_2 content;
   public ItemPaddingLambda(a_2 content) {
      this.content = content;
   }

   @Override
   public final Object i(Object value) {
      return AboutScreenKt.HeaderClickHandler.onPointerTap(content, (e_2) value);
   }
}
