package com.gallarix.sdk.callbacks;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds AppProtectBroadcastDispatcher (package-private constructor) from the context provider.
 */
public final class AppProtectBroadcastDispatcher_Factory implements Factory<AppProtectBroadcastDispatcher> {
  private final Provider<Context> contextProvider;

  public AppProtectBroadcastDispatcher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppProtectBroadcastDispatcher get() {
    return new AppProtectBroadcastDispatcher(contextProvider.get());
  }

  public static AppProtectBroadcastDispatcher_Factory create(Provider<Context> contextProvider) {
    return new AppProtectBroadcastDispatcher_Factory(contextProvider);
  }
}
