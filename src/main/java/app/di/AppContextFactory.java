/*
 * Factory that hands out the application Context from an AppModule. get delegates to the static
 * provideAppContext, which uses Dagger's checkNotNull to throw NullPointerException instead of
 * returning null.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppContextFactory(AppModule module) {
    this.module = module;
  }

  public static Context provideAppContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.getAppContext());
  }

  public static AppContextFactory create(AppModule module) {
    return new AppContextFactory(module);
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }
}
