/*
 * Implements p_2 over a string and an int, forwarded with the m_2 composer and the Integer
 * argument to AboutScreenKt.showVersionText.
 */
package app.about;

import androidx.compose.runtime.m_2;

import zi.p_2;

public final class VersionTextLambda implements p_2 {
   public final String text;
   public final int count;
   public VersionTextLambda(String text, int count) {
      this.text = text;
      this.count = count;
   }

   @Override
   public final Object r(Object composer, Object changed) {
      return AboutScreenKt.showVersionText(text, count, (m_2) composer, (Integer) changed);
   }
}
