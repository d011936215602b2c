/*
 * Implements p_2 by holding a string and an int and forwarding them, with the m_2 composer and the
 * Integer argument, to AboutScreenKt.showLabelText.
 */
package app.about;

import androidx.compose.runtime.m_2;

import zi.p_2;

public final class LabelTextLambda implements p_2 {
   public final String text;
   public final int count;
   public LabelTextLambda(String text, int count) {
      this.text = text;
      this.count = count;
   }

   @Override
   public final Object r(Object composer, Object changed) {
      return AboutScreenKt.showLabelText(text, count, (m_2) composer, (Integer) changed);
   }
}
