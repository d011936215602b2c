/*
 * Keeps a route String for f, which casts scope, composer and changed to a0.j_2, m_2 and Integer
 * before calling SubscriptionScreenKt.trialCardContentEntry.
 */
package app.subscription;

import zi.q_2;

public final class RouteLambda implements q_2 {
  public final String route;

  public RouteLambda(String route) {
    this.route = route;
  }

  @Override
  public final Object f(Object scope, Object composer, Object changed) {
    return SubscriptionScreenKt.trialCardContentEntry(this.route, (a0.j_2) scope, (androidx.compose.runtime.m_2) composer, (Integer) changed);
  }
}
