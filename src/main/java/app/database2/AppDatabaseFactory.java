/*
 * Builds AppDatabaseHolder objects for Dagger. get() resolves the Context at once but passes the
 * EventLogger provider on unresolved, and create and newInstance are the static entry points the
 * generated graph calls.
 */
package app.database2;

import android.content.Context;

import app.network.EventLogger;

public final class AppDatabaseFactory implements dagger.internal.Factory<AppDatabaseHolder> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<EventLogger> loggerProvider;

  public AppDatabaseFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<EventLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AppDatabaseHolder get() {
    // The holder keeps the provider, so an EventLogger is obtained only when the holder logs an
    // exception.
    return newInstance(contextProvider.get(), loggerProvider);
  }

  public static AppDatabaseHolder newInstance(Context context,
      javax.inject.Provider<EventLogger> loggerProvider) {
    return new AppDatabaseHolder(context, loggerProvider);
  }

  public static AppDatabaseFactory create( javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<EventLogger> loggerProvider) {
    return new AppDatabaseFactory(contextProvider, loggerProvider);
  }
}
