/*
 * Captures a String and an int size, which r forwards unchanged to
 * SubscriptionScreenKt.subscriptionCurrentPlanEntry along with the cast composer and changed
 * values.
 */
package app.subscription;

import zi.p_2;

public final class LabelLambda implements p_2 {
  public final String text;
  public final int size;

  public LabelLambda(String text, int size) {
    this.text = text;
    this.size = size;
  }

  @Override
  public final Object r(Object composer, Object changed) {
    return SubscriptionScreenKt.subscriptionCurrentPlanEntry(this.text, this.size, (androidx.compose.runtime.m_2) composer, (Integer) changed);
  }
}
