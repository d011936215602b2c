/*
 * Wraps an Android Context and injected system services and helpers in one object that other code
 * calls for device, network, package and hashing answers. Most methods are stateless lookups: they
 * query the platform (connectivity, Wi-Fi, telephony, battery, package manager, permissions) or
 * hand off to NetworkUtils and CommonUtils. The only state it writes is in PersistenceManager,
 * where it keeps the Wi-Fi connection history and its counter and reads the stored per-app
 * analysis types. Failures are mostly logged and turned into a default return value such as null,
 * 0, -1 or false, rather than thrown.
 */
package com.gallarix.core.common.utils;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallarix.core.common.consts.PropertiesConsts;
import com.gallarix.core.common.prefs.PersistenceManager;
import com.gallarix.core.configuration.VPNSettingsProvider;
import com.gallarix.core.policy.enums.RiskLevel;
import com.gallarix.core.shared.model.BasicThreatModel;
import com.gallarix.core.shared.model.MalwareInfo;

import text.TextHelper;
import app.log.Logger;
import wifi.WifiHistoryEntry;
import collections.CollectionHelper;
import ioutils.StreamHelper;
import errors.ExceptionHelper;
import apps.AndroidApp;
import apps.AnalysisType;
import apps.LastAppScanResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

@SuppressWarnings("WeakerAccess")
public class Utils {

    /**
     * Query parameter that getAPINameFromURL checks first, before it falls back to the last path
     * segment.
     */
    public static final String API_CLASS = "apiClass";

    /**
     * Package names accepted by isMTPPackage; any other name makes it return false.
     */
    public static final String BETA_PACKAGE_NAME = "com.lacoon.security.echo";
    public static final String PRODUCTION_PACKAGE_NAME = "com.lacoon.security.fox";
    public static final String GOOD_PACKAGE_NAME = "com.lacoon.security.good";

    private static final String TAG = Utils.class.getSimpleName();

    public static final String CUSTOMER_LOGO_FILE_NAME  = "customerLogo.png";

    /**
     * Installer package name that isInstalledFromPlayStore compares against the installer recorded
     * for an app.
     */
    public static final String COM_ANDROID_VENDING = "com.android.vending";

    /**
     * Collaborators are injected once and never reassigned; the protected ones are also reachable
     * from subclasses.
     */
    protected final Context context;
    private final ConnectivityManager connectivityManager;
    protected final WifiManager wifiManager;
    private final NetworkUtils networkUtils;
    protected final PersistenceManager persistenceManager;
    private final TelephonyManager telephonyManager;
    private final VPNSettingsProvider vpnSettingsProvider;
    protected final PackageManager packageManager;
    protected final CommonUtils commonUtils;

    public Utils(Context context, ConnectivityManager conxtManager, WifiManager wifiManager,
                 PersistenceManager persistenceManager, TelephonyManager telephonyManager,
                 VPNSettingsProvider vpnSettingsProvider, PackageManager packageManager,
                 CommonUtils commonUtils, NetworkUtils networkUtils) {
        this.context = context;
        this.connectivityManager = conxtManager;
        this.wifiManager = wifiManager;
        this.networkUtils = networkUtils;
        this.persistenceManager = persistenceManager;
        this.telephonyManager = telephonyManager;
        this.vpnSettingsProvider = vpnSettingsProvider;
        this.packageManager = packageManager;
        this.commonUtils = commonUtils;
    }

    /**
     * Streams the input through SHA-256 in 1 KB chunks and closes the stream in every case, so
     * callers must not reuse it. Each digest byte becomes two lowercase hex digits: adding 0x100
     * forces a three-digit hex string and substring(1) drops the leading 1. For example, 0x0a
     * gives "10a" and then "0a", keeping the zero padding. If the algorithm is missing it returns
     * null; a read failure is logged and the hex built so far is returned.
     */
    private String calculateSHA256(InputStream is) {

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            Logger.error(e.getMessage());
            return null;
        }
        byte[] buffer = new byte[1024];
        StringBuilder hexHash = new StringBuilder();

        try {
            int read;
            while ((read = is.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            byte[] hash = digest.digest();
            for (byte aHash : hash) {
                hexHash.append(Integer.toString((aHash & 0xff) + 0x100, 16).substring(1));
            }
        } catch (IOException e) {
            Logger.error(e.getMessage());
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Logger.error(e.getMessage());
            }
        }
        return hexHash.toString();
    }

    /**
     * A missing or unreadable file makes the FileInputStream constructor throw, and this overload
     * then returns null. Once opened, the stream is closed by the private overload.
     */
    public String calculateSHA256(File updateFile) {
        try {
            InputStream is = new FileInputStream(updateFile);
            return calculateSHA256(is);
        } catch (Exception e) {
            Logger.error(e.getMessage());
            return null;
        }
    }

    /**
     * Hashes the UTF-8 bytes of the text, so the same string gives the same hex on any device.
     */
    public String calculateSHA256(String utf8) {
        try {
            return calculateSHA256(StreamHelper.toInputStream(utf8, "UTF-8"));
        } catch (Exception e) {
            Logger.error(e.getMessage());
            return null;
        }
    }

    /**
     * Fetches ConnectivityManager from the context on each call instead of using the injected one.
     * A missing service or no active network gives false.
     */
    public boolean checkInternetConnectivity() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        return isConnected;
    }

    /**
     * If the destination cannot be opened, the already-open source stream is closed before the
     * exception is rethrown. After that, both channels are closed in the finally block whether or
     * not the transfer succeeds.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        FileInputStream fis = new FileInputStream(sourceFile);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(destFile);
        } catch (IOException e) {
            StreamHelper.closeQuietly(fis);
            throw e;
        }
        FileChannel source = fis.getChannel();
        FileChannel destination = fos.getChannel();
        try {
            source.transferTo(0, source.size(), destination);
        } finally {
            StreamHelper.closeQuietly(destination);
            StreamHelper.closeQuietly(source);
        }
    }

    public String formatDate(long time) {
        return commonUtils.formatDate(time);
    }

    /**
     * A TreeMap so floorEntry can pick the largest threshold that is not above the value being
     * formatted.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Formats with one decimal only while the shown number is below 10, and truncates rather than
     * rounds. For example, 1234 floors to the 1000/"k" entry, 1234/100 = 12, 12 < 100 and 1.2 !=
     * 1, so the result is "1.2k". For 2000, 20/10d equals 20/10, so it gives "2k". For 15000, 150
     * is not below 100, so it gives "15k". Zero, negatives and values below 1000 come back as the
     * plain number, because either the check fails or floorEntry finds no entry.
     */
    public String formatLargeNumber(long value) {
        String formatted = String.valueOf(value);
        if (value > 0) {
            try {
                Map.Entry<Long, String> e = suffixes.floorEntry(value);
                if (e != null) {
                    Long divideBy = e.getKey();
                    String suffix = e.getValue();

                    long truncated = value / (divideBy / 10); // the number part of the output times 10
                    boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
                    formatted = hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
                }
            } catch (Exception e) {
                Logger.error("Failed to convert number to formatter text");
            }

        }

        return formatted;
    }

    /**
     * Reads the whole stream as UTF-8 and always closes it, even when reading throws.
     */
    public String fromIoStream(InputStream is) throws IOException {
        try {
            return StreamHelper.readToString(is, "UTF-8");
        } finally {
            StreamHelper.closeStreamQuietly(is);
        }
    }


    /**
     * The apiClass query parameter wins when present and non-empty. Otherwise the greedy regex
     * keeps the text after the last '/' up to any '?'; for example, "a/b/Login?x=1" gives "Login".
     * A URL with no '/' does not match, so replaceFirst returns it unchanged. A parse failure is
     * logged and the result is null.
     */
    public String getAPINameFromURL(String url) {
        String apiName = null;
        try {
            final Uri uri = Uri.parse(url);
            apiName = uri.getQueryParameter(API_CLASS);
            if (TextUtils.isEmpty(apiName)) {
                apiName = null;
            }
            if (apiName == null) {
                apiName = url.replaceFirst(".*/([^/?]+).*", "$1");
            }
        } catch (Exception e) {
            Logger.error("failed to parse url to get api name");
        }
        Logger.info(String.format("api name is: %s", apiName));
        return apiName;
    }

    /**
     * Uses the injected ConnectivityManager; unlike checkInternetConnectivity, it does not look
     * the service up again.
     */
    public NetworkInfo getActiveNetworkInfo() {
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Counts package names from the last scan that have a stored analysis type. With
     * checkAllFactors set, any stored type counts; otherwise only FULL or POLICY do. A package
     * listed twice in the scan is counted twice. A null scan result or empty list gives 0.
     */
    public int getAnalyzedAppsCount(String tag, LastAppScanResult lastAppScanResult,
                                    boolean checkAllFactors) {
        int count = 0;
        if (lastAppScanResult != null) {
            Map<String, AnalysisType> appInfoMap = persistenceManager.getAppAnalysisTypes();

            List<String> appInfos = lastAppScanResult.getPackageNames();
            if (CollectionHelper.isNotEmpty(appInfos)) {
                for (String appInfoPackageName : appInfos) {
                    if (appInfoMap.containsKey(appInfoPackageName)) {
                        if (checkAllFactors) {
                            count++;
                        } else {
                            AnalysisType analysisType = appInfoMap.get(appInfoPackageName);
                            if (AnalysisType.FULL.equals(analysisType) ||
                                    AnalysisType.POLICY.equals(analysisType)) {
                                count++;
                            }
                        }
                    }
                }
            }
        }

        return count;
    }

    @SuppressWarnings("unused")
    public int getAppVersionCode() {
        int versionCode = 0;

        try {
            // Looks up this app's own package, so a lookup failure is logged and 0 is returned.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            Logger.errorWithCause("cant get version code", e);
        }
        return versionCode;
    }

    public String getConnectedWifiSsid() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return networkUtils.getConnectedWifiSsid(wifiInfo);
    }

    /**
     * Returns 0 when there is no connected active network; otherwise it returns the
     * ConnectivityManager type constant.
     */
    public int getConnectivityType() {
        int type = 0;
        NetworkInfo networkInfo = getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            type = networkInfo.getType();
        }
        return type;
    }

    public String getDefaultGatewayIP() {
        return networkUtils.getDefaultGatewayIP();
    }

    @Deprecated
    public String getHashedDeviceId() {
        return vpnSettingsProvider.getSettings().getHashedDeviceId();
    }

    /**
     * Builds an identifier from SHA-1 of the path concatenated with Date.toString of the
     * last-modified time. It changes when the file is moved or modified, but Date.toString has
     * second granularity, so two changes within the same second give the same value. Any failure
     * is logged and returns null.
     */
    public String getIdentifierFromFile(File file) {
        try {
            String lastModifiedDate = (new Date(file.lastModified())).toString();
            String filepath = file.getPath();
            return calculateSHA1(filepath + lastModifiedDate);
        } catch (Exception e) {
            Logger.errorWithCause("Failed to calculate sha1 from file", e);
        }

        return null;
    }

    /**
     * ISO-8859-1 encodes every char as exactly one byte, which is why utf8.length() can serve as
     * the byte count passed to update.
     */
    private String calculateSHA1(String utf8) throws UnsupportedEncodingException,
            NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(utf8.getBytes("iso-8859-1"), 0, utf8.length());
        byte sha1hash[] = md.digest();
        return convertToHex(sha1hash);
    }

    /**
     * The do-while runs exactly twice per byte: first with the high nibble, then with the low
     * nibble (two_halfs goes 0, then 1). The & 0x0F mask keeps the shift correct for negative
     * bytes; for example, 0x3c emits '3' then 'c'.
     */
    private String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte b : data) {
            int halfbyte = (b >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                buf.append((0 <= halfbyte) && (halfbyte <= 9)
                        ? (char) ('0' + halfbyte)
                        : (char) ('a' + (halfbyte - 10)));
                halfbyte = b & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    /**
     * Must stay consistent with the version string and the version code embedded in getUserAgent.
     */
    public String getLibraryVersion() {
        return "4.0.1.6572";
    }

    public String getLibraryVersionHeader() {
        return "client-version:" + this.getLibraryVersion();
    }

    public File getLogsDir() {
        return Logger.getLogsDir(context);
    }

    /**
     * Same six property names that isMITMProperty accepts; changing one list without the other
     * makes them disagree.
     */
    public List<String> getMiTMKeys() {
        List<String> mitmKeys = new ArrayList<>();
        mitmKeys.add(PropertiesConsts.SpecialProperties.ArpPoisoning.name());
        mitmKeys.add(PropertiesConsts.SpecialProperties.CertificatePinning.name());
        mitmKeys.add(PropertiesConsts.SpecialProperties.SSLStripping.name());
        mitmKeys.add(PropertiesConsts.SpecialProperties.RogueAccessPointConnected.name());
        mitmKeys.add(PropertiesConsts.SpecialProperties.InvalidCertificate.name());
        mitmKeys.add(PropertiesConsts.SpecialProperties.MitmTLSDowngrade.name());

        return mitmKeys;
    }

    /**
     * Falls back to RiskLevel.MD when the conversion throws, which also covers a null threat
     * model.
     */
    public RiskLevel getRiskLevel(BasicThreatModel threatModel) {
        RiskLevel riskLevel = RiskLevel.MD;
        try {
            riskLevel = RiskLevel.fromName(threatModel.getRiskLevel());
        } catch (Exception e) {
            Logger.errorWithCause("Failed to convert risk level", e);
        }
        return riskLevel;
    }

    /**
     * Same two keys that isRoot and isRootProperty test for.
     */
    public List<String> getRootKeys() {
        List<String> rootKeys = new ArrayList<>();
        rootKeys.add("ROOTED");
        rootKeys.add(RootDetectionState.RootedNonCommunity.name());
        return rootKeys;
    }

    /**
     * A root-cause message longer than 51 characters is cut to its first 50; shorter ones, and
     * null, are returned as they are.
     */
    public String getShortRootCauseMessage(Throwable t) {
        String rootCause = null;
        if (t != null) {
            rootCause = ExceptionHelper.getRootCauseMessage(t);
            if (TextHelper.isNotEmpty(rootCause) && rootCause.length() > 51) {
                rootCause = rootCause.substring(0, 50);
            }
        }
        return rootCause;
    }

    /**
     * Defaults to LOLLIPOP_MR1 when the app's own package info cannot be found.
     */
    public int getTargetSdkVersion() {
        String targetAppPackageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        PackageInfo targetPkgInfo = null;
        int targetSDKVersion = Build.VERSION_CODES.LOLLIPOP_MR1;
        try {
            targetPkgInfo = pm.getPackageInfo(targetAppPackageName, 0);
            targetSDKVersion = targetPkgInfo.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.errorWithCause("Failed to get targetSdkVersion", e);
        }
        return targetSDKVersion;
    }

    /**
     * Appends a product token to the system http.agent property. isSDKLibrary returns true, so the
     * first branch builds the token from the library version, the host package and name, and the
     * host version from CommonUtils. The other branch reads versionName and versionCode from the
     * package manager, falling back to "0".
     */
    public String getUserAgent() {
        String ua = System.getProperty("http.agent");
        String sbm_user_agent;
        String package_name = context.getPackageName();
        String host_app_name = context.getApplicationInfo().name;
        if (Utils.isSDKLibrary()) {
            sbm_user_agent = "sbm-sdk/" + "4.0.1.6572" + " ("
                    + "host_package:" + package_name + "; "
                    + "host_name:" + host_app_name + "; "
                    + "host_version:" + commonUtils.getApplicationVersion() + "; "
                    + "version_code:" + "400106572" + ";)";
        } else {
            String host_app_version = "0";
            String host_version_code = "0";
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(package_name, 0);
                host_app_version = packageInfo.versionName;
                host_version_code = String.valueOf(packageInfo.versionCode);
            } catch (PackageManager.NameNotFoundException ex) {
                // cant get app version
            }

            sbm_user_agent = "sbm/" + host_app_version + " ("
                    + "package:" + package_name + "; "
                    + "version_code:" + host_version_code + ";)";
        }

        return ua + " " + sbm_user_agent;
    }

    /**
     * Expects exactly four dot-separated numeric parts and returns -1 otherwise. versionName must
     * be non-null, because split runs outside the try.
     */
    public int getVersionCodeFromVersionName(String versionName) {
        int versionCode = -1;

        String[] versionParts = versionName.split("\\.");

        if (versionParts.length != 4) {
            Logger.warn("versionName (" + versionName + ") can't be parsed (1)");
            return versionCode;
        }

        try {
            // major
            int major = Integer.parseInt(versionParts[0]);
            // minor
            int minor = Integer.parseInt(versionParts[1]);
            // micro
            int micro = Integer.parseInt(versionParts[2]);
            // build
            int build = Integer.parseInt(versionParts[3]);

            // version names with major <= 3, minor <= 7 and micro 0 use the older layout
            if (major > 3 || minor > 7 || micro >= 1) {
                // For example, "4.0.1.6572" gives 4*100000000 + 0 + 1*100000 + 6572 = 400106572,
                // the code used in getUserAgent.
                versionCode = major * 100000000 + minor * 1000000 + micro * 100000 + build;
            } else {
                // For example, "3.7.0.1234" gives 3*100000000 + 7*100000 + 0 + 1234 = 300701234.
                versionCode = major * 100000000 + minor * 100000 + micro * 10000 + build;
            }

            Logger.debug("versionCode = " + versionCode);

        } catch (Exception ex) {
            Logger.errorWithCause("versionName (" + versionName + ") can't be parsed (2)", ex);
        }

        return versionCode;
    }

    public boolean isAndroidVersionGreaterOrEqualTo(final int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public boolean isAndroidVersionLowerThan(final int version) {
        return Build.VERSION.SDK_INT < version;
    }

    public boolean isBatteryConnected() {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns the
        // last battery intent without registering anything.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        //Battery connected check.
        int currentstatus;
        if (intent != null) {
            currentstatus = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            // A return value of 0 means that the device is not plugged to any charger.
            return currentstatus == BatteryManager.BATTERY_PLUGGED_AC
                    || currentstatus == BatteryManager.BATTERY_PLUGGED_USB
                    || currentstatus == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        } else {
            return false;
        }
    }


    /**
     * True only when level/scale is strictly above half; 60 of 100 gives 0.6 and true, while 50 of
     * 100 gives false. A missing intent leaves level at 0, which returns false before the
     * division.
     */
    public boolean isBatteryHigh() {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int level = 0;
        int scale = 0;
        if (intent != null) {
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        }

        Logger.info("Battery level is: " + level + ", scale is: " + scale);

        if (level == 0) {
            return false;
        }

        float batteryStatus = ((float) level / scale);
        return batteryStatus > 0.5;
    }

    public boolean isConnected() {
        return isConnected(true);
    }

    /**
     * Runs the captive-network check before reading the network state when includeCaptive is set.
     * Being behind a captive portal then counts as not connected, even when the active network
     * reports connected.
     */
    public boolean isConnected(boolean includeCaptive) {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        boolean isConnected = false;
        boolean isCaptive = false;

        if (includeCaptive) {
            NetworkUtils.CaptiveResult captiveResult = networkUtils.isCaptiveNetwork();
            Logger.info(String.format("Is captive - %s", captiveResult.isCaptive()));
            isCaptive = captiveResult.isCaptive();
        }


        if (networkInfo != null && networkInfo.isConnected()) {
            isConnected = true;
        }
        Logger.debugValue("isConnected", isConnected);
        return isConnected && !isCaptive;
    }

    /**
     * From Android R, all-files access (isExternalStorageManager) is checked; earlier versions
     * check the WRITE_EXTERNAL_STORAGE runtime permission.
     */
    public boolean isExternalStoragePermissionNotGranted() {
        boolean hasPermissionWriteExtStorage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            hasPermissionWriteExtStorage = Environment.isExternalStorageManager();
        else
            hasPermissionWriteExtStorage = hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return !hasPermissionWriteExtStorage;
    }

    public boolean isFilePathValid(String filePath) {
        return !TextHelper.isEmpty(filePath);
    }

    /**
     * An empty or null installer returns false.
     */
    public boolean isInstalledFromPlayStore(AndroidApp androidApp) {
        String installerPackageName = androidApp.getInstaller();
        if (TextHelper.isNotEmpty(installerPackageName)) {
            if (COM_ANDROID_VENDING.equals(installerPackageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keep in step with getMiTMKeys.
     */
    public boolean isMITMProperty(String key) {
        return PropertiesConsts.SpecialProperties.ArpPoisoning.name().equals(key) ||
                PropertiesConsts.SpecialProperties.CertificatePinning.name().equals(key) ||
                PropertiesConsts.SpecialProperties.SSLStripping.name().equals(key) ||
                PropertiesConsts.SpecialProperties.RogueAccessPointConnected.name().equals(key)
                || PropertiesConsts.SpecialProperties.InvalidCertificate.name().equals(key)
                || PropertiesConsts.SpecialProperties.MitmTLSDowngrade.name().equals(key);
    }

    public boolean isMTPPackage(String pkg) {
        return BETA_PACKAGE_NAME.equals(pkg) ||
                PRODUCTION_PACKAGE_NAME.equals(pkg) ||
                GOOD_PACKAGE_NAME.equals(pkg);
    }

    /**
     * Also accepts the MitmMitigationVpn key on top of the MITM keys.
     */
    public boolean isMitmOrVpnMitigationProperty(String key) {
        return isMITMProperty(key) ||
                PropertiesConsts.SpecialProperties.MitmMitigationVpn.name().equals(key);
    }

    /**
     * Only the NameNotFoundException outcome decides the answer; the GET_ACTIVITIES data that is
     * fetched is not used.
     */
    public boolean isPackageInstalled(String packagename) {
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isPhonePermissionNotGranted() {
        boolean permissionExternalStorage = hasPermissions(context, Manifest.permission.READ_PHONE_STATE);
        return !permissionExternalStorage;
    }

    /**
     * False when either country code is null. Otherwise the device is treated as roaming whenever
     * the SIM country and the network country differ.
     */
    public boolean isRoaming() {
        return telephonyManager.getSimCountryIso() != null &&
                telephonyManager.getNetworkCountryIso() != null &&
                !telephonyManager.getSimCountryIso().equals(telephonyManager.getNetworkCountryIso());
    }

    public boolean isRoot(String key) {
        return isRoot(key, false);
    }

    /**
     * key must be non-null. With checkForDMVerity, a DMVerityDisabled key also counts as root.
     */
    public boolean isRoot(String key, boolean checkForDMVerity) {
        boolean isRoot = key.equals("ROOTED") || key.equals(RootDetectionState.RootedNonCommunity.name());

        if (checkForDMVerity) {
            if (isRoot || key.equals(PropertiesConsts.RootDetectionProperties.DMVerityDisabled.name())) {
                return true;
            } else {
                return false;
            }
        }
        return isRoot;
    }

    public boolean isSystemApp(final ApplicationInfo ai) {
        return (((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0));
    }

    public boolean isSystemApp(final MalwareInfo malInfo) {
        return isSystemApp(malInfo.getPackageName());
    }

    /**
     * A package that cannot be found (for example, one already uninstalled) is reported as not a
     * system app.
     */
    public boolean isSystemApp(final String packageName) {
        try {
            if (isSystemApp(context.getPackageManager().getApplicationInfo(packageName, 0))) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException ex) {
            // not installed anymore
        }
        return false;
    }

    /**
     * True for any PropertiesConsts.Properties enum name, or for either of the two settings keys,
     * which include their trailing colon. key must be non-null when no enum name matches, because
     * key.equals is then called on it.
     */
    public boolean isUnsecuredSettings(String key) {
        boolean isUnsecuredSettings = false;

        for (PropertiesConsts.Properties property : PropertiesConsts.Properties.values()) {
            if (property.name().equals(key)) {
                isUnsecuredSettings = true;
                break;
            }
        }

        if (!isUnsecuredSettings) {
            isUnsecuredSettings =
                    key.equals("Settings.System.INSTALL_NON_MARKET_APPS:") ||
                            key.equals("Settings.System.ADB_ENABLED:");
        }

        return isUnsecuredSettings;
    }

    public boolean isWifiConnected() {
        NetworkInfo networkInfo = getActiveNetworkInfo();
        return networkInfo != null
                && networkInfo.isConnected()
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * A TypeToken keeps generic type arguments, such as List<Foo>, that a plain Class would lose.
     * Any parse failure is logged and returns null.
     */
    public <T> T loadByTypeFromData(final TypeToken<T> type, final String data) {
        try {
            Type type1 = type.getType();
            return (T) (new Gson()).fromJson(data, type1);
        } catch (Exception ex) {
            Logger.info("Could not load json from data:" + ex.getMessage());
            return null;
        }
    }

    /**
     * Every mobile subtype maps to "3G", whatever the actual radio technology.
     */
    public String networkTypeToString(final int type) {
        if (type == ConnectivityManager.TYPE_MOBILE ||
                type == ConnectivityManager.TYPE_MOBILE_DUN ||
                type == ConnectivityManager.TYPE_MOBILE_HIPRI ||
                type == ConnectivityManager.TYPE_MOBILE_MMS ||
                type == ConnectivityManager.TYPE_MOBILE_SUPL) {
            return "3G";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            return "Wifi";
        } else if (type == ConnectivityManager.TYPE_WIMAX) {
            return "WinMax";
        } else if (type == ConnectivityManager.TYPE_DUMMY) {
            return "Dummy";
        } else {
            return "Other";
        }
    }

    /**
     * Adds the current network to the stored Wi-Fi history and bumps the connection counter only
     * for entries the set does not already hold. A matching entry is removed and re-added because
     * Set.add keeps an existing equal element, so the stored entry would otherwise keep its old
     * values. Entries with an empty BSSID or SSID are logged and skipped.
     */
    public void saveLastConnectedWifiNetworks(WifiInfo wifiInfo) {

        long connectTime = System.currentTimeMillis();
        String bssid = wifiInfo.getBSSID();
        String ssid = networkUtils.getConnectedWifiSsid(wifiInfo);

        if (TextHelper.isNotEmpty(bssid) && TextHelper.isNotEmpty(ssid)) {
            WifiHistoryEntry currentEntry = new WifiHistoryEntry(connectTime, bssid, ssid);
            Set<WifiHistoryEntry> prevWIfiConnections = persistenceManager.getLastConnectedWifiNetworks();

            if (!prevWIfiConnections.contains(currentEntry)) {
                int connCount = persistenceManager.getWifiConnectionsCount();
                connCount += 1;
                persistenceManager.setWifiConnectionsCount(connCount);
            } else {
                prevWIfiConnections.remove(currentEntry);
            }
            prevWIfiConnections.add(currentEntry);
            // The modified set is written back through PersistenceManager.
            persistenceManager.setLastConnectedWifiNetworks(prevWIfiConnections);
        } else {
            Logger.info("wifi network bssid ans ssid are empty. Not saving it to history: " + wifiInfo);
        }
    }

    /**
     * DONT_KILL_APP lets the component state change without the platform killing this app's
     * process.
     */
    public void setComponent(final ComponentName cmp, final boolean enable) {
        context.getPackageManager().setComponentEnabledSetting(
                cmp,
                enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

    }

    /**
     * GET_SERVICES is needed so that packageInfo.services is filled in. Each declared service is
     * stopped by resolving its class name, and a class that cannot be loaded is logged and
     * skipped.
     */
    public void stopAllServices() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException ex) {
            Logger.warn("Unable to find package details to stop all services.");
        }

        if (packageInfo != null) {
            for (ServiceInfo service : packageInfo.services) {
                try {
                    context.stopService(new Intent(context, Class.forName(service.name)));
                } catch (ClassNotFoundException e) {
                    Logger.warn("Unable to kill " + service.name + " due to " + e.getMessage());
                }
            }
        }
    }

    /**
     * Below API 23, permissions are granted at install time, so the result is true. Otherwise
     * every listed permission must be granted, and an empty list gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT < 23) {
            Log.w(TAG, "hasPermissions: API version < M, returning true by default");
            return true;
        }

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Static counterpart of isRoot(key) without the dm-verity option; key must be non-null.
     */
    public static boolean isRootProperty(String key) {
        return key.equals("ROOTED") || key.equals(RootDetectionState.RootedNonCommunity.name());
    }

    public static boolean isSDKLibrary() {
        return true;
    }

}
