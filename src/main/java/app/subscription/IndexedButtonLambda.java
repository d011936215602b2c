/*
 * Pairs a SubscriptionActions with an int index so r can call
 * SubscriptionScreenKt.restoreSubscriptionEntry with both, plus the composer cast to m_2 and
 * changed cast to Integer.
 */
package app.subscription;

import zi.p_2;

public final class IndexedButtonLambda implements p_2 {
  public final SubscriptionActions owner;
  public final int index;

  public IndexedButtonLambda(SubscriptionActions owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public final Object r(Object composer, Object changed) {
    return SubscriptionScreenKt.restoreSubscriptionEntry(this.owner, this.index, (androidx.compose.runtime.m_2) composer, (Integer) changed);
  }
}
