/*
 * Device and app helper: hashes files with SHA-256, reads permission, developer-settings and
 * target SDK state, and classifies root and man-in-the-middle status names. It also parses
 * four-part version names into integer codes and builds a user agent. Subclasses supply
 * reportResult and the user agent suffix. Most methods are lookups against the Context given to
 * the constructor or against the threat enums, and formatTime hands off to the timeFormatter
 * collaborator.
 */
package app.core2;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import app.network.AppInfoProvider;
import app.network.BaseNetworkChecker;
import app.network.RootStatus;
import app.log.Logger;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import com.gallarix.detection.NetworkThreat;
import com.gallarix.detection.RootIndicator;
import com.gallarix.check.CheckResult;
import config.ConfigStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

abstract public class DeviceInfo {
    protected final Context context;
    protected final PackageManager packageManager;
    protected final BaseNetworkChecker configStore;
    private  final ConnectivityManager connectivityManager;
    protected final AppInfoProvider timeFormatter;
    protected final ConfigStore logger;

    public DeviceInfo(Context  context, ConnectivityManager connectivityManager, ConfigStore logger, PackageManager packageManager,
                      AppInfoProvider timeFormatter, BaseNetworkChecker networkConfig) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.configStore = networkConfig;
        this.logger = logger;
        this.packageManager = packageManager;
        this.timeFormatter = timeFormatter;
    }

    abstract public void reportResult(CheckResult cr);

    public String formatTime(long time) {
        return timeFormatter.formatTimestamp(time);
    }

    // Returns an empty string when the stream can't be read completely
    private String computeSha256(InputStream in) {
        MessageDigest digester = null;
        try {
            digester = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            Logger.info(e.getMessage());
            // A missing SHA-256 provider yields null, unlike a read failure, so callers must
            // handle both null and an empty result.
            return null;
        }

        // Reads in 8 KB chunks so large files are hashed without being loaded whole into memory.
        byte[] bytes = new byte[8192];
        int byteCount;
        StringBuilder sb = new StringBuilder();
        try {
            while ((byteCount = in.read(bytes)) != -1) {
                digester.update(bytes, 0, byteCount);
            }

            byte[] digest = digester.digest();
            for (byte b : digest) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 to
                // keep a leading zero: byte 0x0a becomes 0x10a, text "10a", then "0a". The 32-byte
                // digest so gives 64 lowercase hex characters.
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }

            return sb.toString();
        } catch (IOException e) {
            Logger.info(e.getMessage());
        } finally {
            // Closes the stream on both the success and the read-failure paths, so the caller
            // hands the stream over.
            try {
                in.close();
            } catch (IOException e) {
                Logger.info(e.getMessage());
            }
        }
        return sb.toString();
    }

    /**
     * Returns null when the file cannot be opened or SHA-256 is unavailable; otherwise it returns
     * the hex digest, or an empty string after a read error.
     */
    public String computeFileHash(File file) {
        String hash = null;
        try {
            hash = computeSha256(new FileInputStream(file));
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
        return hash;
    }

    public String getExceptionMessage(Throwable e) {
        String exceptionMessage = null;
        if (e != null) {
            exceptionMessage = ExceptionUtils.getStackTrace(e);
            // Keeps only the start of the stack trace, where the exception class and message
            // appear: a trace longer than 51 characters is cut to its first 50. A null throwable
            // gives null.
            if (StringUtils.isNotEmpty(exceptionMessage) && exceptionMessage.length() > 51) {
                exceptionMessage = exceptionMessage.substring(0, 50);
            }
        }
        return exceptionMessage;
    }

    public static boolean hasLocationPermission(Context context) {
        boolean permission = hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION);
        Logger.debug("Location permission granted: " + permission);
        return permission;
    }

    public boolean checkLocationPermission() {
        return hasLocationPermission(context);
    }

    /**
     * Only explicit enabled or disabled states are written, never the manifest default;
     * DONT_KILL_APP keeps the app's process running after the change.
     */
    public void setComponentEnabled(ComponentName name, boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(name,
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public boolean isSystemApp(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public boolean isRooted(String rootStatus) {
        return isRootedStatus(rootStatus, false);
    }

    /**
     * rootStatus must be non-null, since equals is called on it. With checkBootloader,
     * DMVerityDisabled also counts as rooted; isRooted passes false, so only ROOTED and
     * RootedNonCommunity qualify there.
     */
    public boolean isRootedStatus(String rootStatus, boolean checkBootloader) {
        boolean rooted = rootStatus.equals(RootIndicator.ROOTED.name()) || rootStatus.equals(RootStatus.RootedNonCommunity.name());

        if (checkBootloader) {
            rooted = rooted || rootStatus.equals(RootIndicator.DMVerityDisabled.name());
        }

        return rooted;
    }

    public static boolean isAvailable() { return true; }

    public boolean isDevelopmentSettingsEnabled() {
        // A missing setting reads as 0, so an absent setting counts as disabled.
        return Settings.Secure.getInt(context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public int parseVersionCode(String versionName) {
        final String[] tokens = versionName.split("\\.");
        int versionCode;

        // Exactly four dot-separated parts are required, so "1.2.3" or "1.2.3.4.5" gives -1, as
        // does any part that does not parse as an int.
        if (tokens.length != 4) {
            versionCode = -1;
            Logger.warn("versionName (" + versionName + ") can't be parsed (1)");
        } else {
            try {
                final int a = Integer.parseInt(tokens[0]);
                final int b = Integer.parseInt(tokens[1]);
                final int c = Integer.parseInt(tokens[2]);
                final int d = Integer.parseInt(tokens[3]);
                // versions up to x.7.0 use a narrower encoding for the minor and patch parts
                versionCode = (a <= 3 && b <= 7 && c < 1) ? a * 100000000 + b * 100000 + c * 10000 + d :
                        a * 100000000 + b * 1000000 + c * 100000 + d;
            } catch (Exception e) {
                Logger.info("versionName (" + versionName + ") can't be parsed (2)", e);
                versionCode = -1;
            }
        }

        return versionCode;
    }

    /**
     * Builds a new list on each call, so callers may change it. It names the same six threats
     * isMitmThreat accepts; keep the two in step when adding one.
     */
    public List<String> getMitmThreatNames() {
        final ArrayList<String> list = new ArrayList<>();
        list.add(NetworkThreat.ArpPoisoning.name());
        list.add(NetworkThreat.CertificatePinning.name());
        list.add(NetworkThreat.SSLStripping.name());
        list.add(NetworkThreat.RogueAccessPointConnected.name());
        list.add(NetworkThreat.InvalidCertificate.name());
        list.add(NetworkThreat.MitmTLSDowngrade.name());
        return list;
    }

    /**
     * The same two names isRootedThreat accepts, and isRootedStatus accepts without the bootloader
     * check; returned as a fresh list.
     */
    public List<String> getRootedThreatNames() {
        final ArrayList<String> list = new ArrayList<>();
        list.add(RootIndicator.ROOTED.name());
        list.add(RootStatus.RootedNonCommunity.name());
        return list;
    }

    public int getTargetSdkVersion() {
        try {
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            // Flag 0 asks for no optional package details; only applicationInfo is read.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            return packageInfo.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.info("Failed to get targetSdkVersion", e);
        }
        // return LOLLIPOP_MR1 as default, we can't be sure in case of an error
        return Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Stops at the first permission not granted; with no permissions passed, the result is true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        boolean permissionsGranted = true;
        for (String permission : permissions) {
            final int res = ContextCompat.checkSelfPermission(context, permission);
            if (res != PackageManager.PERMISSION_GRANTED) {
                permissionsGranted = false;
                break;
            }
        }
        return permissionsGranted;
    }

    /**
     * status must be non-null; the same test as isRooted, usable without an instance.
     */
    public static boolean isRootedThreat(String status) {
        return status.equals(RootIndicator.ROOTED.name()) || status.equals(RootStatus.RootedNonCommunity.name());
    }

    public String getSdkVersion() {
        return "5.0.0.10211";
    }

    public boolean isMainThread() {
        // False on any thread other than the main one, including a thread with no Looper, where
        // myLooper gives null.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Calls equals on the constants, so a null status gives false rather than throwing.
     */
    public boolean isMitmThreat(String status) {
        return NetworkThreat.ArpPoisoning.name().equals(status) ||
                NetworkThreat.CertificatePinning.name().equals(status) ||
                NetworkThreat.SSLStripping.name().equals(status) ||
                NetworkThreat.RogueAccessPointConnected.name().equals(status) ||
                NetworkThreat.InvalidCertificate.name().equals(status) ||
                NetworkThreat.MitmTLSDowngrade.name().equals(status);
    }

    abstract protected String getAgentSuffix(String s);

    public String getUserAgent() {
        // Joins the system http.agent property and a suffix the subclass derives from this app's
        // package name, with one space between.
        return System.getProperty("http.agent") + " " + getAgentSuffix(context.getPackageName());
    }
}
