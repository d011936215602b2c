/*
 * Keeps one a2.d_2 item and passes it from r to SubscriptionScreenKt.dialogIconEntry together with
 * the cast composer and changed arguments.
 */
package app.subscription;

import zi.p_2;

public final class ItemContentLambda implements p_2 {
  public final a2.d_2 item;

  public ItemContentLambda(a2.d_2 item) {
    this.item = item;
  }

  @Override
  public final Object r(Object composer, Object changed) {
    return SubscriptionScreenKt.dialogIconEntry(this.item, (androidx.compose.runtime.m_2) composer, (Integer) changed);
  }
}
