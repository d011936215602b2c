/*
 * Captures two l_2 slots, an enabled flag and the minWidth and maxWidth values for
 * SubscriptionScreenKt.subscriptionScreenUpdateEntry. r calls it with them plus the composer cast
 * to m_2 and changed cast to Integer.
 */
package app.subscription;

import zi.l_2;
import zi.p_2;

public final class TwoSlotRowLambda implements p_2 {
  public final boolean enabled;
  public final l_2 leading;
  public final int maxWidth;
  public final int minWidth;
  public final l_2 trailing;

  public TwoSlotRowLambda(l_2 leading, l_2 trailing, boolean enabled, int minWidth, int maxWidth) {
    this.leading = leading;
    this.trailing = trailing;
    this.enabled = enabled;
    this.minWidth = minWidth;
    this.maxWidth = maxWidth;
  }

  @Override
  public final Object r(Object composer, Object changed) {
    return SubscriptionScreenKt.subscriptionScreenUpdateEntry(this.leading, this.trailing, this.enabled, this.minWidth, this.maxWidth, (androidx.compose.runtime.m_2) composer, (Integer) changed);
  }
}
