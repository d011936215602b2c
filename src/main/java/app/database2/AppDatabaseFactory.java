package app.database2;

import android.content.Context;

import app.network.EventLogger;

/**
 * Each get() builds a new holder, and that holder replaces the static instance used by
 * exitOnDbError.
 */
public final class AppDatabaseFactory implements mg.d_2<AppDatabaseHolder> {
  private final ii.a_2<Context> contextProvider;

  private final ii.a_2<EventLogger> loggerProvider;

  public AppDatabaseFactory(ii.a_2<Context> contextProvider, ii.a_2<EventLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AppDatabaseHolder get() {
    // The context is resolved here. The logger provider is passed on unresolved.
    return newInstance(contextProvider.get(), loggerProvider);
  }

  public static AppDatabaseHolder newInstance(Context context,
      ii.a_2<EventLogger> loggerProvider) {
    return new AppDatabaseHolder(context, loggerProvider);
  }

  public static AppDatabaseFactory create( ii.a_2<Context> contextProvider,
      ii.a_2<EventLogger> loggerProvider) {
    return new AppDatabaseFactory(contextProvider, loggerProvider);
  }
}
