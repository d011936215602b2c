package app.preferences;

import android.content.SharedPreferences;

import com.velrino.za.licensing.model.License;

/**
 * Reads of optional preference values, and the licence entries of the last licence server answer.
 */
public final class PreferenceHelper {
    public static final String PREF_USER_ID = "ZaUserId";
    public static final String OEM = "ZaOem";
    public static final String KEY_CLEAR_APP_DATA = "clear_app_data";

    private PreferenceHelper() {
    }

    /**
     * Null when the key is absent.
     */
    public static Boolean getBoolean(SharedPreferences preferences, String key) {
        return preferences.contains(key) ? preferences.getBoolean(key, false) : null;
    }

    public static String getString(SharedPreferences preferences, String key) {
        return preferences.getString(key, null);
    }

    /**
     * The licence as the server last described it; LicenseManager.getLicenseState reads it back.
     */
    public static final class LicenseEntries {
        static final String IS_ACTIVE = "license.last_response.is_active";
        static final String STATE = "license.last_response.state";
        static final String EXPIRATION_TIME_MS = "license.last_response.expiration_time_ms";

        private LicenseEntries() {
        }

        public static void put(SharedPreferences.Editor editor, License license) {
            editor.putBoolean(IS_ACTIVE, license.isActive())
                    .putString(STATE, license.getState())
                    .putLong(EXPIRATION_TIME_MS, license.getExpirationTimeMs());
        }

        public static void clear(SharedPreferences.Editor editor) {
            editor.remove(IS_ACTIVE).remove(STATE).remove(EXPIRATION_TIME_MS);
        }

        public static boolean save(SharedPreferences preferences, License license) {
            SharedPreferences.Editor editor = preferences.edit();
            put(editor, license);
            return editor.commit();
        }
    }
}
