/*
 * Implements p_2 by capturing an a_2 and two ints. r casts the composer argument to m_2 and the
 * second argument to Integer, then calls AboutScreenKt.showAboutScreen with the captured values
 * first.
 */
package app.about;

import androidx.compose.runtime.m_2;

import zi.a_2;
import zi.p_2;

public final class LabelRowLambda implements p_2 {
   public final a_2 content;
   public final int left;
   public final int right;
   public LabelRowLambda(a_2 content, int left, int right) {
      this.content = content;
      this.left = left;
      this.right = right;
   }

   @Override
   public final Object r(Object composer, Object changed) {
      return AboutScreenKt.showAboutScreen(content, left, right, (m_2) composer, (Integer) changed);
   }
}
