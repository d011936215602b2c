/*
 * Keeps an index for f, which casts its three arguments to a0.j_2, m_2 and Integer before calling
 * SubscriptionScreenKt.currentPlanCardContentEntry.
 */
package app.subscription;

import zi.q_2;

public final class IndexedContentLambda implements q_2 {
  public final int index;

  public IndexedContentLambda(int index) {
    this.index = index;
  }

  @Override
  public final Object f(Object scope, Object composer, Object changed) {
    return SubscriptionScreenKt.currentPlanCardContentEntry(this.index, (a0.j_2) scope, (androidx.compose.runtime.m_2) composer, (Integer) changed);
  }
}
