package app.di4;

import android.content.Context;

import app.obvetro.Flavorable;
import app.core.AppUtils;
import app.core.LicenseManager;

import fi.c_2;

/**
 * Provider for LaunchRouter that keeps no instance of its own: every get() builds a new router
 * from the current values of its four providers.
 */
public final class LaunchRouterFactory implements c_2<LaunchRouter> {
  private final c_2<Context> contextProvider;

  private final c_2<AppUtils> utilsProvider;

  private final c_2<LicenseManager> licenseUtilsProvider;

  private final c_2<Flavorable> flavorApiProvider;

  public LaunchRouterFactory(
      c_2<Context> contextProvider,
      c_2<AppUtils> utilsProvider,
      c_2<LicenseManager> licenseUtilsProvider,
      c_2<Flavorable> flavorApiProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.licenseUtilsProvider = licenseUtilsProvider;
    this.flavorApiProvider = flavorApiProvider;
  }

  @Override
  public LaunchRouter get() {
    // Resolves all four providers again on each call and returns a new LaunchRouter.
    return newInstance(contextProvider.get(), utilsProvider.get(), licenseUtilsProvider.get(), flavorApiProvider.get());
  }

  public static LaunchRouterFactory create(
      c_2<Context> contextProvider,
      c_2<AppUtils> utilsProvider,
      c_2<LicenseManager> licenseUtilsProvider,
      c_2<Flavorable> flavorApiProvider) {
    return new LaunchRouterFactory(contextProvider, utilsProvider, licenseUtilsProvider, flavorApiProvider);
  }

  /**
   * Builds a router from ready values instead of providers. Arguments go to the LaunchRouter
   * constructor in this same order.
   */
  public static LaunchRouter newInstance(Context context, AppUtils utils, LicenseManager licenseUtils,
      Flavorable flavorApi) {
    return new LaunchRouter(context, utils, licenseUtils, flavorApi);
  }
}
