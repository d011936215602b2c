/*
 * Wraps an a_2 value so r can pass it to SubscriptionScreenKt.dialogConfirmButtonEntry together
 * with the cast composer and changed arguments.
 */
package app.subscription;

import zi.a_2;
import zi.p_2;

public final class ProviderContentLambda implements p_2 {
  public final a_2 provider;

  public ProviderContentLambda(a_2 provider) {
    this.provider = provider;
  }

  @Override
  public final Object r(Object composer, Object changed) {
    return SubscriptionScreenKt.dialogConfirmButtonEntry(this.provider, (androidx.compose.runtime.m_2) composer, (Integer) changed);
  }
}
