/*
 * Dagger factory for LaunchRouter. get calls each of the four providers and builds a new router
 * every time, keeping no instance. create only wraps the providers, and newInstance builds a
 * router directly from ready values.
 */
package app.di4;

import android.content.Context;

import app.obvetro.Flavorable;
import app.core.AppUtils;
import app.core.LicenseManager;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class LaunchRouterFactory implements Factory<LaunchRouter> {
  private final Provider<Context> contextProvider;

  private final Provider<AppUtils> utilsProvider;

  private final Provider<LicenseManager> licenseUtilsProvider;

  private final Provider<Flavorable> flavorApiProvider;

  public LaunchRouterFactory(
      Provider<Context> contextProvider,
      Provider<AppUtils> utilsProvider,
      Provider<LicenseManager> licenseUtilsProvider,
      Provider<Flavorable> flavorApiProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.licenseUtilsProvider = licenseUtilsProvider;
    this.flavorApiProvider = flavorApiProvider;
  }

  @Override
  public LaunchRouter get() {
    // Provider values are passed in newInstance's parameter order: context, utils, licenseUtils,
    // flavorApi. All four types differ, so a swapped argument fails to compile.
    return newInstance(contextProvider.get(), utilsProvider.get(), licenseUtilsProvider.get(), flavorApiProvider.get());
  }

  public static LaunchRouterFactory create(
      Provider<Context> contextProvider,
      Provider<AppUtils> utilsProvider,
      Provider<LicenseManager> licenseUtilsProvider,
      Provider<Flavorable> flavorApiProvider) {
    return new LaunchRouterFactory(contextProvider, utilsProvider, licenseUtilsProvider, flavorApiProvider);
  }

  /**
   * Arguments go straight to the LaunchRouter constructor, which throws on any null through
   * checkNotNullParameter.
   */
  public static LaunchRouter newInstance(Context context, AppUtils utils, LicenseManager licenseUtils,
      Flavorable flavorApi) {
    return new LaunchRouter(context, utils, licenseUtils, flavorApi);
  }
}
