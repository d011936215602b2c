/*
 * Static setters that write a LicenseManager and a RegistrationManager straight into fields of a
 * SubscriptionExpiredViewModel; the view model sees these dependencies only after each setter has
 * run.
 */
package app.license;

import app.core.LicenseManager;

import com.velrino.zonealarm.mobilesecurity.RegistrationManager;

public final class ActivationStateSetters {
    public static void setPrimaryData(SubscriptionExpiredViewModel subscriptionExpiredViewModel, LicenseManager licenseManager) {
        subscriptionExpiredViewModel.licenseUtils = licenseManager;
    }

    public static void setSecondaryData(SubscriptionExpiredViewModel subscriptionExpiredViewModel, RegistrationManager registrationManager) {
        subscriptionExpiredViewModel.registrationManager = registrationManager;
    }
}
