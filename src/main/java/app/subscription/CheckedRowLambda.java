/*
 * Holds the values for a checked row so r can pass them to
 * SubscriptionScreenKt.subsDialogUpdateEntry, with the composer cast to
 * androidx.compose.runtime.m_2 and changed cast to Integer.
 */
package app.subscription;

import zi.a_2;
import zi.p_2;

public final class CheckedRowLambda implements p_2 {
  public final boolean checked;
  public final int summaryRes;
  public final int tag;
  public final a_2 action;
  public final int titleRes;

  /**
   * Parameters arrive in the order r forwards them, which differs from the order the fields are
   * declared in.
   */
  public CheckedRowLambda(boolean checked, int titleRes, int summaryRes, a_2 action, int tag) {
    this.checked = checked;
    this.titleRes = titleRes;
    this.summaryRes = summaryRes;
    this.action = action;
    this.tag = tag;
  }

  @Override
  public final Object r(Object composer, Object changed) {
    return SubscriptionScreenKt.subsDialogUpdateEntry(this.checked, this.titleRes, this.summaryRes, this.action, this.tag, (androidx.compose.runtime.m_2) composer, (Integer) changed);
  }
}
