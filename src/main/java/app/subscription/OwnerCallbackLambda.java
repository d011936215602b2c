/*
 * Implements the void method a by handing the captured SubscriptionActions and the k_2 receiver to
 * SubscriptionScreenKt.onRestoreResultEntry.
 */
package app.subscription;

import x2.k_2;
import x2.l_2;

public final class OwnerCallbackLambda implements l_2 {
  public final SubscriptionActions owner;

  public OwnerCallbackLambda(SubscriptionActions owner) {
    this.owner = owner;
  }

  @Override
  public final void a(k_2 receiver) {
    SubscriptionScreenKt.onRestoreResultEntry(this.owner, receiver);
  }
}
