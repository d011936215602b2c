/*
 * Stateless; b() returns whatever SubscriptionScreenKt.unitValueEntry returns.
 */
package app.subscription;

import zi.a_2;

public final class EmptyContentLambda implements a_2 {
  @Override
  public final Object b() {
    return SubscriptionScreenKt.unitValueEntry();
  }
}
