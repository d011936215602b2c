/*
 * Static setters, each writing one dependency field of a given ActivationViewModel. The parameter
 * type decides the target field, not the method name: setAnalytics stores the LicenseManager,
 * setScreenNavigator the InstallReferrerManager, and setLogger the AppUtils. Each call overwrites
 * whatever value the field held before.
 */
package app.registration;

import android.content.SharedPreferences;

import com.velrino.zonealarm.mobilesecurity.RegistrationManager;

import app.di4.LaunchRouter;
import app.obvetro.Flavorable;
import app.core.AppUtils;
import app.core.LicenseManager;
import app.locale.DynamicUrlProvider;

/**
 * No setter checks its arguments, so a null is stored as is. None of them reads another field, so
 * the eight setters can run in any order.
 */
public final class ActivationViewModelInjector {
    public static void setConsentRepository(ActivationViewModel activationViewModel, Flavorable flavorable) {
        activationViewModel.flavorable = flavorable;
    }

    public static void setScreenNavigator(ActivationViewModel activationViewModel, InstallReferrerManager installReferrerManager) {
        activationViewModel.installReferrerManager = installReferrerManager;
    }

    public static void setAnalytics(ActivationViewModel activationViewModel, LicenseManager licenseManager) {
        activationViewModel.licenseManager = licenseManager;
    }

    public static void setSessionManager(ActivationViewModel activationViewModel, LaunchRouter launchRouter) {
        activationViewModel.launchRouter = launchRouter;
    }

    public static void setAuthService(ActivationViewModel activationViewModel, RegistrationManager registrationManager) {
        activationViewModel.registrationManager = registrationManager;
    }

    public static void setPreferences(ActivationViewModel activationViewModel, SharedPreferences sharedPreferences) {
        activationViewModel.sharedPreferences = sharedPreferences;
    }

    public static void setDeviceInfo(ActivationViewModel activationViewModel, DynamicUrlProvider dynamicUrlProvider) {
        activationViewModel.dynamicUrlProvider = dynamicUrlProvider;
    }

    public static void setLogger(ActivationViewModel activationViewModel, AppUtils appUtils) {
        activationViewModel.appUtils = appUtils;
    }
}
