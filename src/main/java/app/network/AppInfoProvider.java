/*
 * Supplies app details through the ThreatSource interface: the installed version name, SHA-256 hex
 * digests of strings or bytes, formatted timestamps and Gson JSON of any object. hashString feeds
 * sha256Hex, and BaseNetworkChecker uses that digest to compare page bodies against a known value.
 * Only cachedVersion is kept between calls. getThreatType and getStore return a new instance on
 * every call.
 */
package app.network;

import android.content.Context;
import android.content.pm.PackageManager;

import prefs.MutablePrefsImpl;
import prefs.PrefsImpl;

import com.google.gson.Gson;
import com.gallarix.common.config.ThreatSource;
import com.gallarix.common.prefs.MutablePrefs;
import com.gallarix.common.prefs.Prefs;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppInfoProvider implements ThreatSource {
    private final Context context;
    /**
     * Filled lazily by getName and null until the first call.
     */
    private String cachedVersion;

    @Override
    public MutablePrefs getThreatType() {
        return new MutablePrefsImpl();
    }

    @Override
    public String getName() {
        // The package lookup runs only on the first call. Later calls return the cached string,
        // including the fallback if the lookup failed.
        if (cachedVersion == null) {
            cachedVersion = readAppVersion();
        }
        return cachedVersion;
    }

    @Override
    public Prefs getStore() {
        return new PrefsImpl();
    }

    public String hashString(String string)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // The text is encoded as UTF-8 before hashing, so the same text gives the same digest
        // whatever the platform default charset is.
        return sha256Hex(string.getBytes("UTF-8"));
    }

    public String formatTimestamp(long timestamp) {
        try {
            // A new formatter is built on each call because SimpleDateFormat instances are not
            // thread-safe. The pattern keeps millisecond precision.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            return sdf.format(new Date(timestamp));
        } catch (Exception e) {
            // Any formatting failure returns null instead of throwing.
            return null;
        }
    }

    @Override
    public String describe(Object payload) {
        return new Gson().toJson(payload);
    }

    public AppInfoProvider(Context context) {
        this.context = context;
    }

    private String readAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            // Fallback version used when the app's own package cannot be found.
            return "5.0.0.10211";
        }
    }

    public String sha256Hex(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(data);
        byte[] digest = md.digest();

        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            // Adding 0x100 forces a three-digit hex string, so substring(1) keeps exactly two
            // digits with any leading zero. For example, byte 0x0a gives 266, then "10a", then
            // "0a". Byte -1 masks to 255, gives 511, then "1ff", then "ff". The result is 64
            // lowercase hex characters.
            hexString.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
        }

        return hexString.toString();
    }
}
