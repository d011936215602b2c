/*
 * Static setters that place a LicenseActivationClient, a ConnectivityChecker and an AppUtils
 * directly into an EmailRegistrationViewModel's fields. Each one only assigns, without checks, so
 * the view model holds exactly what is passed, including null.
 */
package registration.email;

import network2.ConnectivityChecker;

import app.account.signup.LicenseActivationClient;

import app.core.AppUtils;

// Field setters used for dependency injection
public final class RegistrationStateSetters {

    public static void injectLicenseActivationClient(EmailRegistrationViewModel viewModel, LicenseActivationClient licenseActivationClient) {
        viewModel.licenseActivationClient = licenseActivationClient;
    }

    public static void injectConnectivityChecker(EmailRegistrationViewModel viewModel, ConnectivityChecker connectivityChecker) {
        viewModel.connectivityChecker = connectivityChecker;
    }

    public static void injectAppUtils(EmailRegistrationViewModel viewModel, AppUtils appUtils) {
        viewModel.appUtils = appUtils;
    }
}
