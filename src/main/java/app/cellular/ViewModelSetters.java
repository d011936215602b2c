/*
 * Writes three collaborators straight into fields of a PartnerRegistrationViewModel with no null
 * checks, so a later call replaces an earlier value.
 */
package app.cellular;

import app.core.AppUtils;

import com.velrino.zonealarm.mobilesecurity.RegistrationManager;

import network2.ConnectivityChecker;

public final class ViewModelSetters {
    public static void setEventSink(PartnerRegistrationViewModel instance, ConnectivityChecker value) {
        // Stores the ConnectivityChecker in the networkUtils field.
        instance.networkUtils = value;
    }

    public static void setNavigator(PartnerRegistrationViewModel instance, RegistrationManager value) {
        // Stores the RegistrationManager in the registrationManager field.
        instance.registrationManager = value;
    }

    public static void setErrorHandler(PartnerRegistrationViewModel instance, AppUtils value) {
        // Stores the AppUtils instance in the telephonyHelper field.
        instance.telephonyHelper = value;
    }
}
