/*
 * Captures a String label and an int level, which r forwards to
 * SubscriptionScreenKt.trialCardEntry with the cast composer and changed arguments.
 */
package app.subscription;

import zi.p_2;

public final class SubtitleLambda implements p_2 {
  public final String label;
  public final int level;

  public SubtitleLambda(String label, int level) {
    this.label = label;
    this.level = level;
  }

  @Override
  public final Object r(Object composer, Object changed) {
    return SubscriptionScreenKt.trialCardEntry(this.label, this.level, (androidx.compose.runtime.m_2) composer, (Integer) changed);
  }
}
