/*
 * Captures a SubscriptionActions and an Activity so that the argument-free b() can call
 * SubscriptionScreenKt.startTrialEntry with both and return its result.
 */
package app.subscription;

import android.app.Activity;

import zi.a_2;

public final class ActivityActionLambda implements a_2 {
  public final SubscriptionActions owner;
  public final Activity activity;

  public ActivityActionLambda(SubscriptionActions owner, Activity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final Object b() {
    return SubscriptionScreenKt.startTrialEntry(this.owner, this.activity);
  }
}
