/*
 * Builds a new FirebaseAnalyticsTracker for dependency injection; create wraps a Context provider
 * and newInstance constructs the tracker directly from a given Context.
 */
package app.analytics;

import android.content.Context;

import javax.inject.Provider;

public final class FirebaseAnalyticsTrackerFactory implements Provider<FirebaseAnalyticsTracker> {
  private final Provider<Context> contextProvider;

  public FirebaseAnalyticsTrackerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static FirebaseAnalyticsTrackerFactory create(Provider<Context> contextProvider) {
    return new FirebaseAnalyticsTrackerFactory(contextProvider);
  }

  public static FirebaseAnalyticsTracker newInstance(Context context) {
    return new FirebaseAnalyticsTracker(context);
  }

  @Override
  public FirebaseAnalyticsTracker get() {
    // Each call reads a fresh Context and builds a new tracker, so nothing is cached between
    // calls.
    return newInstance(contextProvider.get());
  }
}
