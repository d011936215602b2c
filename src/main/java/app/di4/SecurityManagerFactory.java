/*
 * Dagger factory for RegistrationManager. get asks each of the four providers for its value in
 * turn and passes the results to newInstance, which calls the RegistrationManager constructor.
 * create only wraps the providers. No instance is kept, so every get builds a new manager.
 */
package app.di4;

import app.account.signup.LicenseActivationClient;
import app.core.LicenseManager;
import app.net.LicenseFetcher;
import app.registration.InstallReferrerManager;

import com.velrino.zonealarm.mobilesecurity.RegistrationManager;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SecurityManagerFactory implements Factory<RegistrationManager> {
  /**
   * Field names such as dataStore, repository and eventTracker do not match their types. Only the
   * parameter order of newInstance decides where each value goes.
   */
  private final Provider<LicenseManager> licenseUtilsProvider;

  private final Provider<LicenseActivationClient> dataStoreProvider;

  private final Provider<LicenseFetcher> repositoryProvider;

  private final Provider<InstallReferrerManager> eventTrackerProvider;

  public SecurityManagerFactory(
      Provider<LicenseManager> licenseUtilsProvider,
      Provider<LicenseActivationClient> dataStoreProvider,
      Provider<LicenseFetcher> repositoryProvider,
      Provider<InstallReferrerManager> eventTrackerProvider) {
    this.licenseUtilsProvider = licenseUtilsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public RegistrationManager get() {
    // Java evaluates these arguments left to right, so the providers are queried in declaration
    // order, and any side effects of their get methods happen in that order.
    return newInstance(licenseUtilsProvider.get(), dataStoreProvider.get(), repositoryProvider.get(), eventTrackerProvider.get());
  }

  public static SecurityManagerFactory create(
      Provider<LicenseManager> licenseUtilsProvider,
      Provider<LicenseActivationClient> dataStoreProvider,
      Provider<LicenseFetcher> repositoryProvider,
      Provider<InstallReferrerManager> eventTrackerProvider) {
    return new SecurityManagerFactory(licenseUtilsProvider, dataStoreProvider, repositoryProvider, eventTrackerProvider);
  }

  public static RegistrationManager newInstance(LicenseManager licenseUtils,
      LicenseActivationClient dataStore, LicenseFetcher repository,
      InstallReferrerManager eventTracker) {
    // The argument order follows the RegistrationManager constructor: LicenseManager,
    // LicenseActivationClient, LicenseFetcher, InstallReferrerManager.
    return new RegistrationManager(licenseUtils, dataStore, repository, eventTracker);
  }
}
