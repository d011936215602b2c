/*
 * Static setters that place a LicenseManager, an AlertedAppsStore and SharedPreferences into
 * fields of an SdkStatusChangeReceiver; setStore fills licenseUtils and setConfig fills
 * modelUtils. Values are assigned with no null check, and a later call replaces an earlier value.
 */
package app.receiver.util;

import android.content.SharedPreferences;

import app.core.AlertedAppsStore;
import app.core.LicenseManager;

public final class AppStateSetters {
    public static void setStore(SdkStatusChangeReceiver receiver, LicenseManager licenseManager) {
        receiver.licenseUtils = licenseManager;
    }

    public static void setConfig(SdkStatusChangeReceiver receiver, AlertedAppsStore alertedAppsStore) {
        receiver.modelUtils = alertedAppsStore;
    }

    public static void setPreferences(SdkStatusChangeReceiver receiver, SharedPreferences receiver2) {
        receiver.preferences = receiver2;
    }
}
