/*
 * Pairs a SubscriptionActions with an int position. r passes both to
 * SubscriptionScreenKt.registrationButtonsEntry, plus the composer cast to m_2 and changed cast to
 * Integer.
 */
package app.subscription;

import zi.p_2;

public final class PositionedItemLambda implements p_2 {
  public final SubscriptionActions owner;
  public final int position;

  public PositionedItemLambda(SubscriptionActions owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final Object r(Object composer, Object changed) {
    return SubscriptionScreenKt.registrationButtonsEntry(this.owner, this.position, (androidx.compose.runtime.m_2) composer, (Integer) changed);
  }
}
