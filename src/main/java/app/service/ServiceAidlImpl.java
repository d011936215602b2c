/*
 * Implements the binder side of a traffic-interception interface by handing each remote call to
 * the native DNS responder, policy, URL reputation, YARA scanning and statistics helpers. Excluded
 * apps, excluded networks and per-app browsers live in static sets guarded by `lock`, are read
 * from encrypted preferences, compared against requests and written back. Settings and policy
 * bundles are loaded by a validated name and applied, and they are saved only when the apply step
 * sets its applied flag. Many entry points refuse callers whose uid differs from this process's
 * uid. `setVpnService` must run before any call that reaches `vpnService`.
 */
package app.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.ZeroPhishingManager;
import com.velrino.urlrsdk.engines.YaraEngine;
import com.velrino.urlrsdk.manager.URLFInfo;
import com.velrino.urlrsdk.model.DeviceConfigurationBundle;
import com.velrino.urlrsdk.model.LocalizationBundle;
import com.velrino.urlrsdk.model.Policy;
import com.velrino.urlrsdk.model.PolicyBundle;
import com.velrino.urlrsdk.model.UrlrInspections;
import com.velrino.urlrsdk.model.UrlrStatistics;
import com.velrino.urlrsdk.utils.CertStore;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.FileUtils;
import com.velrino.urlrsdk.utils.ForegroundServiceUtils;
import com.velrino.urlrsdk.utils.LogFileWriter;
import com.velrino.urlrsdk.utils.PreferenceStore;
import com.velrino.urlrsdk.utils.ThreatEmulation;
import com.velrino.urlrsdk.utils.ZeroPhishingController;
import com.velrino.vpnsdk.dns.DnsResponder;
import com.velrino.vpnsdk.dns.ITrafficInterceptorManager;
import com.velrino.vpnsdk.dns.TrafficInterceptorManager;
import com.velrino.vpnsdk.dns.VpnControl;
import com.velrino.vpnsdk.log.LogController;
import com.velrino.vpnsdk.utils.JsonUtils;
import com.velrino.vpnsdk.utils.Utils;

import app.vpn.work.WgFacade;
import proxy.SaseFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance state is only the handler, its timed debug-log task and the two applied flags;
 * everything else is static and shared by all instances.
 */
@SuppressWarnings("SpellCheckingInspection")
public class ServiceAidlImpl extends ITrafficInterceptorManager.Stub {
    private static final String TAG = "ServiceAidlImpl";
    /**
     * Package name and hash pairs, replaced as a whole by setRules and re-sent by
     * pushPackagesShas; guarded by its own monitor, not by `lock`.
     */
    private static final List<Pair<String, String>> packageShas = new ArrayList<>();
    /**
     * Fallback used by loadExcludedNetworks only when the stored list is null or empty; unlike the
     * default apps, it is never merged into a stored list.
     */
    private static final String[] defaultExcludedNetworks = {
            "192.168.42.0/24",
            "192.168.43.0/24",
            "192.168.44.0/24",
            "192.168.49.0/24",
            "192.168.45.0/24",
            "192.168.46.0/24",
            "192.168.47.0/24",
            "192.168.48.0/24",
            "100.64.0.0/10",
            "224.0.0.0/3",
            "240.0.0.0/4",
            "232.0.0.0/8",
            "233.0.0.0/9",
            "233.128.0.0/10",
            "233.192.0.0/11",
            "233.224.0.0/12",
            "233.240.0.0/13",
            "233.248.0.0/14",
            "233.252.0.0/14",
            "234.0.0.0/8",
            "239.0.0.0/8"
    };
    /**
     * Live excluded network set, rebuilt under `lock` by refreshExcludedLists or
     * setExcludedAndTest and persisted by saveExcludedLists.
     */
    public static final Set<String> excludedNetworks = new HashSet<>();
    /**
     * IPv6 prefixes first, then IPv4, all in CIDR notation.
     */
    public static final String[] reservedNetworks = new String[]{
            // IPv6
            "::/128",
            "::1/128",
            "100::/64",
            "2001:10::/28",
            "2001:db8::/32",
            "fec0::/10",
            "ff00::/8",
            // IPv4
            "0.0.0.0/8",
            "127.0.0.0/8",
            "127.0.53.53/32",
            "169.254.0.0/16",
            "192.0.0.0/24",
            "192.0.2.0/24",
            "198.18.0.0/15",
            "198.51.100.0/24",
            "203.0.113.0/24",
            "224.0.0.0/4",
            "240.0.0.0/4",
            "255.255.255.255/32"
    };
    /**
     * Kept excluded on both paths: loadWorkaroundWhitelist appends them to the stored list, and
     * setExcludedAndTest adds them to any non-empty request.
     */
    public static final String[] defaultExcludedApps = new String[]{
            "com.android.packageinstaller", // Android Installer
            "com.android.vending",// Google Play Store
            "com.google.android.gms", // Google Play Services
            "com.google.android.packageinstaller", // PackageInstaller
            "com.google.android.projection.gearhead",// Android Auto
            "com.google.android.apps.chromecast.app", // Google Home
            "com.google.android.apps.messaging" // Android Messages
    };
    /**
     * Live excluded app set; isPackageInstalled also treats every package in it as not installed.
     */
    public static final Set<String> excludedApps = new HashSet<>();
    /**
     * Browser packages for per-app mode; paired with perAppEnabled, and both are persisted
     * together by savePerAppBrowsers.
     */
    public static final Set<String> perAppBrowsers = new HashSet<>();
    /**
     * Fallback browser list, used when the stored list is null or empty and when setPerApp
     * receives a null or empty list.
     */
    public static final String[] defaultBrowsers = new String[]{
            "com.brave.browser",
            "mobi.mgeek.TunnyBrowser",
            "com.ecosia.android",
            "org.mozilla.firefox",
            "org.mozilla.focus",
            "com.flynx",
            "com.android.chrome",
            "com.chrome.canary",
            "com.chrome.dev",
            "com.chrome.beta",
            "acr.browser.lightning",
            "acr.browser.barebones",
            "arun.com.chromer",
            "com.microsoft.emmx",
            "com.fevdev.nakedbrowser",
            "com.fevdev.nakedbrowserlts",
            "com.opera.browser",
            "com.opera.mini.native",
            "com.opera.mini.native.beta",
            "com.opera.touch",
            "com.opera.browser.beta",
            "com.transsion.phoenix",
            "com.UCMobile.intl",
            "com.uc.browser.en",
            "com.cake.browser",
            "com.duckduckgo.mobile.android",
            "com.yandex.browser",
            "com.sec.android.app.sbrowser",
            "com.sec.android.app.sbrowser.beta",
            "com.mx.browser",
            "com.android.browser",
            "com.ume.browser.international",
            "com.huawei.browser",
            "org.bromite.bromite",
            "com.kiwibrowser.browser",
            "com.vivaldi.browser",
            "com.outcoder.browser",
            "com.mi.globalbrowser",
    };
    /**
     * Last flag passed to updateTrustedCAs; it is written before the duplicate check, so it
     * updates even when the native call is skipped.
     */
    private static boolean trustSystemCAs = false;
    private static boolean perAppEnabled = false;

    /**
     * Set through setVpnService; most instance methods call it directly, so it must be set before
     * the first binder call arrives.
     */
    private static VpnControl vpnService = null;
    /**
     * Set only after both native libraries load; isHealthy reports it.
     */
    private static volatile boolean nativeLoaded = false;
    /**
     * Seconds. Starts at 30, is replaced by a policy's timeoutSeconds, and is written into the
     * safe DNS JSON as onp_allow_ttl when a policy is parsed.
     */
    private static int allowedTtl = 30;
    /**
     * Holds the last policy text, re-serialized with the TTL when parsing succeeds and the raw
     * input when it fails.
     */
    private static String safeDnsPolicy;
    /**
     * Null when the last policy failed to parse; isSafeDnsValid and applyNetworkPolicy check it
     * before using safeDnsPolicy.
     */
    private static JSONObject safeDnsJson;
    /**
     * Shared empty array, compared by identity with lastCAs in updateTrustedCAs.
     */
    private static final String[] noCAs = new String[]{};
    /**
     * Starts null, so the first updateTrustedCAs call never matches and always reaches the native
     * layer.
     */
    private static String[] lastCAs = null;
    private static boolean lastTrustSystemCAs = false;
    /**
     * Guards the excluded and per-app sets and their flags; Java monitors are reentrant, so the
     * nested synchronized blocks in the load helpers do not deadlock.
     */
    public static final Object lock = new Object();

    /**
     * The no-argument Handler binds to the constructing thread's Looper, and it throws if that
     * thread has none.
     */
    private final Handler handler = new Handler();
    /**
     * Posted by setTrafficFlag to run after the requested number of minutes.
     */
    private final Runnable debugLogsOffTask = new ActionRunnable();
    /**
     * Written by applySettings; removeHost holds the DeviceConfigurationBundle class monitor
     * around the apply, and isSettingsApplied reads the flag under that same monitor.
     */
    boolean settingsApplied = false;
    /**
     * Written by applyNetworkPolicy; unblockHost and isPolicyApplied share the PolicyBundle class
     * monitor when they touch it.
     */
    boolean policyApplied = false;

    public static String getSafeDnsPolicy() {
        return safeDnsPolicy;
    }

    public static boolean getTrustSystemCAs() {
        return trustSystemCAs;
    }

    /**
     * Valid only when all three hold: policy text is present, it parsed into JSON, and the native
     * responder reports a usable safe DNS policy.
     */
    public static boolean isSafeDnsValid() {
        return !TextUtils.isEmpty(safeDnsPolicy) && null != safeDnsJson && DnsResponder.haveValidSafeDNSPolicy();
    }

    /**
     * True when either the user mode key or the admin mode key equals "on". getString throws
     * JSONException when a key is absent, and safeDnsJson must be non-null.
     */
    public static boolean isSafeDnsEnabled() throws JSONException {
        return safeDnsJson.getString("onp_safe_dns_mode").equals("on") || safeDnsJson.getString("onp_safe_dns_mode_admin").equals("on");
    }

    /**
     * Loading is idempotent once it has succeeded. If the first library loads and the second
     * fails, the flag stays false, and a later call tries both again. Catching Throwable also
     * covers UnsatisfiedLinkError.
     */
    public static boolean loadNatives() {
        try {
            if (nativeLoaded) {
                return true;
            }

            System.loadLibrary("urlr-lib");
            System.loadLibrary("yara");

            nativeLoaded = true;
        } catch (Throwable e) {
            LogFileWriter.log(TAG, "loadNative:" + e);
            Log.e(TAG, "loadNative:" + e);
        }
        return nativeLoaded;
    }

    /**
     * Clears the set before reloading, so the stored list or the default browsers replace the old
     * contents completely.
     */
    public static void refreshPerAppBrowsers() {
        synchronized (lock) {
            perAppBrowsers.clear();

            Pair<Boolean, List<String>> pair = loadPerAppBrowsers();
            perAppBrowsers.addAll(pair.second);
            perAppEnabled = pair.first;
        }
    }

    /**
     * Rebuilds both excluded sets from preferences under one lock hold, so readers never see one
     * set updated and the other stale.
     */
    public static void refreshExcludedLists() {
        synchronized (lock) {
            excludedApps.clear();
            excludedApps.addAll(loadWorkaroundWhitelist());
            excludedNetworks.clear();
            excludedNetworks.addAll(loadExcludedNetworks());
        }
    }

    /**
     * Returns true at the first listed messenger package that is found. A package in excludedApps
     * counts as absent.
     */
    public static boolean isMessengerAppInstalled() {
        final String[] apps = new String[]{"org.telegram.messenger", "com.facebook.orca",};

        for (String app : apps) {
            if (isPackageInstalled(app)) {
                return true;
            }
        }
        return false;
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, and that is caught
     * as false. The PackageManager lookup runs while `lock` is held.
     */
    private static boolean isPackageInstalled(String packagename) {
        synchronized (lock) {
            if (excludedApps.contains(packagename)) {
                return false;
            }

            PackageManager pm = ContextHolder.getAppContext().getPackageManager();
            try {
                return pm.getApplicationInfo(packagename, 0) != null;
            } catch (Throwable ignored) {
                return false;
            }
        }
    }

    /**
     * Returns the per-app-only flag, which defaults to false, together with the stored browser
     * list, or the defaults when none is stored.
     */
    public static Pair<Boolean, List<String>> loadPerAppBrowsers() {
        synchronized (lock) {
            List<String> browsers = PreferenceStore.getEncryptedStringList("PER_APP_BROWSERS_KEY");
            if (null == browsers || browsers.isEmpty()) {
                browsers = new ArrayList<>(Arrays.asList(defaultBrowsers));
            }

            return new Pair<>(PreferenceStore.getEncryptedBooleanValue("PER_APP_BROWSERS_ONLY_KEY", false), browsers);
        }
    }

    /**
     * Callers hold `lock`. Example: a stored list [a, com.android.vending] keeps both entries and
     * gains the six other defaults, giving 8 entries with no duplicates.
     */
    public static List<String> loadWorkaroundWhitelist() {
        List<String> result = PreferenceStore.getEncryptedStringList("WORKAROUND_APP_WHITELIST_KEY");
        if (null == result || result.isEmpty()) {
            result = new ArrayList<>();
        }
        // Add applications that must be in the whitelist
        for (String app : defaultExcludedApps) {
            if (!result.contains(app)) {
                result.add(app);
            }
        }

        return result;
    }

    /**
     * A stored list replaces the defaults entirely, so a stored list with one entry yields only
     * that entry.
     */
    public static List<String> loadExcludedNetworks() {
        List<String> result = PreferenceStore.getEncryptedStringList("EXCLUDED_NETWORKS_LIST_KEY");
        if (null == result || result.isEmpty()) {
            result = new ArrayList<>(Arrays.asList(defaultExcludedNetworks));
        }

        return result;
    }

    /**
     * Writes the current in-memory set and flag, not the values last loaded, so call it after
     * setPerAppAndTest.
     */
    static void savePerAppBrowsers() {
        synchronized (lock) {
            PreferenceStore.putEncryptedStringList("PER_APP_BROWSERS_KEY", perAppBrowsers);
            PreferenceStore.setEncryptedBoolean("PER_APP_BROWSERS_ONLY_KEY", perAppEnabled);
        }
    }

    /**
     * Persists both excluded sets as they stand in memory.
     */
    public static void saveExcludedLists() {
        synchronized (lock) {
            PreferenceStore.putEncryptedStringList("WORKAROUND_APP_WHITELIST_KEY", excludedApps);
            PreferenceStore.putEncryptedStringList("EXCLUDED_NETWORKS_LIST_KEY", excludedNetworks);
        }
    }

    /**
     * Captures the running state before changing anything and reloads the sets from preferences,
     * so the comparison runs against persisted values. A null or empty argument leaves that list
     * as it is. The lists are always saved, but the VPN restarts only when it was running and
     * something changed.
     */
    private void setExcluded(List<String> apps, List<String> networks) {
        boolean restart = vpnService.isStarted();
        refreshExcludedLists();

        Set<String> applications = new HashSet<>();
        if (null != apps && !apps.isEmpty()) {
            applications.addAll(apps);
            UrlReputationSdk.LogD(TAG, "setExcluded: apps " + applications.size());
        }

        Set<String> exnets = new HashSet<>();
        if (null != networks && !networks.isEmpty()) {
            exnets.addAll(networks);
            UrlReputationSdk.LogD(TAG, "setExcluded: networks " + exnets.size());
        }

        boolean dorestart = setExcludedAndTest(applications, exnets);
        saveExcludedLists();
        if (dorestart && restart) {
            vpnService.performRestart();
        }
    }

    /**
     * An empty set means keep the current list. The defaults are added to the caller's app set,
     * which mutates it. Example: a request of {x} becomes {x plus 7 defaults}; if that equals
     * excludedApps, nothing is replaced and no restart is requested.
     */
    public static boolean setExcludedAndTest(Set<String> applications, Set<String> exnets) {
        boolean restart = false;

        synchronized (lock) {
            if (!applications.isEmpty()) {
                applications.addAll(Arrays.asList(defaultExcludedApps));
                if (!Utils.isTwoSetsEqual(applications, excludedApps)) {
                    UrlReputationSdk.LogD(TAG, "setExcludedAndTest: EXCLUDED_APPS changed " + excludedApps.size() + " -> " + applications.size());
                    excludedApps.clear();
                    excludedApps.addAll(applications);
                    restart = true;
                }
            }

            if (!exnets.isEmpty()) {
                if (!Utils.isTwoSetsEqual(exnets, excludedNetworks)) {
                    UrlReputationSdk.LogD(TAG, "setExcludedAndTest: EXCLUDED_NETWORKS_LIST changed " + excludedNetworks.size() + " -> " + exnets.size());
                    excludedNetworks.clear();
                    excludedNetworks.addAll(exnets);
                    restart = true;
                }
            }
        }

        return restart;
    }

    /**
     * Each page goes through FileUtils.writeTempFile, and the returned strings are passed to the
     * native responder. The phishing page is handed over only after native acceptance. Any
     * exception, including one from a null pages object, returns false. The log shows each page's
     * length, or 0 when it is empty.
     */
    public static boolean setBlockPagesFromBundle(LocalizationBundle.BlockingPages pages) {
        try {
            Context context = ContextHolder.getAppContext();
            String page_general = FileUtils.writeTempFile(context, "block", pages.generalPage, false);
            String page_ssl = FileUtils.writeTempFile(context, "badssl", pages.badSslPage, false);
            String page_download = FileUtils.writeTempFile(context, "download", pages.downloadPage, false);
            String page_phishing = FileUtils.writeTempFile(context, "zero", pages.zpPage, false);
            String page_tecode = FileUtils.writeTempFile(context, "te_block", pages.teBlockPage, false);
            String page_tefail = FileUtils.writeTempFile(context, "te_fail", pages.teFailPage, false);
            String page_teprogress = FileUtils.writeTempFile(context, "te_progress", pages.teProgressPage, false);
            String page_teapproved = FileUtils.writeTempFile(context, "te_approved", pages.teApprovedPage, false);
            boolean result = DnsResponder.setBlockPagesBase64(page_general, page_ssl, page_download, page_tecode, page_tefail, page_teprogress, page_teapproved);
            if (result) {

                ZeroPhishingManager.updateBlockPageFromDC(context, page_phishing);
                // Lengths are logged instead of contents, with null or empty pages shown as 0.
                UrlReputationSdk.LogI(TAG, "use block pages from AWS: " +
                        (TextUtils.isEmpty(pages.generalPage) ? 0 : pages.generalPage.length()) + " " +
                        (TextUtils.isEmpty(pages.badSslPage) ? 0 : pages.badSslPage.length()) + " " +
                        (TextUtils.isEmpty(pages.downloadPage) ? 0 : pages.downloadPage.length()) + " " +
                        (TextUtils.isEmpty(pages.zpPage) ? 0 : pages.zpPage.length()) + " " +
                        (TextUtils.isEmpty(pages.teBlockPage) ? 0 : pages.teBlockPage.length()) + " " +
                        (TextUtils.isEmpty(pages.teFailPage) ? 0 : pages.teFailPage.length()) + " " +
                        (TextUtils.isEmpty(pages.teProgressPage) ? 0 : pages.teProgressPage.length()) + " " +
                        (TextUtils.isEmpty(pages.teApprovedPage) ? 0 : pages.teApprovedPage.length()));

                return true;
            }
        } catch (Throwable e) {
            UrlReputationSdk.LogI(TAG, "setFromBundle: " + e);
        }
        return false;
    }

    /**
     * Splits the stored pairs into two parallel arrays for the native call. Nothing is sent while
     * the list is empty.
     */
    public static void pushPackagesShas() {
        synchronized (packageShas) {
            if (!packageShas.isEmpty()) {
                Pair<List<String>, List<String>> pair = Utils.spitShas4JNI(packageShas);
                DnsResponder.setPackagesShas(Utils.toStringArray(pair.first), Utils.toStringArray(pair.second));
            }
        }
    }

    /**
     * A null or empty list falls back to the default browsers, so this path never empties
     * perAppBrowsers. The save and the restart follow the same rules as setExcluded.
     */
    private void setPerApp(boolean enable, List<String> apps) {
        boolean restart = vpnService.isStarted();
        refreshPerAppBrowsers();

        Set<String> applications = new HashSet<>();
        if (null != apps && !apps.isEmpty()) {
            applications.addAll(apps);
        } else {
            applications.addAll(Arrays.asList(defaultBrowsers));
        }

        UrlReputationSdk.LogD(TAG, "setPerApp: apps " + applications.size());
        boolean dorestart = setPerAppAndTest(enable, applications);
        savePerAppBrowsers();
        if (dorestart && restart) {
            vpnService.performRestart();
        }
    }

    /**
     * Requests a restart when either the enable flag or the browser set differs from the current
     * value. An empty set leaves the browsers unchanged but still lets the flag change.
     */
    private static boolean setPerAppAndTest(boolean enable, Set<String> applications) {
        boolean restart = false;

        synchronized (lock) {
            if (perAppEnabled != enable) {
                UrlReputationSdk.LogD(TAG, "setPerAppAndTest: ENABLE changed " + perAppEnabled + " -> " + enable);
                perAppEnabled = enable;
                restart = true;
            }

            if (!applications.isEmpty()) {
                if (!Utils.isTwoSetsEqual(applications, perAppBrowsers)) {
                    UrlReputationSdk.LogD(TAG, "setPerAppAndTest: APPS changed " + perAppBrowsers.size() + " -> " + applications.size());
                    perAppBrowsers.clear();
                    perAppBrowsers.addAll(applications);
                    restart = true;
                }
            }
        }

        return restart;
    }

    /**
     * Example: {"mode":"on"} with a TTL of 30 becomes {"mode":"on","onp_allow_ttl":30}. On a parse
     * failure the raw text is kept, safeDnsJson becomes null, and the VPN is not told.
     */
    private void setSafeDns(String policy_json) {
        try {
            JSONObject json = new JSONObject(policy_json);
            json.put("onp_allow_ttl", allowedTtl);
            safeDnsJson = json;
            policy_json = json.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            UrlReputationSdk.LogE(TAG, "setSafeDns: " + e);
            safeDnsJson = null;
        }

        safeDnsPolicy = policy_json;

        if (null != vpnService && null != safeDnsJson) {
            vpnService.handleSetSafeDns("setSafeDns", safeDnsPolicy, allowedTtl);
        }
    }

    /**
     * Synchronized on the class, the same monitor used by the duplicate check in updateTrustedCAs.
     */
    public static synchronized void setVpnService(VpnControl vpnService) {
        ServiceAidlImpl.vpnService = vpnService;
    }

    /**
     * systemCAs is always noCAs, so the check skips the native call only when the trust flag
     * equals the previous call's flag. The first call always proceeds because lastCAs starts null.
     * The native layer receives the assets, the files directory, the fixed hex identifier, the
     * flag and an empty array, and the logged count is 0.
     */
    public static void updateTrustedCAs(boolean _trustSystemCAs) {
        trustSystemCAs = _trustSystemCAs;
        Context context = ContextHolder.getAppContext();

        String[] systemCAs;
        int count;

        synchronized (ServiceAidlImpl.class) {
            systemCAs = noCAs;
            if (systemCAs == lastCAs && _trustSystemCAs == lastTrustSystemCAs) {
                return;
            }
            lastCAs = systemCAs;
            lastTrustSystemCAs = _trustSystemCAs;
            count = systemCAs.length;
        }

        DnsResponder.setTrustedCAs(
                context.getAssets(),
                ContextHolder.getFilesDirPath(),
                "0ff12e2e3a1eed6e3721355dec9a89ac3a965d7f39314db8a2433339642df06f",
                trustSystemCAs,
                new String[]{});

        UrlReputationSdk.LogD(TAG, "updateTrustedCAs: done " + count + UrlReputationSdk.nativeHeapStr());
    }

    /**
     * Slashes and other separators fail the pattern. Example: "policy_v2.json" passes, while
     * "../x" and an empty string fail.
     */
    private static boolean isValidPolicyName(String fn) {
        if (TextUtils.isEmpty(fn))
            return false;

        // Regex to match only A-Z, a-z, 0-9, dot (.), underscore (_) and parentheses (), 1 to 255 characters
        String regex = "^[A-Za-z0-9._()]{1,255}$";
        return fn.matches(regex);
    }

    /**
     * Returns the file logger to its default level and turns off native debug logging.
     */
    public static void disableDebugLogs() {
        LogFileWriter.setLogLevel(LogFileWriter.LEVEL_DEFAULT);
        LogController.toggleDebugLogs(false);
    }

    public static int getAllowedTtl() {
        return allowedTtl;
    }

    public static boolean isPerAppEnabled() {
        return perAppEnabled;
    }

    /**
     * Returns whether debug logs are currently on.
     */
    @Override
    public boolean isPaused() {
        return LogController.isDebugLogsOn();
    }

    /**
     * Returns the inspection count recorded for the given event id.
     */
    @Override
    public long getDuration(long eventId) {
        return UrlrInspections.getInspectionsCount(eventId);
    }

    /**
     * Only callers in this process's uid may toggle XDR; other callers are logged and ignored.
     */
    @Override
    public void setDebugMode(boolean valid) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "enableXDR: invalid calling uid");
            return;
        }

        URLFInfo.enableXDR(valid);
    }

    public boolean isSettingsApplied() {
        synchronized (DeviceConfigurationBundle.class) {
            return settingsApplied;
        }
    }

    /**
     * Waits for any policy apply running in unblockHost, since both use the PolicyBundle class
     * monitor.
     */
    public boolean isPolicyApplied() {
        synchronized (PolicyBundle.class) {
            return policyApplied;
        }
    }

    /**
     * Returns the NOT_STARTED status value when the VPN is not running; otherwise returns the SASE
     * internal status for the address.
     */
    @Override
    public int lookupPriority(String ip) {
        if (!isStarted()) {
            UrlReputationSdk.LogE("ServiceAidlImpl_SASE", "SASEGetInternalStatus no ONP");
            return SaseFacade.SaseStatus.NOT_STARTED.value();
        }

        return SaseFacade.getInternalStatus(ip);
    }

    /**
     * Loads a policy bundle by its validated name and applies it. The bundle is saved only if
     * policyApplied came back true. The whole sequence holds the PolicyBundle class monitor, so
     * concurrent loads run one at a time.
     */
    @Override
    public void unblockHost(String fn) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "setONPPolicy: invalid calling uid");
            return;
        } else {
            if (!isValidPolicyName(fn)) {
                UrlReputationSdk.LogE(TAG, "setONPPolicy: INVALID fn <" + fn + ">");
                return;
            }


            synchronized (PolicyBundle.class) {
                PolicyBundle newPolicy = PolicyBundle.load(fn);
                if (null != newPolicy) {
                    applyNetworkPolicy(newPolicy);
                    if (policyApplied) {
                        newPolicy.save(true);
                        UrlReputationSdk.LogV(TAG, "setONPPolicy loaded");
                    } else {
                        UrlReputationSdk.LogE(TAG, "setONPPolicy apply failed");
                    }
                } else {
                    UrlReputationSdk.LogE(TAG, "setONPPolicy load failed");
                }
            }
        }
    }

    /**
     * Sets the statistics quiet period to the given span.
     */
    @Override
    public void setThreshold(long timeSpan) {
        UrlrStatistics.setQuietPeriod(timeSpan);
    }

    /**
     * Loads the stored blocking pages and installs them. Returns false when no pages are stored or
     * when installing fails.
     */
    @Override
    public boolean isReady() {
        UrlReputationSdk.LogI(TAG, "setBlockingPagesFromAWS");
        LocalizationBundle.BlockingPages pages = LocalizationBundle.loadBlockingPages();
        if (null != pages) {
            return setBlockPagesFromBundle(pages);
        }

        return false;
    }

    // Version string with the active interception mode
    @Override
    public String getStatus() {
        boolean proxyWithoutStack = TrafficInterceptorManager.useProxyWithoutStack();
        String statusONP = "6.0.22.0-SNAPSHOT";
        // Proxy-without-stack takes precedence: when both modes are on, only " Proxy" is appended.
        if (proxyWithoutStack)
            statusONP += " Proxy";
        else if (Policy.getSocks5Mode())
            statusONP += " NextGen";

        return statusONP;
    }

    /**
     * Records that the user disabled this download.
     */
    @Override
    public void addRedirect(String uri1, String uri2) {
        URLFInfo.userDisableDownload(uri1, uri2);
    }

    /**
     * Returns the block count since the given start time.
     */
    @Override
    public long getTimestamp(long startTime) {
        return UrlrStatistics.getBlocksCount(startTime);
    }

    /**
     * Own-uid callers only; returns the first element of the pair from the native root CA lookup.
     */
    @Override
    public String resolveDomain(String path) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "getRootCA: invalid calling uid");
            return null;
        }

        return UrlReputationSdk.getRootCAFromNative(path).first;
    }

    /**
     * Returns 0 to foreign callers; otherwise returns the result of exporting all TE downloads
     * from the source.
     */
    @Override
    public int getHitCount(String source) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "exportAllTEDownloads: invalid calling uid");
            return 0;
        }

        return URLFInfo.exportAllTEDownloads(source);
    }

    /**
     * Own-uid callers only; passes the flag to the XDR cleanup.
     */
    @Override
    public void setEnabled(boolean valid) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "cleanXDR: invalid calling uid");
            return;
        }

        URLFInfo.cleanXDR(valid);
    }

    /**
     * Removes the app id from the policy's app exclusions.
     */
    @Override
    public void unregisterHost(String app_id) {
        Policy.appExclusionsDel(app_id);
    }

    /**
     * Adds the app id to the policy's app exclusions.
     */
    @Override
    public void blockHost(String app_id) {
        Policy.appExclusionsAdd(app_id);
    }

    /**
     * Scans the file with YARA. Returns null to foreign callers or when there is no result;
     * otherwise returns the result as JSON.
     */
    @Override
    public String getRedirect(String file_path) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "scanFile: invalid calling uid");
            return null;
        }

        YaraEngine.YaraResult result = YaraEngine.scanFile(file_path);
        if (result == null)
            return null;

        return result.toJSONString();
    }

    /**
     * Returns -1 when the VPN is not running; otherwise returns the local SASE port for the
     * address.
     */
    @Override
    public int getPriority(String ip) {
        if (!isStarted()) {
            UrlReputationSdk.LogE("ServiceAidlImpl_SASE", "SASEGetProxyPort no ONP");
            return -1;
        }
        return SaseFacade.getLocalPort(ip);
    }

    /**
     * Does for device settings what unblockHost does for policies: validate the name, load, apply,
     * and save only on success, all under the DeviceConfigurationBundle class monitor.
     */
    @Override
    public void removeHost(String fn) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "setONPSettings: invalid calling uid");
            return;
        } else {
            if (!isValidPolicyName(fn)) {
                UrlReputationSdk.LogE(TAG, "setONPSettings: INVALID fn <" + fn + ">");
                return;
            }

            synchronized (DeviceConfigurationBundle.class) {
                DeviceConfigurationBundle newSettings = DeviceConfigurationBundle.load(fn);
                if (null != newSettings) {
                    applySettings(newSettings);
                    if (settingsApplied) {
                        newSettings.save(true);
                        UrlReputationSdk.LogV(TAG, "setONPSettings loaded");
                    } else {
                        UrlReputationSdk.LogE(TAG, "setONPSettings apply failed");
                    }
                } else {
                    UrlReputationSdk.LogE(TAG, "setONPSettings load failed");
                }
            }
        }
    }

    /**
     * A stored page bundle takes precedence, and the arguments are ignored when one exists.
     * Without one, the argument pages go to the native layer; only if it accepts them are the DC
     * pages marked in use and the phishing page updated.
     */
    @Override
    public boolean addDnsEntry(String general, String ssl, String download, String zp,
                               String teCode, String teProgress, String teApproved, String teFail) {
        LocalizationBundle.BlockingPages pages = LocalizationBundle.loadBlockingPages();
        if (null != pages) {
            return setBlockPagesFromBundle(pages);
        } else {
            Context context = ContextHolder.getAppContext();
            if (!DnsResponder.setBlockPagesBase64(general, ssl, download, teCode, teProgress, teApproved, teFail))
                return false;

            UrlReputationSdk.useBlockPagesFromDC(true);

            ZeroPhishingManager.updateBlockPageFromDC(context, zp);
            UrlReputationSdk.LogI(TAG, "use block pages from DC " + (TextUtils.isEmpty(general) ? 0 : general.length()) + " " +
                    (TextUtils.isEmpty(ssl) ? 0 : ssl.length()) + " " + (TextUtils.isEmpty(download) ? 0 : download.length()) + " " +
                    (TextUtils.isEmpty(zp) ? 0 : zp.length()) + " " +
                    (TextUtils.isEmpty(teCode) ? 0 : teCode.length()) + " " + (TextUtils.isEmpty(teProgress) ? 0 : teProgress.length()) + " " +
                    (TextUtils.isEmpty(teApproved) ? 0 : teApproved.length()) + " " + (TextUtils.isEmpty(teFail) ? 0 : teFail.length()));
            return true;
        }
    }

    /**
     * Scans content addressed by the URI with YARA. Null handling is the same as getRedirect.
     */
    @Override
    public String resolveUri(Uri uri) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "scanUri: invalid calling uid");
            return null;
        }

        YaraEngine.YaraResult result = YaraEngine.scanUri(ContextHolder.getAppContext(), uri);
        if (result == null)
            return null;

        return result.toJSONString();
    }

    /**
     * Converts the uid strings to ints and sets them as the SSL inspection applications. Own-uid
     * callers only.
     */
    @Override
    public void setWhitelist(List<String> uids) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "setSSLInspectionApps: invalid calling uid");
            return;
        }
        DnsResponder.setSSLInspectionApplications(Utils.toIntArray(uids));
    }

    /**
     * Clears statistics blocks for the event id.
     */
    @Override
    public void setBufferSize(long eventId) {
        UrlrStatistics.cleanBlocks(eventId);
    }

    /**
     * Own-uid callers only; returns reputation information for the host.
     */
    @Override
    public String getHostAddress(String host) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "getReputationInfo: invalid calling uid");
            return null;
        }

        return URLFInfo.getReputationInfo(host);
    }

    /**
     * Sets the same customer id in both the native responder and the reputation SDK, so the two
     * stay in step.
     */
    @Override
    public void clearEntry(String cert) {
        DnsResponder.setCustomerID(cert);
        UrlReputationSdk.setCustomerID(cert);
    }

    /**
     * Returns -1 when the VPN is not running; otherwise returns the WireGuard local port.
     */
    @Override
    public int getState() {
        if (!isStarted()) {
            UrlReputationSdk.LogE("ServiceAidlImpl_SASE", "getWireguardProxyPort no ONP");
            return -1;
        }

        return WgFacade.getLocalPort();
    }

    /**
     * Clears inspections for the event id.
     */
    @Override
    public void setDelay(long eventId) {
        UrlrInspections.cleanInspections(eventId);
    }

    /**
     * Turns the file logger on or off.
     */
    @Override
    public void setInterceptionEnabled(boolean enable) {
        LogController.setFileLoggerEnable(enable);
    }

    /**
     * Loads custom safe DNS content by a validated name. Empty content leaves the current safe DNS
     * policy untouched.
     */
    @Override
    public void addWhitelist(String fn) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "setCustomSafeDns: invalid calling uid");
            return;
        } else {
            if (!isValidPolicyName(fn)) {
                UrlReputationSdk.LogE(TAG, "setCustomSafeDns: INVALID fn <" + fn + ">");
                return;
            }

            String dnsPolicy = DeviceConfigurationBundle.loadCustomSafeDns(fn);
            UrlReputationSdk.LogD(TAG, "dns_policy " + dnsPolicy);
            if (!TextUtils.isEmpty(dnsPolicy))
                setSafeDns(dnsPolicy);
        }
    }

    /**
     * Loads YARA rules from the location and returns whether that succeeded.
     */
    @Override
    public boolean isBlocked(String location) {
        return YaraEngine.setRules(location);
    }

    /**
     * Own-uid callers only; returns the TE download record for the name.
     */
    @Override
    public String getAlias(String policy_name) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "getDownloadInfo: invalid calling uid");
            return null;
        }

        return URLFInfo.getTEDownload(policy_name);
    }

    /**
     * Sends five "key:value" environment entries (vendor, model, OS release, app version and the
     * fixed ONP version) along with the URI to the XDR query.
     */
    @Override
    public boolean hasRule(String uri) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "getXDRInfo: invalid calling uid");
            return false;
        }

        String[] envInfo = new String[5];
        envInfo[0] = "device_vendor:" + Build.MANUFACTURER;
        envInfo[1] = "device_model:" + Build.MODEL;
        envInfo[2] = "os_version:" + Build.VERSION.RELEASE;
        envInfo[3] = "sbm_version:" + Utils.getAppVersion();
        envInfo[4] = "onp_version:6.0.22.0-SNAPSHOT";
        return URLFInfo.getXDRInfo(uri, envInfo);
    }

    /**
     * Records that the user allowed this download.
     */
    @Override
    public void putMapping(String uri, String downloadId) {
        URLFInfo.userAllowedDownload(uri, downloadId);
    }

    /**
     * Reports whether XDR is enabled.
     */
    @Override
    public boolean isConnected() {
        return URLFInfo.isEnabledXDR();
    }

    /**
     * Makes sure the VPN is set up before the SSL inspection flag changes.
     */
    @Override
    public void setDetectionEnabled(boolean valid) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "enableSSLInspection: invalid calling uid");
            return;
        }

        vpnService.doEnsureVPN(ContextHolder.getAppContext());

        DnsResponder.enableSSLInspection(valid);
    }

    /**
     * Syncs the domain rules for the host with the flag and returns the native result.
     */
    @Override
    public boolean setHostFlag(String host, boolean flag) {
        return DnsResponder.syncDomainRules(host, flag);
    }

    /**
     * Runs the steps in order. If any step throws, the earlier steps stay applied and
     * policyApplied becomes false. The underlying network update happens only when loggingEnabled
     * is true. The TTL reaches the VPN only while it is running. The safe DNS JSON still carries
     * the TTL from when it was parsed, and the new value goes as a separate argument.
     */
    public void applyNetworkPolicy(PolicyBundle pb) {
        try {
            if (pb.loggingEnabled)
                vpnService.updateUnderliningNetwork(true);

            ZeroPhishingController.setZeroPhishingEnabled(pb.loggingEnabled);

            Policy.setPortScanDetection(pb.reportingEnabled);
            Policy.setPolicy(
                    Utils.toStringArray(pb.allowedApps),
                    Utils.toStringArray(pb.blockedApps),
                    Utils.toStringArray(pb.blockedHosts),
                    Utils.toIntArray(pb.servers),
                    pb.lastUpdateTime,
                    pb.enabled,
                    Utils.toIntArray(pb.trustedHosts),
                    Utils.toIntArray(pb.trustedDomains),
                    TextUtils.isEmpty(pb.gatewayAddress) ? "" : pb.gatewayAddress,
                    pb.autoConnect);

            UrlReputationSdk.setReputationCacheMaxAge(pb.lastUpdateTime);
            Policy.enableDownloadThreatCloudScan(
                    pb.description,
                    Utils.toStringArray(pb.tcsApps),
                    Utils.toStringArray(pb.tcsExtensions));
            Policy.setAppDownloadPolicy(
                    pb.appDownloadEnabled,
                    Utils.toStringArray(pb.appDownloadAllowed),
                    Utils.toStringArray(pb.appDownloadBlocked));
            // Passing an unchanged trust flag skips the native CA reload.
            updateTrustedCAs(pb.trustSystemCAs);

            DnsResponder.setClientCertificatesArray(
                    Utils.toStringArray(pb.clientCertificates),
                    ContextHolder.getFilesDirPath());

            Policy.setSSLPolicy(
                    pb.sslInspectionEnabled,
                    pb.sslDecryptMode,
                    pb.sslInspectCategories,
                    pb.sslAlertOnly,
                    pb.sslBlockUntrusted,
                    pb.sslIgnoreErrors,
                    Utils.toStringArray(pb.sslBypassHosts),
                    Utils.toIntArray(pb.sslBypassIps),
                    Utils.toIntArray(pb.sslBypassCategories),
                    Utils.toStringArray(pb.sslBypassApps),
                    Utils.toStringArray(pb.sslBypassDomains),
                    Utils.toStringArray(pb.sslBypassCertNames),
                    Utils.toStringArray(pb.clientCertificates));

            // Kept even when the VPN is stopped, so later setSafeDns calls embed the policy's TTL.
            allowedTtl = pb.timeoutSeconds;
            if (vpnService.isStarted()) {
                vpnService.setAllowedTtl(allowedTtl);
                if (!TextUtils.isEmpty(safeDnsPolicy) && null != safeDnsJson) {
                    vpnService.handleSetSafeDns("setAllowedTtl", safeDnsPolicy, allowedTtl);
                }
            }

            policyApplied = true;
        } catch (Throwable e) {
            policyApplied = false;
            UrlReputationSdk.LogW(TAG, "applyPolicy " + e.toString());
        }
    }

    /**
     * A stored custom safe DNS file takes precedence over the bundle's domain. A value of -1
     * leaves the matching limit unchanged. Service keys are set only when all three parts are
     * present, and the reputation server only when all five are. A throw partway leaves the
     * earlier steps applied and settingsApplied false.
     */
    public void applySettings(DeviceConfigurationBundle dcb) {
        try {
            String dnsPolicy = DeviceConfigurationBundle.loadCustomSafeDns(DeviceConfigurationBundle.sfdnsBundleName(true));
            if (!TextUtils.isEmpty(dnsPolicy)) {
                setSafeDns(dnsPolicy);
            } else if (!TextUtils.isEmpty(dcb.sfdnsDomain))
                setSafeDns(dcb.sfdnsDomain);

            // Empty or null lists leave the current exclusions as they are; see
            // setExcludedAndTest.
            setExcluded(dcb.dnsTrustedHosts, dcb.dnsBlockedHosts);
            setPerApp(dcb.dnsLogging, dcb.excludedApps);

            if (-1 != dcb.proxyPort)
                Policy.setDownloadMaxRisk(dcb.proxyPort);

            if (!TextUtils.isEmpty(dcb.customSafeDns))
                Policy.setDCUrlReputation(dcb.customSafeDns);

            Policy.setForceSafeSearch(dcb.proxyEnabled);

            if (-1 != dcb.vpnMtu)
                ZeroPhishingManager.setZPMaxRisk(dcb.vpnMtu);

            if (!TextUtils.isEmpty(dcb.proxyHost) && !TextUtils.isEmpty(dcb.proxyUser) && !TextUtils.isEmpty(dcb.proxyPassword))
                ZeroPhishingManager.setZPServiceKeys(dcb.proxyHost, dcb.proxyUser, dcb.proxyPassword);

            ZeroPhishingManager.setAntiBullying(dcb.proxyAuth, JsonUtils.toJsonArray(dcb.proxyBypassHosts));

            ThreatEmulation.setConfig(dcb.expiryTime, dcb.deviceId, dcb.enabled);

            DnsResponder.setUrlrTypeScan(Utils.toStringArray(dcb.sfdnsServers));

            if (!TextUtils.isEmpty(dcb.proxyPac) && !TextUtils.isEmpty(dcb.proxyPacUrl))
                URLFInfo.setDNSPlainFallback(dcb.proxyPac, dcb.proxyPacUrl);

            if (!TextUtils.isEmpty(dcb.serverAddress) &&
                    !TextUtils.isEmpty(dcb.serverName) &&
                    !TextUtils.isEmpty(dcb.serverRegion) &&
                    !TextUtils.isEmpty(dcb.serverGroup) &&
                    !TextUtils.isEmpty(dcb.serverToken))
                URLFInfo.setReputationServer(dcb.serverAddress, dcb.serverName, dcb.serverRegion, dcb.serverGroup, dcb.serverToken);

            URLFInfo.setUrlfParams(dcb.lastUpdateTime, dcb.autoUpdate);

            // The proxy and SOCKS5 modes are set last, after every policy-level setting above.
            vpnService.setONPProxyMode(dcb.sfdnsEnabled);
            vpnService.setSetSocks5Mode(dcb.sfdnsFallback);

            settingsApplied = true;
        } catch (Throwable e) {
            settingsApplied = false;
            UrlReputationSdk.LogW(TAG, "applySettings " + e.toString());
        }
    }

    /**
     * Removes every app exclusion from the policy.
     */
    @Override
    public void clearAppExclusions() {
        Policy.appExclusionsClear();
    }

    /**
     * Clears the native certificate cache.
     */
    @Override
    public void cleanCertificatesCache() {
        DnsResponder.cleanCertificatesCache();
    }

    /**
     * Needs vpnService to be set; several SASE and port methods gate on this.
     */
    @Override
    public boolean isStarted() {
        return vpnService.isStarted();
    }

    @Override
    public void addFilterRule(String one, String two, String three, String four) {
        // Passes the four strings unchanged as cloud infrastructure info.
        URLFInfo.setCloudInfraInfo(one, two, three, four);
    }

    /**
     * Returns the statistics blocks for the given time in milliseconds.
     */
    @Override
    public String getRecordName(long zeroInMsMeansCurrent) {
        return UrlrStatistics.getUrlrBlocks(zeroInMsMeansCurrent);
    }

    /**
     * Switches debug logging and the file log level together. Any queued timeout is cleared, and
     * removeCallbacksAndMessages(null) drops every pending message on this handler. When starting,
     * the task is queued with the 4567 tag so a later call can detect it; for example, a timer of
     * 15 runs it after 900000 ms.
     */
    @Override
    public void setTrafficFlag(boolean start, long timer) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "toggleDebugLogs: invalid calling uid");
        } else {
            LogController.toggleDebugLogs(start);
            LogFileWriter.setLogLevel(start ? LogFileWriter.LEVEL_DEBUG : LogFileWriter.LEVEL_DEFAULT);

            if (handler.hasMessages(4567)) {
                handler.removeCallbacksAndMessages(null);
            }

            if (start) {
                // Message.obtain with a Runnable sets it as the callback, so the handler runs
                // debugLogsOffTask directly when the delay ends.
                Message message = Message.obtain(handler, debugLogsOffTask);
                message.what = 4567;
                handler.sendMessageDelayed(message, TimeUnit.MINUTES.toMillis(timer));
            }
        }
    }

    @Override
    public void setIdleTimeout(long timeout) {
        URLFInfo.setTimeout(timeout);
    }

    /**
     * True only once loadNatives has loaded both libraries.
     */
    @Override
    public boolean isHealthy() {
        return nativeLoaded;
    }

    /**
     * Sets the certificate common name in the reputation SDK.
     */
    @Override
    public void flushHost(String cn) {
        UrlReputationSdk.setCertificateCommonName(cn);
    }

    /**
     * Passes the id and text to the foreground notification settings.
     */
    @Override
    public void setHostPriority(int i, String str) {
        ForegroundServiceUtils.setNotificationParams(i, str);
    }

    /**
     * Binder threads have no Looper, so one is prepared in case code run by the call builds a
     * Handler. LAST_CALL_TRANSACTION while the VPN is running triggers onRevoke and returns
     * without normal dispatch; in every other case, and for that code when the VPN is stopped, the
     * stub dispatches as usual.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Prepare looper if needed
        try {
            if (Looper.myLooper() == null)
                Looper.prepare();
        } catch (Throwable ignored) {
        }

        if (code == LAST_CALL_TRANSACTION) {
            if (vpnService.isStarted()) {
                UrlReputationSdk.LogW(TAG, "onTransact: IBinder.LAST_CALL_TRANSACTION, calling onRevoke()");
                vpnService.onRevoke();
                return true;
            }
        }

        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public boolean matchesHost(String one, String two) {
        return URLFInfo.isUserAllowedDownload(one, two);
    }

    /**
     * Pairs the names with the hashes by index. If the hash list is shorter, the exception ends
     * the call, packageShas keeps only the pairs built so far, and the native push is skipped. A
     * null list is caught the same way.
     */
    @Override
    public void setRules(List<String> package_names, List<String> sha256_hashes) {
        try {
            synchronized (packageShas) {
                packageShas.clear();
                for (int i = 0; i < package_names.size(); i++)
                    packageShas.add(new Pair<>(package_names.get(i), sha256_hashes.get(i)));
            }

            DnsResponder.setPackagesShas(Utils.toStringArray(package_names), Utils.toStringArray(sha256_hashes));
        } catch (Throwable e) {
            // Failures are ignored
        }
    }

    /**
     * Own-uid callers only; deletes the TE download record.
     */
    @Override
    public void removeRule(String val) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "deleteDownloadInfo: invalid calling uid");
            return;
        }

        URLFInfo.deleteTEDownload(val);
    }

    /**
     * Passes the path, country and region to the native responder.
     */
    @Override
    public void addRoute(String path, String country, String region) {
        DnsResponder.setCountryInfo(path, country, region);
    }

    /**
     * Returns the native proxy port.
     */
    @Override
    public int getCount() {
        return DnsResponder.getProxyPort();
    }

    /**
     * Sets the native data path to the files directory and to the Android user id derived from
     * this process's uid.
     */
    @Override
    public void initialize() {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "initFS: invalid calling uid");
            return;
        }
        DnsResponder.setDataPath(ContextHolder.getFilesDirPath(), Utils.multiuser_get_user_id(android.os.Process.myUid()), true);
    }

    /**
     * While the VPN is stopped the parameters are dropped, not stored.
     */
    @Override
    public void setStuckDetectionParams(boolean en, int inter, int size, int count) {
        if (vpnService.isStarted())
            vpnService.setStuckDetectionParams(en, inter, size, count);
    }

    /**
     * Own-uid callers only; returns the first element of the pair from the native root CA reset.
     */
    @Override
    public String getResolvedIp(String certificateName) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "resetRootCA: invalid calling uid");
            return null;
        }
        return UrlReputationSdk.resetRootCANative(certificateName).first;
    }

    /**
     * Passes info before type to the statistics query.
     */
    @Override
    public String lookupAddress(String type, String info) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "getReputationStats: invalid calling uid");
            return null;
        }
        return URLFInfo.getReputationStats(info, type);
    }

    /**
     * Derives the MIME type from the alias and passes fixed values for the remaining arguments: an
     * empty string, true and -1.
     */
    @Override
    public String getRecordValue(String alias, String uid) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "getFileReputationInfo: invalid calling uid");
            return null;
        }
        return URLFInfo.getFileReputationInfo(alias, FileUtils.getMimeType(alias), "", true, -1, uid);
    }

    /**
     * Returns the statistics block for the given id value.
     */
    @Override
    public String getName(long valueInMsMeansCurrent) {
        return UrlrStatistics.getUrlrBlockByID(valueInMsMeansCurrent);
    }

    /**
     * Returns false when no localizations are stored; otherwise returns the native result of
     * installing them.
     */
    @Override
    public boolean isDnsEnabled() {
        UrlReputationSdk.LogI(TAG, "setLocalizations");

        String localizations = LocalizationBundle.loadLocalizations();
        if (TextUtils.isEmpty(localizations))
            return false;

        return DnsResponder.setLocalizations(localizations);
    }

    /**
     * The certificate and key are saved to the store only after the native policy accepts them.
     */
    @Override
    public void setIntermediateCAAndKey(String cert_pem, String key_pem) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "setIntermediateCAAndKey: invalid calling uid");
            return;
        }
        if (Policy.setRootCA(cert_pem, key_pem)) {
            CertStore.saveCertificates(ContextHolder.getAppContext(), cert_pem, key_pem);
        }
    }

    /**
     * Does nothing; the caller learns only that the transaction completed.
     */
    @Override
    public void ping() {
    }

    /**
     * Own-uid callers only; returns the signed result from the policy layer for the PEM request.
     */
    @Override
    public String signCSR(String csr_pem) {
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            UrlReputationSdk.LogD(TAG, "signCSR: invalid calling uid");
            return null;
        }
        return Policy.signCSR(csr_pem);
    }
}
