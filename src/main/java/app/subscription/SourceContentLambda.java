/*
 * Captures a SubscriptionViewModel so the argument-free b() can return the result of
 * SubscriptionScreenKt.startViewModelEntry on it.
 */
package app.subscription;

import zi.a_2;

public final class SourceContentLambda implements a_2 {
  public final SubscriptionViewModel source;

  public SourceContentLambda(SubscriptionViewModel source) {
    this.source = source;
  }

  @Override
  public final Object b() {
    return SubscriptionScreenKt.startViewModelEntry(this.source);
  }
}
