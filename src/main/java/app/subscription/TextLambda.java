/*
 * Keeps one int, textRes, which r passes to SubscriptionScreenKt.dialogTextEntry with the cast
 * composer and changed arguments.
 */
package app.subscription;

import zi.p_2;

public final class TextLambda implements p_2 {
  public final int textRes;

  public TextLambda(int textRes) {
    this.textRes = textRes;
  }

  @Override
  public final Object r(Object composer, Object changed) {
    return SubscriptionScreenKt.dialogTextEntry(this.textRes, (androidx.compose.runtime.m_2) composer, (Integer) changed);
  }
}
