/*
 * Captures a SubscriptionUiState, a SubscriptionActions, an l_2 content value, an expanded flag,
 * titleRes and subtitleRes. r passes all of them, in constructor order, to
 * SubscriptionScreenKt.subscriptionContent.
 */
package app.subscription;

import zi.l_2;
import zi.p_2;

public final class ExpandableCardLambda implements p_2 {
  public final l_2 content;
  public final boolean expanded;
  public final SubscriptionUiState model;
  public final SubscriptionActions owner;
  public final int subtitleRes;
  public final int titleRes;

  public ExpandableCardLambda(SubscriptionUiState model, SubscriptionActions owner, l_2 content, boolean expanded, int titleRes, int subtitleRes) {
    this.model = model;
    this.owner = owner;
    this.content = content;
    this.expanded = expanded;
    this.titleRes = titleRes;
    this.subtitleRes = subtitleRes;
  }

  @Override
  public final Object r(Object composer, Object changed) {
    return SubscriptionScreenKt.subscriptionContent(this.model, this.owner, this.content, this.expanded, this.titleRes, this.subtitleRes, (androidx.compose.runtime.m_2) composer, (Integer) changed);
  }
}
