/*
 * Dagger factory for LocaleProvider: get pulls a Context from the provider on each call and
 * returns a new LocaleProvider, so nothing is cached. The static methods create either object
 * without a factory instance.
 */
package app.core2;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocaleProviderFactory implements Factory<LocaleProvider> {
  private final Provider<Context> contextProvider;

  public LocaleProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleProvider get() {
    return createLocaleProvider(contextProvider.get());
  }

  public static LocaleProvider createLocaleProvider(Context context) {
    return new LocaleProvider(context);
  }

  public static LocaleProviderFactory create(Provider<Context> contextProvider) {
    return new LocaleProviderFactory(contextProvider);
  }
}
