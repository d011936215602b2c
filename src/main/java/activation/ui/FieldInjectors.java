/*
 * Static setters that write collaborators straight into fields of an ActivationCodeViewModel, one
 * field per method. Nothing is checked or ordered: a null argument is stored as is, a repeated
 * call overwrites the earlier value, and a field read before its setter runs holds whatever the
 * view model already had.
 */
package activation.ui;

import android.content.SharedPreferences;

import app.registration.InstallReferrerManager;
import app.locale.DeviceLocale;
import app.locale.DynamicUrlProvider;
import app.account.signup.LicenseActivationClient;

import com.velrino.zonealarm.mobilesecurity.RegistrationManager;

public final class FieldInjectors {

    public static void injectLicenseRestClientUsage(
            ActivationCodeViewModel activationCodeViewModel, LicenseActivationClient licenseActivationClient) {
        // The LicenseActivationClient is stored in the field named licenseRestClientUsage.
        activationCodeViewModel.licenseRestClientUsage = licenseActivationClient;
    }

    public static void injectInstallReferrerManager(
            ActivationCodeViewModel activationCodeViewModel, InstallReferrerManager installReferrerManager) {
        activationCodeViewModel.installReferrerManager = installReferrerManager;
    }

    public static void injectRegistrationManager(
            ActivationCodeViewModel activationCodeViewModel, RegistrationManager registrationManager) {
        activationCodeViewModel.registrationManager = registrationManager;
    }

    public static void injectSharedPreferences(
            ActivationCodeViewModel activationCodeViewModel, SharedPreferences sharedPreferences) {
        // Whatever SharedPreferences instance is passed becomes the one the view model reads and
        // writes through this field.
        activationCodeViewModel.sharedPreferences = sharedPreferences;
    }

    public static void injectUserUrlProvider(
            ActivationCodeViewModel activationCodeViewModel, DynamicUrlProvider dynamicUrlProvider) {
        activationCodeViewModel.userUrlProvider = dynamicUrlProvider;
    }

    public static void injectZaLocalizationUtils(ActivationCodeViewModel activationCodeViewModel, DeviceLocale deviceLocale) {
        // The DeviceLocale is stored in the field named zaLocalizationUtils.
        activationCodeViewModel.zaLocalizationUtils = deviceLocale;
    }
}
