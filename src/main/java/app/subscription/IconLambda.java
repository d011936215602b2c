/*
 * Keeps one int, iconRes, and passes it from r to SubscriptionScreenKt.dialogTitleEntry together
 * with the cast composer and changed arguments.
 */
package app.subscription;

import zi.p_2;

public final class IconLambda implements p_2 {
  public final int iconRes;

  public IconLambda(int iconRes) {
    this.iconRes = iconRes;
  }

  @Override
  public final Object r(Object composer, Object changed) {
    return SubscriptionScreenKt.dialogTitleEntry(this.iconRes, (androidx.compose.runtime.m_2) composer, (Integer) changed);
  }
}
