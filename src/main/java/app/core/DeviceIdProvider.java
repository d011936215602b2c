/*
 * Produces a stable device identifier and caches it both in memory and in the "ZoneAlarm"
 * preferences file under "DeviceIdKey". On the first call with nothing stored, it derives a seed
 * from Build.SERIAL, then from ANDROID_ID, then from a random UUID. It then turns that seed into a
 * name-based UUID string and persists it. Later calls reuse the stored value, so even a random
 * fallback stays fixed once committed.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import app.log.Logger;

public class DeviceIdProvider {
    /**
     * Matched as lowercase substrings anywhere in the serial, not as whole values.
     */
    private static final String[] FAKE_SERIALS = {
            "1234567",
            "abcdef",
            "dead00beef"
    };

    private final Context context;
    /**
     * Filled on the first getDeviceId call and never cleared afterwards.
     */
    private String cachedDeviceId = null;

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    /**
     * True when the string is empty or made only of '0', '-' and whitespace. Example: "0000-0000"
     * becomes spaces, trims to empty, and counts as blank.
     */
    private static boolean isBlankSerial(String str) {
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(str
                .replace('0', ' ')
                .replace('-', ' ').trim());
    }

    /**
     * Empty or null input counts as fake. Otherwise the check is case-insensitive, so "ABCDEF99"
     * matches the entry "abcdef".
     */
    private static boolean containsFakeSerial(String str) {
        if (!TextUtils.isEmpty(str)) {
            str = str.toLowerCase();
        } else {
            return true;
        }

        for (String fakeId : FAKE_SERIALS) {
            if (str.contains(fakeId)) return true;
        }
        return false;
    }

    private static String generateDeviceId(Context context) {
        String deviceId = null;

        try {
            // If the field is absent, deviceId stays null and the ANDROID_ID path is used.
            deviceId = Build.SERIAL;
        } catch (NoSuchFieldError e) {
            // Build.SERIAL is not available
        }

        // First option is Build.SERIAL
        if (!TextUtils.isEmpty(deviceId) && !"unknown".equals(deviceId) && !containsFakeSerial(deviceId)) {
            Logger.debug("Using Build.SERIAL for deviceId");
        } else {
            // Second option is "Android Secure ID"
            String androidSecureId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Rejects an empty ANDROID_ID, one fixed literal value, and any value that
            // isBlankSerial accepts.
            if (TextUtils.isEmpty(androidSecureId) || "9774d56d682e549c".equals(androidSecureId) || isBlankSerial(androidSecureId)) {
                // Last option, generate a random id
                androidSecureId = UUID.randomUUID().toString();
                Logger.debug("Using randomUUID for deviceId");
            } else if (androidSecureId.length() == 16) {
                Logger.debug("Using androidSecureId for deviceId");
            } else {
                androidSecureId = UUID.randomUUID().toString();
                Logger.debug("Using randomUUID for deviceId");
            }
            deviceId = androidSecureId;
        }

        // Whatever the source, the result is a 36-character type 3 (MD5-based) UUID string. The
        // same seed always gives the same output, and the bytes are taken in the platform default
        // charset.
        return UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
    }

    /**
     * Checks memory first, then preferences, and generates an ID only when both are empty. commit
     * writes synchronously, so the ID is persisted before it is returned.
     */
    public String getDeviceId() {
        if (cachedDeviceId == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ZoneAlarm", Context.MODE_PRIVATE);
            cachedDeviceId = sharedPreferences.getString("DeviceIdKey", null);
            if (cachedDeviceId == null) {
                Logger.debug("Can't find device id, generating new one");
                cachedDeviceId = generateDeviceId(context);
                sharedPreferences.edit()
                        .putString("DeviceIdKey", cachedDeviceId)
                        .commit();
            } else {
                Logger.debug("Got deviceId from sp");
            }
        }
        return cachedDeviceId;
    }
}
