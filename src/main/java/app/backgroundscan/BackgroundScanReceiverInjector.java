/*
 * Static setters that hand a BackgroundScanAlarmReceiver its dependencies by writing straight into
 * its fields. Each method sets one field. Nothing checks that all five were set, so every one must
 * be called before the receiver's code reads them.
 */
package app.backgroundscan;

import android.content.SharedPreferences;

import com.velrino.zonealarm.mobilesecurity.services.BackgroundScanAlarmReceiver;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

import app.account.signup.LicenseActivationClient;
import app.core.LicenseManager;
import app.storage.EventDatabase;

public final class BackgroundScanReceiverInjector {
    public static void injectEventSink(BackgroundScanAlarmReceiver instance, EventDatabase eventSink) {
        instance.eventDBHandler = eventSink;
    }

    /**
     * The activation client goes into the field named licenseRestClientUsage. Parameter and field
     * names differ here, so match them by type.
     */
    public static void injectRepository(BackgroundScanAlarmReceiver instance, LicenseActivationClient repository) {
        instance.licenseRestClientUsage = repository;
    }

    /**
     * A LicenseManager is stored in licenseUtils, even though the parameter is called listener.
     */
    public static void injectListener(BackgroundScanAlarmReceiver instance, LicenseManager listener) {
        instance.licenseUtils = listener;
    }

    public static void injectPreferences(BackgroundScanAlarmReceiver instance, SharedPreferences preferences) {
        instance.sp = preferences;
    }

    public static void injectUrlFilteringManager(BackgroundScanAlarmReceiver instance, UrlFilteringManager urlFilteringManager) {
        instance.urlFilteringManager = urlFilteringManager;
    }
}
