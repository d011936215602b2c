package app.di4;

import app.account.signup.LicenseActivationClient;
import app.core.LicenseManager;
import app.net.LicenseFetcher;
import app.registration.InstallReferrerManager;

import com.velrino.zonealarm.mobilesecurity.RegistrationManager;

import fi.c_2;

/**
 * Provider that builds a new RegistrationManager on every get(). Field names do not follow the
 * types: dataStoreProvider supplies LicenseActivationClient, repositoryProvider supplies
 * LicenseFetcher, and eventTrackerProvider supplies InstallReferrerManager.
 */
public final class SecurityManagerFactory implements c_2<RegistrationManager> {
  private final c_2<LicenseManager> licenseUtilsProvider;

  private final c_2<LicenseActivationClient> dataStoreProvider;

  private final c_2<LicenseFetcher> repositoryProvider;

  private final c_2<InstallReferrerManager> eventTrackerProvider;

  public SecurityManagerFactory(
      c_2<LicenseManager> licenseUtilsProvider,
      c_2<LicenseActivationClient> dataStoreProvider,
      c_2<LicenseFetcher> repositoryProvider,
      c_2<InstallReferrerManager> eventTrackerProvider) {
    this.licenseUtilsProvider = licenseUtilsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public RegistrationManager get() {
    // Resolves all four providers again on each call, so nothing is cached here.
    return newInstance(licenseUtilsProvider.get(), dataStoreProvider.get(), repositoryProvider.get(), eventTrackerProvider.get());
  }

  public static SecurityManagerFactory create(
      c_2<LicenseManager> licenseUtilsProvider,
      c_2<LicenseActivationClient> dataStoreProvider,
      c_2<LicenseFetcher> repositoryProvider,
      c_2<InstallReferrerManager> eventTrackerProvider) {
    return new SecurityManagerFactory(licenseUtilsProvider, dataStoreProvider, repositoryProvider, eventTrackerProvider);
  }

  /**
   * Argument order must stay in step with the RegistrationManager constructor call below.
   */
  public static RegistrationManager newInstance(LicenseManager licenseUtils,
      LicenseActivationClient dataStore, LicenseFetcher repository,
      InstallReferrerManager eventTracker) {
    return new RegistrationManager(licenseUtils, dataStore, repository, eventTracker);
  }
}
