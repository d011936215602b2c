/*
 * Groups helpers used across the app. Static methods cover hashing, URL decoding and carrier-name
 * lookup. Instance methods read flags and counters from the injected SharedPreferences and package
 * version data through the Context. Each preference-backed check reads one key with a default, so
 * a missing key still gives a defined answer. Version lookups that can fail with
 * NameNotFoundException are either declared or caught with a fallback such as "NoVersion" or
 * "N/A". Report helpers combine these values into share intents, issue report bodies, a report tag
 * and a User-Agent.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.Patterns;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import app.R;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;
import app.log.Logger;
import androidx.core.content.ContextCompat;
import app.prefs.PrefKeys;

/**
 * A set of utilities for the app. Generally static, but some are instance based.
 */
public class AppUtils {

    public static String appsAction = "apps_action";
    private final Context context;
    private final SharedPreferences prefs;
    private final DeviceIdProvider deviceInfo;

    public AppUtils(Context ctx, SharedPreferences prefs, DeviceIdProvider deviceInfo) {
        this.context = ctx;
        this.prefs = prefs;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * characters. Each byte is padded to two digits, so 0x0a becomes "0a", not "a". Returns null
     * instead of throwing if MD5 is unavailable.
     */
    public static String md5(String s) {
        String digest = null;
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(s.getBytes());
            byte[] messageDigest = algorithm.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF drops sign extension, so a byte of -1 gives "ff" rather than
                // "ffffffff".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            digest = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    /**
     * Encodes the string as ISO-8859-1, hashes the first s.length() bytes and returns 40 lowercase
     * hex characters through toHex. Encoding and algorithm failures are thrown to the caller.
     */
    public static String sha1(String s) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest sh1 = MessageDigest.getInstance("SHA-1");
        byte bytes[] = s.getBytes("iso-8859-1");
        sh1.update(bytes, 0, s.length());
        byte pass_hash_byte[] = sh1.digest();
        return toHex(pass_hash_byte);
    }

    /**
     * Emits each byte as two lowercase hex digits, high nibble first. For 0x3c, i=0 shifts by 4
     * giving 3, so '3'; i=1 shifts by 0 giving 12, so 'a'+2 = 'c'.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder buff = new StringBuilder();
        for (byte aByte : bytes) {
            int val = aByte;
            val = val & 0xff;
            for (int i = 0; i < 2; i++) {
                int i2 = (val >>> (4 * (1 - i))) & 0x0f;
                int c;
                if (i2 >= 0 && i2 <= 9)
                    c = '0' + i2;
                else
                    c = 'a' + (i2 - 10);
                buff.append((char) c);
            }
        }
        return buff.toString();
    }

    /**
     * Decodes percent escapes and '+' as UTF-8. The fallback is the single-argument decode, which
     * uses the platform default charset.
     */
    public static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            //this should not occur!!
            return URLDecoder.decode(s);
        }
    }

    /**
     * -1 means no version code has been saved yet.
     */
    private int getSavedVersionCode() {
        return prefs.getInt(PrefKeys.versionCodeKey, -1);
    }

    /**
     * A release of 13 gives "Android 13".
     */
    private String getOsVersion() {
        String sdk = android.os.Build.VERSION.RELEASE;
        return String.format("%s %s", "Android", sdk);
    }

    /**
     * Any code without a case returns "unknown-" followed by the number, so 3 gives "unknown-3".
     */
    public static String getCarrierName(int mnc) {
        switch (mnc) {
            case 1:
                return "Northwind";
            case 128:
                return "Greenfield";
            case 8192:
                return "Maplenet";
            case 32768:
                return "Riverton-Mobile";
            case 4096:
                return "Oakridge";
            case 2048:
                return "Clearpath";
            case 512:
                return "Brightwave";
            case 8:
                return "Redstone";
            case 4:
                return "Bluepeak";
            case 256:
                return "Silverline";
            default:
                return "unknown-" + mnc;
        }
    }

    /**
     * Returns false in every build.
     */
    public static boolean isDebugBuild() {
        return false;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Defaults to true, so users count as opted in until the key is stored as false.
     */
    public boolean isOptedIn() {
        return prefs.getBoolean(PrefKeys.optInKey, true);
    }

    public boolean hasNotificationPermission() {
        return ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below API 33 this is always false and the permission is not checked; from 33 on it is true
     * until POST_NOTIFICATIONS is granted.
     */
    public boolean needsNotificationPermission() {
        return Build.VERSION.SDK_INT >= 33 && !hasNotificationPermission();
    }

    public boolean isPromptEnabled() {
        return prefs.getBoolean(PrefKeys.promptKey, true);
    }

    /**
     * True when APP_UPDATE_RESULT is absent or holds -1; any other stored int gives false.
     */
    public boolean isSslProtected() { return prefs.getInt(PrefKeys.APP_UPDATE_RESULT, -1) == -1; }

    /**
     * Tries the store app through the market URI first. If no activity handles that scheme, it
     * opens the web page instead. That second start is not caught, so it throws if nothing handles
     * it either.
     */
    public void openPlayStore(Activity a) {
        String pkgName = a.getPackageName();
        try {
            a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
        } catch (ActivityNotFoundException anfe) {
            a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName)));
        }
    }

    /**
     * Stores the installed version code only when it is higher than the saved one, so a lower
     * installed code never overwrites it. With nothing saved, -1 is below any positive code, so
     * the first call stores it. commit writes synchronously.
     */
    public void saveVersionCode() {
        try {
            int versionCode = getVersionCode();
            if (getSavedVersionCode() < versionCode) {
                prefs.edit().putInt(PrefKeys.versionCodeKey, versionCode).commit();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("Error trying to extract versionCode (1)", e);
        }
    }

    public boolean isNotAuthenticated() {
        return !isAuthenticatedFirstTime();
    }

    /**
     * Reads ONBOARDING_IN_PROGRESS, defaulting to true; isPromptAllowed needs it to be false.
     */
    public boolean isRatePromptEnabled() {
        return prefs.getBoolean(PrefKeys.ONBOARDING_IN_PROGRESS, true);
    }

    public Intent createShareIntent() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_title));
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text));
        return Intent.createChooser(sendIntent, context.getString(R.string.share_via));
    }

    /**
     * Release 13, version name 2.1 and an English locale give "p=ANDROID;os=13;id=" plus the
     * package name plus ";v=2.1;l=en". v becomes "N/A" when the version lookup fails.
     */
    public String buildReportTag() {
        String v = Build.VERSION.RELEASE;
        String pkgName = getPackageName();
        String version = "N/A";
        try {
            version = getVersionName();
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return String.format("p=ANDROID;os=%s;id=%s;v=%s;l=%s", v, pkgName, version, getLanguage2());
    }

    public int getVersionCode() throws PackageManager.NameNotFoundException {
        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return pi.versionCode;
    }

    /**
     * Version name 2.1 with code 45 gives "2.1(45)".
     */
    public String getVersionString() throws PackageManager.NameNotFoundException {
        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return pi.versionName + "(" + pi.versionCode + ")";
    }

    public String getVersionName() throws PackageManager.NameNotFoundException {
        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return pi.versionName;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Uses the first system locale from Resources.getSystem, not the app's own configuration, and
     * falls back to Locale.getDefault when that list is empty. Returns only the language code,
     * such as "en".
     */
    public String getLanguage2() {
        LocaleListCompat localeList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        Locale defaultLocale = !localeList.isEmpty() ? localeList.get(0) : null;
        if (defaultLocale == null)
            defaultLocale = Locale.getDefault();
        return defaultLocale.getLanguage();
    }

    /**
     * Assembles device id, app version, OS version and a localized notes paragraph, one per line.
     * The version reads as name.code, e.g. "2.1.45", or "NoVersion" if the package lookup fails.
     */
    public String buildIssueReportBody() {
        String body = "";
        body += "Device Id: " + deviceInfo.getDeviceId() + "\n";

        String versionString;
        try {
            // The code is read first and then prefixed with the name, so the name comes before the
            // code.
            versionString = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "";
            versionString = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "." + versionString;
        } catch (PackageManager.NameNotFoundException e) {
            versionString = "NoVersion";
        }

        body += "App Version: " + versionString + "\n";
        body += "OS Version: " + getOsVersion() + "\n";
        body += "\n" + context.getResources().getString(R.string.email_issue_notes) + "\n";
        return body;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * The User-Agent of the licence server calls: "package/versionName (Android release; model)".
     */
    public String generateUserAgent() {
        // Falls back to "NoVersion" when the package lookup fails, so the header is always built.
        String versionName;
        try {
            versionName = getVersionName();
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "NoVersion";
        }
        return getPackageName() + "/" + versionName + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /**
     * Splits on '&' and then '='. Only pairs that split into exactly two tokens are used, so
     * "flag", "a=" and "a=1=2" are skipped. Returns the first matching value undecoded, or null.
     * Example: "x=1&y=2" with "y" gives "2".
     */
    public String getQueryParam(String urlQuery, String paramName) {
        String[] params = urlQuery.split("&");
        for (String param : params) {
            String[] tokens = param.split("=");
            if (tokens.length == 2) {
                String key = tokens[0];
                String val = tokens[1];
                if (key != null && key.equals(paramName))
                    return val;
            }
        }
        return null;
    }

    /**
     * True only when onboarding is no longer in progress and the first authentication has
     * succeeded.
     */
    public boolean isPromptAllowed() {
        return !isRatePromptEnabled() && !isNotAuthenticated();
    }

    public boolean isGooglePlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public boolean isAuthenticatedFirstTime() {
        return prefs.getBoolean("authentication_success_first_time", false);
    }

    public boolean isCounterUnset() {
        // -1 is the default for a counter that has never been stored.
        return prefs.getInt(PrefKeys.counterKey, -1) == -1;
    }

    public boolean hasReachedThreshold() {
        // An unset counter reads as -1, so it counts as below the threshold; 4 or more reaches it.
        int last = prefs.getInt(PrefKeys.counterKey, -1);
        return last >= 4;
    }

    public boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public boolean isVersionCodeUnset() {
        return prefs.getInt(PrefKeys.versionCodeKey, -1) == -1;
    }

    /**
     * Compares first install time with last update time; equal values mean the app was never
     * updated since install. Returns null, not false, when the package lookup fails, so callers
     * must handle three states.
     */
    public Boolean isFreshInstallation() {
        Boolean isFreshInstall = null;

        try {
            long firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            long lastUpdateTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            isFreshInstall = (firstInstallTime == lastUpdateTime);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("isFreshInstallation: failed!", e);
        }
        return isFreshInstall;
    }
}
