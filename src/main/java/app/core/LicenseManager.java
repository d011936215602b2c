/*
 * Reads and writes licence data in an injected SharedPreferences. getLicenseState reduces the
 * stored last response to a small code (0, 2, 3 or 5), and the validity checks and
 * licenseStateMessage all build on that code. saveActivationResponse stores the token that
 * refreshLicense later needs, and refreshLicense turns off scanning and URL filtering when the
 * update reports state 4. The device name and label helpers combine Build fields with the ID from
 * DeviceIdProvider.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.velrino.za.licensing.model.ActivationResponse;
import com.velrino.za.licensing.model.License;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

import app.account.signup.LicenseActivationClient;
import app.callback.ProgressListener;
import app.log.Logger;
import app.preferences.PreferenceHelper;
import app.diagnostics.ReportBuilder;
import app.diagnostics.ReportSection;

public class LicenseManager {

    private final SharedPreferences preferences;
    /**
     * Package-private so the progress listener in refreshLicense can switch scanning off through
     * it.
     */
    app.security.SdkManager licenseClient;
    private final DeviceIdProvider deviceIdProvider;

    public LicenseManager(SharedPreferences preferences, app.security.SdkManager licenseClient, DeviceIdProvider deviceIdProvider) {
        this.preferences = preferences;
        this.licenseClient = licenseClient;
        this.deviceIdProvider = deviceIdProvider;
    }

    /**
     * Uppercases the first letter after the start or after whitespace and leaves the other
     * characters alone. Example: "samsung galaxy" becomes "Samsung Galaxy". Non-letters keep the
     * flag set, so "1abc" becomes "1Abc".
     */
    private static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder strBuilder = new StringBuilder();

        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                strBuilder.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                strBuilder.append(c);
            }
        }

        return strBuilder.toString();
    }

    /**
     * Codes without a case, such as 7, give "unknown_7".
     */
    public static String licenseStateMessage(int licenseState) {
        switch (licenseState) {
            case 0: {
                return "license valid";
            }

            case 3: {
                return "licence subscription_ended";
            }

            case 2: {
                return "licence suspended";
            }

            case 5: {
                return "not_registered_yet";
            }
        }

        return "unknown_" + licenseState;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String descriptionName;
        boolean appendModelName;
        if (model.startsWith(manufacturer)) {
            appendModelName = false;
            descriptionName = capitalizeWords(manufacturer);
        } else {
            appendModelName = true;
            // Example: manufacturer "samsung" and model "SM-G991B" give "Samsung SM-G991B".
            descriptionName = capitalizeWords(manufacturer) + " " + model;
        }

        // Only logs; the possibly empty name is still returned.
        if (TextUtils.isEmpty(manufacturer) && (!appendModelName || TextUtils.isEmpty(model))) {
            // Device name can't be obtained
            Logger.error("Device Name is empty!");
        }

        return descriptionName;
    }

    public String getDeviceLabel() {
        String deviceName = getDeviceName();
        String deviceId = deviceIdProvider.getDeviceId();

        // Appends the first four characters of the device ID. Example: "Samsung SM-G991B (3f2a)".
        return deviceName + " (" + deviceId.substring(0, 4) + ")";
    }

    /**
     * A missing is_active entry means no response was ever stored, so the result is 5. A SUSPENDED
     * state gives 2 even when is_active is true. Otherwise true gives 0 and false gives 3.
     */
    public int getLicenseState() {
        Boolean active = PreferenceHelper.getBoolean(preferences, "license.last_response.is_active");
        if (active == null) {
            return 5;
        }

        String state = PreferenceHelper.getString(preferences, "license.last_response.state");
        if (state != null && state.equals("SUSPENDED")) {
            return 2;
        }

        if (active) {
            return 0;
        }

        return 3;
    }

    public ReportBuilder createLicenseStatus() {
        int licenseState = getLicenseState();

        return new ReportBuilder(ReportSection.LICENSE)
                .setTitle("License")
                .addField("State", licenseStateMessage(licenseState));
    }

    /**
     * An empty stored token is treated the same as no token.
     */
    public String getReToken() {
        String reToken = preferences.getString("ZaReToken", null);
        if (reToken == null || reToken.isEmpty()) {
            return null;
        } else {
            return reToken;
        }
    }

    public boolean isLicenseValid() {
        return getLicenseState() == 0;
    }

    public boolean isSubscriptionEnded() {
        return getLicenseState() == 3;
    }

    public boolean isLicenseSuspended() {
        return getLicenseState() == 2;
    }

    /**
     * Clears the licence entries and sets the clear-app-data flag in one commit, and returns
     * whether that commit succeeded.
     */
    public boolean clearLicense() {
        final SharedPreferences.Editor editor = preferences.edit();

        PreferenceHelper.LicenseEntries.clear(editor);
        editor.putBoolean(PreferenceHelper.KEY_CLEAR_APP_DATA, true);

        return editor.commit();
    }

    /**
     * True for every state except 0, including not registered (5).
     */
    public boolean isLicenseInvalid() {
        return !isLicenseValid();
    }

    /**
     * Without a token, the request is skipped entirely and nothing is disabled.
     */
    public void refreshLicense(LicenseActivationClient activationClient, final UrlFilteringManager urlFilteringManager) {
        Logger.info("updateLicense - start");

        String reToken = getReToken();
        if (reToken != null) {
            ProgressListener progressListener = new ProgressListener() {
                @Override
                public void onProgress(int state) {
                    // Only progress state 4 has an effect. It disables scanning, stops URL
                    // filtering, and resets the first-authentication flag; other states and
                    // onFinished do nothing.
                    if (state == 4) {
                        // Stop scanning and URL filtering
                        licenseClient.setScanEnabled(false);
                        urlFilteringManager.noLicenseStopFunctionality("License update");
                        preferences.edit().putBoolean("authentication_success_first_time", false).commit();
                    }
                }

                @Override
                public void onFinished() {
                    // do nothing
                }
            };

            activationClient.updateLicense(progressListener, reToken);
        } else {
            Logger.info("User is not registered yet, not asking for license (2)");
        }
    }

    /**
     * An invalid response writes nothing and returns false.
     */
    public boolean saveActivationResponse(ActivationResponse activationResponse) {
        if (!activationResponse.isValid()) {
            Logger.warn("updateLicense: response is invalid");
            return false;
        }

        final SharedPreferences.Editor editor = preferences.edit();

        editor.putString(PreferenceHelper.PREF_USER_ID, activationResponse.getUserId())
                .putString("ZaReToken", activationResponse.getApiToken())
                .putString(PreferenceHelper.OEM, activationResponse.getOem());

        PreferenceHelper.LicenseEntries.put(editor, activationResponse.getLicense());

        // If the commit fails, the method returns false before the licence's active flag is
        // checked.
        if (!editor.commit()) {
            Logger.warn("updateLicense: failed to save license");
            return false;
        }

        // An inactive licence is still saved, token included, but the method reports false.
        if (!activationResponse.getLicense().isActive()) {
            Logger.warn("updateLicense: license is not active");
            return false;
        }

        return true;
    }

    public boolean saveLicense(License license) {
        return PreferenceHelper.LicenseEntries.save(preferences, license);
    }
}
