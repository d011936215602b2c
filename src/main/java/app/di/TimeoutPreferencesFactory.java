/*
 * Opens AppModule's second preference file through getTimeoutPreferences for the provided Context.
 * get resolves the Context on each call, and provideTimeoutPreferences throws NullPointerException
 * on a null result.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeoutPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public TimeoutPreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferences provideTimeoutPreferences(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getTimeoutPreferences(context));
  }

  public static TimeoutPreferencesFactory create(AppModule module,
                                                 Provider<Context> contextProvider) {
    return new TimeoutPreferencesFactory(module, contextProvider);
  }

  @Override
  public SharedPreferences get() {
    // Nothing is stored in this factory; each call goes back through AppModule with a newly
    // resolved Context.
    return provideTimeoutPreferences(module, contextProvider.get());
  }
}
