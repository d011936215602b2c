/*
 * Runs an Android VpnService that builds a local tunnel interface and hands its file descriptor to
 * DnsResponder, which handles the DNS and other traffic routed into it. onStartCommand prepares
 * natives and the ActionResolver and then hands off to a task. start() computes URLR tunnel
 * settings, creates VpnSdkSettings, builds the interface in establish() and passes the detached
 * descriptor to startResolver, and onpStarted then marks the session live. Network, DNS, captive
 * portal and reader events either refresh the fake DNS mapping in place or call performRestart,
 * which rebuilds the tunnel on a background thread with a bounded number of retries.
 * handleServiceStart, the restart runnable, handleReaderException and stopEverythingSync serialise
 * on the class lock, while static fields such as ONPProxyMode, SYSTEM_EXCLUDED_APPS and
 * localAddress are shared by every instance.
 */
package com.velrino.vpnsdk.dns;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.Network;
import android.net.ProxyInfo;
import android.net.VpnService;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.velrino.urlrsdk.IUrlReputationSdkEvents;
import com.velrino.urlrsdk.IUrlReputationSdkEvents.StartResult;
import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.ZeroPhishingManager;
import com.velrino.urlrsdk.model.ActionResolver;
import com.velrino.urlrsdk.model.InspectionMode;
import com.velrino.urlrsdk.model.DeviceConfigurationBundle;
import com.velrino.urlrsdk.model.PolicyBundle;
import com.velrino.urlrsdk.model.Policy;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.ContextLifecycle;
import com.velrino.urlrsdk.utils.ForegroundServiceUtils;
import com.velrino.urlrsdk.utils.HttpUtils;
import com.velrino.urlrsdk.utils.IpUtils;
import com.velrino.urlrsdk.utils.IpUtils.IpSubnet;
import com.velrino.urlrsdk.utils.IpUtils.IpVersion;
import com.velrino.urlrsdk.utils.IpUtils.Ipv4Subnet;
import com.velrino.urlrsdk.utils.IpUtils.Ipv6Subnet;
import com.velrino.urlrsdk.utils.NetworkAvailabilityNotifier;
import com.velrino.urlrsdk.utils.NetworkUtils2;
import com.velrino.vpnsdk.dns.NetworkWatcher;
import com.velrino.urlrsdk.utils.ValidNetworkWatcher;
import com.velrino.urlrsdk.utils.ValidNetworkWatcher2;
import com.velrino.urlrsdk.utils.ZeroPhishingController;
import com.velrino.vpnsdk.log.LogController;
import com.velrino.vpnsdk.model.DnsParams;
import com.velrino.vpnsdk.model.NetworkRoutes;
import com.velrino.vpnsdk.model.TunnelConfiguration;
import com.velrino.vpnsdk.model.TunnelSettings;
import com.velrino.vpnsdk.model.TunnelType;
import com.velrino.vpnsdk.model.VpnSdkSettings;
import com.velrino.vpnsdk.utils.ThreadUtils;
import com.velrino.vpnsdk.utils.Utils;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

import actions.ActionResult;
import proxy.SaseFacade;
import app.service.ServiceActions;
import app.service.ServiceAidlImpl;
import app.service.VpnServiceLauncher;
import app.vpn.work.WgFacade;

/**
 * Main Interceptor manager class
 * <p>
 * Used to connect, disconnect and control setting of interceptor
 */
public class TrafficInterceptorManager extends VpnService
        implements vpn.NetworkStateListener, vpn.ReaderExceptionListener,
        vpn.SocketProtector, NetworkAvailabilityNotifier.NetworkAvailabilityListener,
        VpnControl {
    /**
     * Passed, with the report directory and the allowed TTL, to dnsResponder.setSafeDnsPolicy in
     * handleSetSafeDns.
     */
    private static final String SAFE_DNS_TELEMETRY_TAG = "SafeDNS";
    private static final String SAFE_DNS_TELEMETRY_LABEL = "report";
    public static final boolean SHUTDOWN_ON_ANDROID_AUTO_CONNECTION = false;
    public static final String EXTRA_ON = "com.velrino.vpnsdk.dns.EXTRA_ON";
    /**
     * Carries two different payloads: the SafeDNS failure reason string in sendHasPrivateDns and
     * the new started flag in the broadcast from setStarted.
     */
    public static final String EXTRA_REASON = "com.velrino.vpnsdk.dns.EXTRA_REASON";
    public static final String EXTRA_ENABLED_IN_POLICY = "com.velrino.vpnsdk.dns.EXTRA_ENABLED_IN_POLICY";
    /**
     * onStartCommand reads this and EXTRA_NTF_ID only when both are present, then passes them to
     * ForegroundServiceUtils.setNotificationParams; the id falls back to 1.
     */
    public static final String EXTRA_NTF_CHANNEL = "EXTRA_NTF_CHANNEL";
    public static final String EXTRA_NTF_ID = "EXTRA_NTF_ID";
    public static final String EXTRA_MODE = "com.velrino.vpnsdk.dns.EXTRA_MODE";
    /**
     * extrasForLog removes this key and EXTRA_SECRET from an intent's extras before they are
     * written to the log.
     */
    public static final String EXTRA_CONFIGURATION = "configuration";
    public static final String EXTRA_SECRET = "secret";
    public static final String EXTRA_LOGIN_LOG_DETAILS = "login_log_details";
    // Local tunnel addresses
    private static final String DUMMY_ADDRESS = "10.254.254.254";
    /**
     * calculateLocalAddresses always uses this as a /128. getFakeIPv6 builds the fake IPv6 DNS
     * addresses under a prefix that shares its leading groups and ends in fd01.
     */
    private static final String DUMMY_ADDRESS6 = "fd00:1:fd00:1:fd00:1:fd00:1";
    /**
     * fillGoogleDns appends these two per tunnelled family, and only when the network reports no
     * DNS servers at all.
     */
    private static final String GOOGLE_DNS_IPV4_1 = "8.8.8.8";
    private static final String GOOGLE_DNS_IPV4_2 = "8.8.4.4";
    private static final String GOOGLE_DNS_IPV6_1 = "2001:4860:4860::8888";
    private static final String GOOGLE_DNS_IPV6_2 = "2001:4860:4860::8844";
    /**
     * Fake DNS addresses advertised inside the tunnel. getDNSCount never asks for more than four
     * slots, so indexes 0 to 3 always exist. convertFakeDNS may rewrite an entry into an IPv6 form
     * before it is used.
     */
    private static final String[] DUMMY_DNS_ARR = {"203.0.113.1", "203.0.113.2", "203.0.113.3",
            "203.0.113.4"};
    /**
     * The restart runnable increments its counter before each attempt and gives up once the
     * counter exceeds this value. That allows eleven attempts in total: the first one plus ten
     * retries.
     */
    private static final int MAX_RESTART_TRIES = 10;
    private static final String TAG = "TrafficInterceptorMgr";
    static final boolean RESTART_IPV4_TO_MIXED_NTW_CHANGE = false;
    private static final boolean NO_MUXER = true;
    /**
     * Packages that setVPNApplications keeps out of the tunnel. setPackages fills the set, and
     * both places synchronize on the set itself while using it.
     */
    private static final Set<String> SYSTEM_EXCLUDED_APPS = new HashSet<>();
    private static final int URLR_TUNNEL_PRIORITY = 1;
    /**
     * Delay of 5000 ms after a reported connection loss before FlushInterceptorTask runs. Any
     * later NoNetworkTimerStart or NoNetworkTimerStop cancels the pending run.
     */
    static final long NO_INTERNET_TIMEOUT = TimeUnit.SECONDS.toMillis(5);
    /**
     * Gap of 3000 ms between failed restart attempts. With ten retries, a fully failed series
     * waits about 30 seconds on top of the attempts themselves.
     */
    private static final long RESTART_DELAY = TimeUnit.SECONDS.toMillis(3);
    /**
     * Static flag, so all instances share it. It only takes effect on API 29 and later, through
     * useProxyWithoutStack, and setONPProxyMode changes it.
     */
    private static boolean ONPProxyMode = false;
    /**
     * The IPv4 address last picked by calculateLocalAddresses, or null when IPv4 is not tunnelled.
     * onDnsChanged tests it for collisions with the network's subnets.
     */
    private static InetAddress localAddress;
    /**
     * Set once in start() from the context's package name. It is used as the builder's session
     * label and as the package excluded from the tunnel in non-per-app mode.
     */
    private static String myAppPackageName = null;
    /**
     * Changed only through setStarted, so each real transition produces exactly one broadcast.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Address families carried by the current tunnel. updateNetworkSupport and onNetworkChange
     * overwrite them, and nearly every tunnel calculation reads them, so they must be refreshed
     * before any settings are computed.
     */
    private boolean tunnelWithIPv6 = false;
    private boolean tunnelWithIPv4 = false;
    /**
     * Receives the tunnel descriptor in startResolver. Its static setters hold the DNS servers,
     * the package lists and the IP family support shared with it.
     */
    private final DnsResponder dnsResponder = new DnsResponder();
    /**
     * Supplies the network watcher whose listeners receive DNS change events; performStop resets
     * that watcher after each stop.
     */
    private final WatcherProvider crHolder = new WatcherProvider();

    /**
     * Both handlers are created without a Looper argument, so they bind to the looper of the
     * thread that constructed the service, and their posted tasks run there.
     */
    private final Handler captivePortalHandler = new Handler();
    private final Handler noNetworkTimer = new Handler();
    /**
     * Created once by startValidNetworkWatcher, as ValidNetworkWatcher2 on API 28 and later.
     * cleanupValidNetworkWatcher detaches it and clears the field.
     */
    private ContextLifecycle validNetworkWatcher = null;
    /**
     * Set by the first onReaderException and cleared only at the end of handleReaderException, so
     * reader errors that arrive during recovery are dropped.
     */
    private final AtomicBoolean ReaderExceptionInProgress = new AtomicBoolean(false);
    /**
     * Lock for WGConfig; every read and write of the config goes through it.
     */
    private final Object WGConfigCS = new Object();
    private String WGConfig = null;
    /**
     * True from performRestart until restartDone, across all retries. Restart requests that
     * overlap a running series are therefore ignored, not queued.
     */
    private final AtomicBoolean restartInProgress = new AtomicBoolean(false);
    private final AtomicInteger restartCounter = new AtomicInteger(0);
    /**
     * restart the session
     */
    private final Runnable restart = new Runnable() {
        @Override
        public void run() {
            try {
                UrlReputationSdk.LogD(TAG, "restart: #" + restartCounter.incrementAndGet());

                final long startTime = System.currentTimeMillis();

                boolean failedToStart = false;

                synchronized (TrafficInterceptorManager.class) {
                    // close the resolver
                    performStop(ContextHolder.getAppContext(), false);
                    UrlReputationSdk.LogD(TAG, "restart: #" + restartCounter.get() + " stop took " + (System.currentTimeMillis() - startTime) + "MS");
                    // Restart always rebuilds the URLR tunnel in INTERNET_INSPECTION mode, using
                    // whatever family flags onNetworkChange stored last.
                    Pair<ParcelFileDescriptor, Boolean> result = establish(calcTunnelSettingsUrlr(InspectionMode.INTERNET_INSPECTION));

                    ParcelFileDescriptor fd = result.first;
                    if (null != fd) {
                        // detachFd passes ownership of the raw descriptor to the responder, so the
                        // ParcelFileDescriptor no longer closes it. The same descriptor serves as
                        // both input and output.
                        int ifd = fd.detachFd();
                        if (!startResolver(ifd, ifd)) {
                            UrlReputationSdk.LogE(TAG, "restart: startResolver FAIL");
                            failedToStart = true;
                        }
                    } else {
                        UrlReputationSdk.LogE(TAG, "restart: establish FAIL");
                        failedToStart = true;
                    }
                }

                if (!failedToStart) {
                    // The external Wg tunnel is started outside the class lock, and only after the
                    // resolver is running.
                    String wgConfig = getWGConfig();
                    if (!TextUtils.isEmpty(wgConfig))
                        WgFacade.startExtern(TrafficInterceptorManager.this, wgConfig);

                    onpStarted(ContextHolder.getAppContext());

                    UrlReputationSdk.LogD(TAG, "restart: #" + restartCounter.get() + " took " + (System.currentTimeMillis() - startTime) + "MS");

                    restartDone();

                } else {
                    // The notification is dropped before the retry decision; a later successful
                    // attempt restores it through onpStarted.
                    ForegroundServiceUtils.stopForegroundNotification(TrafficInterceptorManager.this);
                    if (restartCounter.get() <= MAX_RESTART_TRIES) {
                        // retry in some time
                        UrlReputationSdk.LogE(TAG, "restart: failed, retry #" + restartCounter.get());
                        ThreadUtils.scheduleDelayed(restart, RESTART_DELAY);

                    } else {
                        UrlReputationSdk.LogE(TAG, "restart: # " + restartCounter.get() + " failed, giving up");
                        restartDone();
                        // let the UI know about it
                        ContextHolder.sendBroadcastToApp(new Intent(ContextHolder.getRevokedAction()));
                    }
                }
            } catch (Throwable e) {
                UrlReputationSdk.LogE(TAG, "restart: EXCEPTION " + e);
                restartDone();
            }
        }
    };

    private ScheduledFuture<?> privateDnsMonitor;

    private ActionResolver resolver;
    private VpnSdkSettings settings;
    boolean waitingForCarEvent = false;

    private final ServiceAidlImpl mBinder = new ServiceAidlImpl();

    /**
     * Cancels any pending task before posting, so repeated connection losses restart the 5-second
     * wait instead of stacking several flushes.
     */
    private void NoNetworkTimerStart() {
        synchronized (noNetworkTimer) {
            noNetworkTimer.removeCallbacksAndMessages(null);
            noNetworkTimer.postDelayed(new FlushInterceptorTask(this), NO_INTERNET_TIMEOUT);
        }
    }

    /**
     * stop the no-network timer *
     */
    private void NoNetworkTimerStop() {
        synchronized (noNetworkTimer) {
            noNetworkTimer.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A reader exception has occurred during read operation
     *
     * @param msg  message string
     * @param code error code
     */
    @Override
    public void onReaderException(int code, final String msg) {
        // only the first attempt to handle the exception is taken. The others are ignored
        if (ReaderExceptionInProgress.getAndSet(true))
            return;

        //implement in background
        ThreadUtils.executeBackground(() -> handleReaderException(this, msg, code));

    }

    /**
     * Under the class lock, it stops the whole session without stopSelf and asks
     * VpnServiceLauncher to connect again. Only then does it reopen onReaderException for new
     * errors; if stopEverything throws, the flag stays set.
     */
    public static void handleReaderException(TrafficInterceptorManager pManager, String msg, int code) {
        UrlReputationSdk.LogE(TAG, String.format(Locale.ENGLISH, "In onReaderException(): read failed - %s (%d)", msg, code));
        synchronized (TrafficInterceptorManager.class) {
            Context ctx = ContextHolder.getAppContext();
            pManager.stopEverything(ctx, false);
            VpnServiceLauncher.connect(ctx);
            pManager.ReaderExceptionInProgress.set(false);
        }
    }

    /**
     * The NAT64 prefix is looked up only for an IPv6-only network. For example, availability
     * (false, true) asks the system for a prefix, while (true, true) or (true, false) pass null.
     */
    public static void updateIPVersionsSupported() {
        Pair<Boolean, Boolean> status = NetworkUtils2.getIPVersionAvailability();
        String nat64Prefix = !status.first && status.second
                ? NetworkUtils2.getSystemNat64Prefix(ContextHolder.getAppContext()) : null;
        DnsResponder.setIPVersionsSupported(status.first, status.second, nat64Prefix);
    }

    /**
     * Scans the installed apps into parallel uid and label lists for DnsResponder, and meanwhile
     * grows SYSTEM_EXCLUDED_APPS. System apps and apps whose uid name has one of the listed shared
     * prefixes are excluded, never allowed. Errors for a single app are swallowed, and that app is
     * skipped.
     */
    public static void setPackages() {

        ArrayList<String> allowed_pkgs = new ArrayList<>();
        ArrayList<Integer> allowed_uids = new ArrayList<>();

        PackageManager pm = ContextHolder.getAppContext().getPackageManager();

        List<ApplicationInfo> ai = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        boolean arc_detected = Utils.detectARC(ai);

        // When ARC is detected, the set is reset to ServiceAidlImpl.defaultExcludedApps and system
        // apps are not added one by one. Otherwise the set is never cleared here, so entries from
        // earlier calls remain.
        boolean addDefaultExcludedApps = arc_detected;

        synchronized (SYSTEM_EXCLUDED_APPS) {

            if (addDefaultExcludedApps) {
                SYSTEM_EXCLUDED_APPS.clear();
                SYSTEM_EXCLUDED_APPS.addAll(Arrays.asList(ServiceAidlImpl.defaultExcludedApps));
            }

            // Captive portal packages are added in both cases.
            SYSTEM_EXCLUDED_APPS.addAll(NetworkUtils2.getCaptivePortalPackages(ContextHolder.getAppContext()));

            for (ApplicationInfo app : ai) {
                try {
                    boolean isSystemApp = Utils.isSystemApp(app);
                    if (isSystemApp) {
                        if (!addDefaultExcludedApps)
                            SYSTEM_EXCLUDED_APPS.add(app.packageName);
                        continue;
                    }

                    // getNameForUid returns either a package name or a "name:uid" label for shared
                    // uids; an app whose name comes back null is skipped.
                    String name = pm.getNameForUid(app.uid);
                    if (null == name)
                        continue;

                    // Apps under these shared uid prefixes are treated like system apps: they are
                    // added to the excluded set unless the ARC default list is in use, and they
                    // are never listed as allowed.
                    if (name.startsWith("android.uid.phone:") ||
                            name.startsWith("android.uid.shell:") ||
                            name.startsWith("android.uid.system:") ||
                            name.startsWith("android.uid.systemui:") ||
                            name.startsWith("android.uid.calendar:") ||
                            name.startsWith("com.google.android.calendar.uid.shared:") ||
                            name.startsWith("android.uid.nfc:") ||
                            name.startsWith("android.uid.bluetooth:") ||
                            name.startsWith("com.google.uid.shared:") ||
                            name.startsWith("android.uid.lgdrm:") ||
                            name.startsWith("android.uid.smartshare:") ||
                            name.startsWith("android.uid.lgapps:")) {
                        if (!addDefaultExcludedApps)
                            SYSTEM_EXCLUDED_APPS.add(app.packageName);
                        continue;
                    }

                    // Each uid is listed once, and the first package seen for a uid supplies its
                    // label.
                    if (!allowed_uids.contains(app.uid)) {
                        allowed_uids.add((int) app.uid);
                        allowed_pkgs.add(app.packageName);
                    }

                    // For a shared name such as "x.shared:10123", the number after the colon is
                    // added as a uid labelled "x.shared" unless it is already listed. A
                    // non-numeric suffix throws, and the catch skips the rest of that app.
                    if (name.contains(":")) {
                        String[] parts = name.split(":");
                        int idx = Integer.parseInt(parts[1]);
                        if (allowed_uids.contains(idx))
                            continue;
                        allowed_uids.add(idx);
                        allowed_pkgs.add(parts[0]);
                    }

                } catch (Throwable e) {
                }
            }
        }


        // These fixed uid and label pairs are appended after the scan without a duplicate check,
        // so they are always in the lists passed to DnsResponder.
        allowed_uids.add(1051);
        allowed_pkgs.add("DNS_resolution_daemon");

        allowed_uids.add(1021);
        allowed_pkgs.add("GPS_daemon");

        allowed_uids.add(1020);
        allowed_pkgs.add("MulticastDNSResponder");

        allowed_uids.add(1013);
        allowed_pkgs.add("mediaserver_process");

        allowed_uids.add(9999);
        allowed_pkgs.add("AID_NOBODY");

        //
        // convert to the packages to an array
        //
        DnsResponder.setPackages(Utils.toIntArray(allowed_uids), Utils.toStringArray(allowed_pkgs));

        ServiceAidlImpl.pushPackagesShas();
    }

    /**
     * Only checks for a colon; the string is not parsed or validated.
     */
    public static boolean isIPv6Address(final String addr) {
        return addr.contains(":");
    }

    /**
     * Loads the stored device configuration and then the stored policy, applying each through
     * mBinder when it exists.
     */
    public static void loadPersistentState(TrafficInterceptorManager pManager) {
        pManager.loadPersistentDC("onCreate");
        pManager.loadPersistentPolicy("onCreate");
    }

    /**
     * Two fake DNS slots per tunnelled family, giving 0, 2 or 4, which stays within the four
     * entries of DUMMY_DNS_ARR.
     */
    private static int getDNSCount(boolean tunnelWithIPv4, boolean tunnelWithIPv6) {
        int count = 0;
        if (tunnelWithIPv4) count = count + 2;
        if (tunnelWithIPv6) count = count + 2;
        return count;
    }

    /**
     * Builds a fake IPv6 address from the last octet written in hex under a fixed prefix; for
     * example, "a.b.c.10" becomes "fd00:1:fd00:1:fd00:1:fd01:a". Input that does not split into
     * exactly four parts is logged and returned as "::" plus the input. A non-numeric last part
     * throws NumberFormatException.
     */
    private static String getFakeIPv6(final String addr) {
        String[] tmp = addr.split("\\.");
        if (tmp.length != 4) {
            UrlReputationSdk.LogW("getFakeIPv6", "<" + addr + "> " + tmp.length);
            return "::" + addr;
        }

        int lastDigit = Integer.parseInt(tmp[3]);
        String hex = Integer.toHexString(lastDigit);

        return "fd00:1:fd00:1:fd00:1:fd01:" + hex;
    }

    /**
     * With IPv4 only, the entry is returned unchanged. With IPv6 only, every entry is converted.
     * With both, even indexes become IPv6 and odd ones stay IPv4, so four slots read IPv6, IPv4,
     * IPv6, IPv4.
     */
    private static String convertFakeDNS(final String orig, int index, boolean tunnelWithIPv4, boolean tunnelWithIPv6) {
        if (tunnelWithIPv6) {
            if (!tunnelWithIPv4) {
                // only IPv6
                return getFakeIPv6(orig);
            } else {
                if (index % 2 != 1)
                    return getFakeIPv6(orig);
            }
        }
        return orig;
    }

    /**
     * Besides detaching the watcher, it always reconnects and restores the foreground
     * notification, even when no watcher was attached.
     */
    public static void cleanupValidNetworkWatcher(TrafficInterceptorManager pThiz) {
        if (null != pThiz.validNetworkWatcher) {
            pThiz.validNetworkWatcher.onDetach(ContextHolder.getAppContext());
            pThiz.validNetworkWatcher = null;
        }
        VpnServiceLauncher.connect(ContextHolder.getAppContext());
        ForegroundServiceUtils.startForegroundNotification(pThiz);
    }

    /**
     * The boolean from dnsResponder.stop() is passed back through performStop and stop().
     */
    private boolean doStop() {
        UrlReputationSdk.LogD(TAG, "doStop(): start");
        boolean st = dnsResponder.stop();
        UrlReputationSdk.LogD(TAG, "doStop(): done " + st);
        return st;
    }

    /**
     * Runs under the class lock. A status broadcast is sent only when enabling changes the
     * responder's status; disabling updates the responder without any broadcast. After a change,
     * !oldStatus equals the new status, so the broadcast reports the new value.
     */
    public static void applySafeDnsSetting(TrafficInterceptorManager pThiz, boolean enabled) {
        synchronized (TrafficInterceptorManager.class) {
            UrlReputationSdk.LogD(TAG, "got ACTION_SET_SAFE_DNS");
            boolean oldStatus = DnsResponder.getSafeDnsStatus();
            DnsResponder.setSafeDns(enabled);
            if (enabled) {
                pThiz.checkPrivateDnsAndBroadcastIfNeeded("setSafeDns");
                if (DnsResponder.getSafeDnsStatus() != oldStatus) {
                    pThiz.sendSafeDnsStatus(!oldStatus);
                }
            }
        }
    }

    /**
     * Uses the same watcher instance that addDnsChangeListener registers listeners on.
     */
    public static void startCrListener(TrafficInterceptorManager pThiz, Context context) {
        pThiz.crHolder.getWatcher(pThiz).startWatching(context);
    }

    /**
     * Appends to the caller's list, two addresses per family according to the current flags; with
     * neither flag set, the list stays as it is.
     */
    private void fillGoogleDns(List<String> existingDns) {
        if (tunnelWithIPv4) {
            existingDns.add(GOOGLE_DNS_IPV4_1);
            existingDns.add(GOOGLE_DNS_IPV4_2);
        }
        if (tunnelWithIPv6) {
            existingDns.add(GOOGLE_DNS_IPV6_1);
            existingDns.add(GOOGLE_DNS_IPV6_2);
        }
    }

    public static void stopCrListener(TrafficInterceptorManager pThiz, Context context) {
        pThiz.crHolder.getWatcher(pThiz).stopWatching(context);
    }

    /**
     * Only the creation is guarded, so every call attaches the existing watcher again.
     */
    public static void startValidNetworkWatcher(TrafficInterceptorManager pThiz, Context context) {
        if (null == pThiz.validNetworkWatcher) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pThiz.validNetworkWatcher = new ValidNetworkWatcher2(pThiz);
            } else {
                pThiz.validNetworkWatcher = new ValidNetworkWatcher(pThiz);
            }
        }

        pThiz.validNetworkWatcher.onAttach(context);
    }

    /**
     * Stops without stopSelf, then waits for a valid network through a StartInterceptorTask posted
     * to the main thread.
     */
    public static void restartAfterNetworkLoss(TrafficInterceptorManager pThiz) {
        Context ctx = ContextHolder.getAppContext();
        pThiz.stopEverything(ctx, false);
        pThiz.waitForValidNetwork(ctx);
    }

    /**
     * Sends only the responder's current status, without the policy flag that sendSafeDnsStatus
     * adds.
     */
    public static void broadcastSafeDnsStatus(Context ctx) {
        synchronized (TrafficInterceptorManager.class) {
            boolean status = DnsResponder.getSafeDnsStatus();
            Intent broadcastIntent = new Intent(ContextHolder.getSafeDnsStatusResultAction());
            broadcastIntent.putExtra(EXTRA_ON, status);
            ContextHolder.sendBroadcastSecure(ctx, broadcastIntent);
        }
    }

    /**
     * Applies the stored configuration and policy only when mBinder has none applied yet, then
     * starts under the class lock. Any result other than Started tears everything down, including
     * the service itself, and the result's ordinal is broadcast in every case.
     */
    public static void handleServiceStart(TrafficInterceptorManager pManager, Context ctx) {
        if (!pManager.mBinder.isSettingsApplied()) {
            pManager.loadPersistentDC("onStartCommand");
        }

        if (!pManager.mBinder.isPolicyApplied()) {
            pManager.loadPersistentPolicy("onStartCommand");
        }
        synchronized (TrafficInterceptorManager.class) {
            IUrlReputationSdkEvents.StartResult res = pManager.start(ctx);
            if (IUrlReputationSdkEvents.StartResult.Started != res)
                pManager.stopEverything(ctx, true);
            ContextHolder.sendBroadcastToApp(
                    new Intent(ContextHolder.getStartAction()).
                            putExtra(ContextHolder.getStartAction(), res.ordinal()));
        }
    }

    /**
     * Stops the session but keeps the service alive, because stopSelf is not requested.
     */
    private void stopOnCarConnection() {
        stopEverything(ContextHolder.getAppContext(), false);
    }

    /**
     * Locking on the bundle class serialises loads of the same bundle. A missing bundle is only
     * logged, and nothing is applied.
     */
    private void loadPersistentDC(String pReason) {
        synchronized (DeviceConfigurationBundle.class) {
            DeviceConfigurationBundle dc = DeviceConfigurationBundle.load(DeviceConfigurationBundle.bundleName(true));
            if (dc != null) {
                UrlReputationSdk.LogI(TAG, pReason + ": set DC");
                mBinder.applySettings(dc);
            } else {
                UrlReputationSdk.LogW(TAG, pReason + ": no DC");
            }
        }
    }

    /**
     * Same pattern as loadPersistentDC, under the PolicyBundle class lock.
     */
    private void loadPersistentPolicy(String pReason) {
        synchronized (PolicyBundle.class) {
            PolicyBundle policy = PolicyBundle.load(PolicyBundle.bundleName(true));
            if (policy != null) {
                UrlReputationSdk.LogI(TAG, pReason + ": set policy");
                mBinder.applyNetworkPolicy(policy);
            } else {
                UrlReputationSdk.LogW(TAG, pReason + ": no policy");
            }
        }
    }

    /**
     * Ends a restart series, so the next performRestart can run again with a fresh counter.
     */
    private void restartDone() {
        restartInProgress.set(false);
        restartCounter.set(0);
    }

    /**
     * init registers the resolver here when it also implements the listener interface.
     */
    public void addDnsChangeListener(vpn.NetworkStateListener listener) {
        crHolder.getWatcher(this).addListener(listener);
    }

    /**
     * Returns the watcher's own result, so false means the listener was not removed.
     */
    public boolean removeDnsChangeListener(vpn.NetworkStateListener listener) {
        return crHolder.getWatcher(this).removeListener(listener);
    }

    /**
     * Merges the reserved networks with the custom exclusions and keeps only valid IPv4 CIDRs;
     * entries containing a colon are IPv6 and are skipped. Duplicates are dropped, parse failures
     * are ignored, and the custom list is read under ServiceAidlImpl.lock.
     */
    private List<Ipv4Subnet> calcExcludedIPv4Routes() {
        ArrayList<IpUtils.Ipv4Subnet> res = new ArrayList<>();
        // set of default excluded networks
        for (String route : ServiceAidlImpl.reservedNetworks) {
            if (route.contains(":"))
                continue;
            if (!IpUtils.isValidIpv4Cidr(route)) {
                UrlReputationSdk.LogE(TAG, "calcExcludedIPv4Routes: Invalid CIDR IPv4 <" + route + ">");
                continue;
            }
            try {
                Ipv4Subnet net = new Ipv4Subnet(route);
                if (!res.contains(net))
                    res.add(net);
            } catch (Throwable ignore) {
            }
        }

        // set of custom excluded networks
        synchronized (ServiceAidlImpl.lock) {
            for (String route : ServiceAidlImpl.excludedNetworks) {
                if (route.contains(":"))
                    continue;
                if (!IpUtils.isValidIpv4Cidr(route)) {
                    UrlReputationSdk.LogE(TAG, "calcExcludedIPv4Routes: Invalid CIDR IPv4 <" + route + ">");
                    continue;
                }
                try {
                    Ipv4Subnet net = new Ipv4Subnet(route);
                    if (!res.contains(net))
                        res.add(net);
                } catch (Throwable ignore) {
                }
            }
        }
        // Sorting keeps the order stable between calls, whatever order the sources use.
        Collections.sort(res);
        return res;
    }

    /**
     * calculate the list of routes that should be intercepted
     */
    private TunnelSettings calcTunnelSettingsUrlr(final InspectionMode pExpectedMode) {

        // Collects the DNS servers, routes and local addresses for the URLR tunnel. Every part
        // depends on the current family flags and on whether fake DNS mapping is in use.
        List<String> dns = new ArrayList<>();
        ArrayList<Ipv4Subnet> excludedAddr4 = new ArrayList<>();
        ArrayList<Ipv6Subnet> excludedAddr6 = new ArrayList<>();

        // With fake mapping, the tunnel advertises getDNSCount fake servers; both families give
        // four, alternating IPv6 and IPv4. In VPN mode each fake server also becomes a route, so
        // only DNS traffic to those addresses enters the tunnel.
        if (useFakeDNSMapping()) {
            // calc the number of needed DNS
            int mappedDns = getDNSCount(tunnelWithIPv4, tunnelWithIPv6);
            for (int i = 0; i < mappedDns; i++) {
                String d = convertFakeDNS(DUMMY_DNS_ARR[i], i, tunnelWithIPv4, tunnelWithIPv6);
                dns.add(d);
                if(pExpectedMode == InspectionMode.VPN) {
                    try {
                        // Failing to resolve one of these literals only skips its route.
                        IpUtils.IpSubnet ip = IpUtils.IpSubnet.of(InetAddress.getByName(d));
                        if (ip.getVersion() == IpUtils.IpVersion.V4) {
                            excludedAddr4.add((Ipv4Subnet) ip);
                        }else{
                            excludedAddr6.add((Ipv6Subnet) ip);
                        }
                    } catch (UnknownHostException e) {
                    }
                }
            }
        } else {
            // use the network's DNS servers
            List<String> nwtDns = (List<String>) NetworkUtils2.getDnsServers(ContextHolder.getAppContext(), false).first;
            // Without fake mapping, the network's servers are used as they are, with no family
            // filtering.
            dns.addAll(nwtDns);
        }

        // set our local IP address
        Ipv4Subnet ipv4 = null;
        Ipv6Subnet ipv6 = null;
        // calculateLocalAddresses returns at most one address per family. The loop keeps the last
        // one of each version and leaves null for a family that is not tunnelled.
        IpSubnet[] subnets = calculateLocalAddresses(tunnelWithIPv4, tunnelWithIPv6).toArray(new IpSubnet[0]);
        for (IpSubnet s : subnets) {
            if (s == null) {
                continue;
            }
            if (s.getVersion() == IpVersion.V4) {
                ipv4 = (Ipv4Subnet) s;
            } else {
                ipv6 = (Ipv6Subnet) s;
            }
        }

        UrlReputationSdk.LogD(TAG, "calcTunnelSettingsUrlr: IPv4 " + ipv4 + " IPv6 " + ipv6);

        NetworkRoutes routes = null;
        NetworkRoutes excludedRoutes = null;

        // VPN mode routes only the collected fake DNS subnets and excludes nothing.
        // INTERNET_INSPECTION and BOTH route everything in both families except the reserved and
        // custom exclusions.
        switch (pExpectedMode) {
            case VPN:
                routes = new NetworkRoutes(excludedAddr4, excludedAddr6);
                excludedRoutes = new NetworkRoutes(Collections.EMPTY_LIST, Collections.EMPTY_LIST);
                break;
            case INTERNET_INSPECTION:
            case BOTH:
                routes = new NetworkRoutes(Collections.singletonList(new Ipv4Subnet("0.0.0.0/0")), Collections.singletonList(new Ipv6Subnet("::/0")));
                excludedRoutes = new NetworkRoutes(calcExcludedIPv4Routes(), calcExcludedIPv6Routes());
                break;
        }

        // Reached only for a mode that the switch does not handle.
        if (null == routes)
            throw new IllegalStateException("Couldn't calculate routes");
        // The MTU and NAT64 prefix are read at the moment of this call, not when the tunnel is
        // established.
        return new TunnelSettings(TunnelType.URLR,
                routes, excludedRoutes,
                ipv4, ipv6,
                new DnsParams(dns, Collections.EMPTY_LIST), DnsResponder.getMTU(), NetworkUtils2.getNat64Prefix2(ContextHolder.getAppContext(), tunnelWithIPv4, tunnelWithIPv6),
                false);
    }

    /**
     * Picks an EstablishMode from the tunnel type and the number of tunnels in settings, then
     * gathers the addresses, routes, DNS and MTU for the builder. settings must already exist;
     * start() assigns it before its first establish.
     */
    private EstablishParams calculateEstablishParams(TunnelSettings tunnel) {
        DnsParams dnsParams;
        List<IpSubnet> addresses = new ArrayList<>();

        EstablishMode mode;

        // Example: a single URLR tunnel gives START, a URLR tunnel alongside other registered
        // tunnels gives RESTART, and any other tunnel type gives ADD_TUNNEL.
        if(tunnel.type == TunnelType.URLR) {
            if(settings.getTunnelCount() == 1) {
                // single URLR tunnel
                mode = EstablishMode.START;
            } else {
                mode = EstablishMode.RESTART;
            }
        } else {
            //Non URLR tunnels
            mode = EstablishMode.ADD_TUNNEL;
        }

        // For START and ADD_TUNNEL, getRoutesForMode calls settings.addTunnel, so the route lookup
        // also updates the tunnels held in settings.
        NetworkRoutes routes = getRoutesForMode(mode, tunnel);
        if (EstablishMode.START.equals(mode)) {
            // in case of start:
            // * add our address as subnets
            // * add only tunnel's dns servers (no get from network)

            if(tunnelWithIPv4) {
                // A missing address for a tunnelled family is logged and left out. establish has
                // already rejected such a mismatch before calling here.
                if(null != tunnel.ownNetworkV4)
                    addresses.add(tunnel.ownNetworkV4);
                else
                    UrlReputationSdk.LogE(TAG, "calculateEstablishParams: tunnel.ownNetworkV4 == NULL");
            }

            if(tunnelWithIPv6) {
                if(null != tunnel.ownNetworkV6)
                    addresses.add(tunnel.ownNetworkV6);
                else
                    UrlReputationSdk.LogE(TAG, "calculateEstablishParams: tunnel.ownNetworkV6 == NULL");
            }

            dnsParams = tunnel.dnsParams;
        } else {
            // in case of Rebuild OR we're adding new tunnel:
            // * use the get dns servers depending on what is supported
            dnsParams = settings.getDnsParams(tunnelWithIPv4, tunnelWithIPv6);

            // A full NEMO tunnel brings its own IPv4 address. Other added tunnels reuse a full
            // NEMO tunnel's address if settings holds one, and otherwise get every local address
            // of the available families.
            if( (tunnel.type == TunnelType.NEMO) && tunnel.isFullTunnel) {
                addresses.add(tunnel.ownNetworkV4);
            }else{
                IpSubnet nemoAddress = settings.getNemoFullTunnelAddress();

                // check if we have NEMO full tunnel, and use its address
                if(null == nemoAddress) {
                    // use the supported local addresses
                    if(settings.isIPv4Available())
                        addresses.addAll(settings.getAllLocalV4());
                    if(settings.isIPv6Available())
                        addresses.addAll(settings.getAllLocalV6());
                } else {
                    addresses.add(nemoAddress);
                }
            }
        }

        // Uses the smallest MTU across all registered tunnels, so packets fit each of them.
        int mtu = settings.getMinMtu();

        UrlReputationSdk.LogI(TAG, "calculateEstablishParams: mode=" + mode
                + ", addr " + addresses
                + ", dns " + (null == dnsParams ? "null!!" : dnsParams.dnsServers.toString())
                + ", routes IPv4 <" + routes.getV4Routes().size() + "> IPv6 <" + routes.getV6Routes().size() + ">"
                + ", mtu=" + mtu
        );

        // The constructor wraps addresses in an unmodifiable view.
        return new EstablishParams(addresses, routes, dnsParams, mtu);
    }

    /**
     * ADD_TUNNEL and START both register the tunnel, START passing false as the second argument.
     * RESTART only recomputes routes from the tunnels settings already holds.
     */
    private NetworkRoutes getRoutesForMode(EstablishMode mode, TunnelSettings tunnel) {
        if (EstablishMode.ADD_TUNNEL.equals(mode)) {
            return settings.addTunnel(tunnel);
        }

        if (EstablishMode.START.equals(mode)) {
            return settings.addTunnel(tunnel, false);
        }

        return settings.calculateRoutes();
    }

    /**
     * Each poll waits 5000 ms and then runs SetInterceptorLimitTask with the given step. A failure
     * to post is only logged.
     */
    private void captivePortalPoll(int step) {
        int amt = (int) TimeUnit.SECONDS.toMillis(5);
        try {
            captivePortalHandler.postDelayed(new SetInterceptorLimitTask(this, step), amt);
            UrlReputationSdk.LogV(TAG, "captivePortalPoll: dispatched " + step);
        } catch (Throwable e) {
            UrlReputationSdk.LogE(TAG, "captivePortalPoll: " + e);
        }
    }

    /**
     * Clears every pending task on this handler, whatever step it was posted with.
     */
    private void captivePortalPollCancel() {
        captivePortalHandler.removeCallbacksAndMessages(null);
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running, and BIND_ABOVE_CLIENT ranks it
     * above the caller. A true result means only that bindService did not throw.
     */
    private static boolean performBindService(final Context context, final ServiceConnection connection) {
        try {
            final Intent vpnService = VpnServiceLauncher.newServiceIntent(context);
            final int flags = Context.BIND_AUTO_CREATE
                    | Context.BIND_ABOVE_CLIENT;
            context.bindService(vpnService, connection, flags);
            return true;
        } catch (Throwable t) {
            UrlReputationSdk.LogE(TAG, "performBindService: " + t);
            return false;
        }
    }

    /**
     * Compares every ordered pair of subnets by their range from network to broadcast address, and
     * logs each one found inside another. Identical subnets are therefore logged twice. The list
     * itself is never changed.
     */
    private static void checkForDuplicates(ArrayList<IpSubnet> list) {
        BigInteger b1, b2, n1, n2;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            IpSubnet c = list.get(i);
            if (c instanceof Ipv6Subnet) {
                Ipv6Subnet t = (Ipv6Subnet) c;
                n1 = t.getNetworkAddress();
                b1 = t.getBroadcastAddress();
            } else if (c instanceof Ipv4Subnet) {
                Ipv4Subnet t = (Ipv4Subnet) c;
                n1 = BigInteger.valueOf(t.getNetworkAddress());
                b1 = BigInteger.valueOf(t.getBroadcastAddress());
            } else {
                // unhandled
                continue;
            }
            for (int j = 0; j < size; j++) {
                if (j == i)
                    continue;
                IpSubnet c2 = list.get(j);
                if (c2 instanceof Ipv6Subnet) {
                    Ipv6Subnet t = (Ipv6Subnet) c2;
                    n2 = t.getNetworkAddress();
                    b2 = t.getBroadcastAddress();
                } else if (c2 instanceof Ipv4Subnet) {
                    Ipv4Subnet t = (Ipv4Subnet) c2;
                    n2 = BigInteger.valueOf(t.getNetworkAddress());
                    b2 = BigInteger.valueOf(t.getBroadcastAddress());
                } else {
                    // unhandled
                    continue;
                }

                if (n1.compareTo(n2) <= 0 && b2.compareTo(b1) <= 0) {
                    UrlReputationSdk.LogE(TAG, "checkForDuplicates: CIDR  <" + c2 + "> included in <" + c + ">");
                }
            }
        }
    }

    /**
     * Does nothing in proxy mode. Otherwise it records the private DNS state in DnsResponder. When
     * private DNS is found, sendHasPrivateDns may send a failure broadcast; when it is not, the
     * periodic monitor starts so a later change is caught.
     */
    private void checkPrivateDnsAndBroadcastIfNeeded(final String pReason) {
        if (useProxyWithoutStack())
            return;
        boolean hasPrivate = NetworkUtils2.isPrivateDnsActive();
        DnsResponder.setHasPrivateDns(hasPrivate);
        if (hasPrivate) {
            UrlReputationSdk.LogD(TAG, pReason + ": SafeDNS - Private DNS detected");
            sendHasPrivateDns();
        } else {
            startPrivateDnsMonitor();
        }
    }

    /**
     * Discards the fatal flag, so callers only learn whether a descriptor was produced.
     */
    public ParcelFileDescriptor ensureRoutes(TunnelSettings tunnel) {
        Pair<ParcelFileDescriptor, Boolean> res = establish(tunnel);
        return res.first;
    }

    /**
     * prepare, e.g. calculate addr - Tunnel settings
     */
    public Pair<ParcelFileDescriptor, Boolean> establish(TunnelSettings tunnel) {

        // The second value of the returned Pair marks a fatal failure. It is true after a failed
        // addAddress or addRoute, or when builder.establish() throws. It is false when no family
        // is available, when the tunnel's addresses do not match the families, or when preparation
        // throws. start() maps these to Failed_Fatal and Failed_NonFatal.
        updateNetworkSupport();

        if (!tunnelWithIPv6 && !tunnelWithIPv4) {
            UrlReputationSdk.LogW(TAG, "establish: tunnelWithIPv6 and tunnelWithIPv4 both FALSE");
            // lets wait for network connect
            return new Pair<ParcelFileDescriptor, Boolean>(null, false);
        }

        if (null == tunnel.ownNetworkV4 && null == tunnel.ownNetworkV6) {
            UrlReputationSdk.LogW(TAG, "establish: ownNetworkV4 and ownNetworkV6 both NULL");
            return new Pair<ParcelFileDescriptor, Boolean>(null, false);
        }

        // Each family flag must match whether the tunnel carries an address for that family. For
        // example, an IPv4-only network with a tunnel carrying an IPv6 address returns (null,
        // false).
        if ((tunnelWithIPv4 && null == tunnel.ownNetworkV4) || (!tunnelWithIPv4 && null != tunnel.ownNetworkV4)) {
            UrlReputationSdk.LogW(TAG, "establish: tunnelWithIPv4 && tunnel.ownNetworkV4 not match");
            return new Pair<ParcelFileDescriptor, Boolean>(null, false);
        }
        if ((tunnelWithIPv6 && null == tunnel.ownNetworkV6) || (!tunnelWithIPv6 && null != tunnel.ownNetworkV6)) {
            UrlReputationSdk.LogW(TAG, "establish: tunnelWithIPv6 && tunnel.ownNetworkV6 not match");

            return new Pair<ParcelFileDescriptor, Boolean>(null, false);
        }

        // check if this is the first tunnel.
        boolean ONPOnly = settings.getTunnelCount() == 1 && tunnel.type == TunnelType.URLR;

        UrlReputationSdk.LogV(TAG, "establish: ONPOnly " + ONPOnly + ", proxy " + useProxyWithoutStack() + "/" + ONPProxyMode);


        Builder builder = new Builder();

        try {
            int proxyPort = -1;
            // Proxy mode needs API 29, a single URLR tunnel and useProxyWithoutStack. With a
            // positive port, the builder gets an HTTP proxy on localhost that bypasses
            // connectivity check hosts, local names and reverse lookup zones. The later steps then
            // add no routes and no DNS servers.
            boolean proxyMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ONPOnly && useProxyWithoutStack();
            if (proxyMode) {
                // setup proxy mode
                UrlReputationSdk.LogI(TAG, "establish: proxy");
                proxyPort = DnsResponder.getProxyPort();
                if (proxyPort > 0) {
                    List<String> bypassDomains = new ArrayList<>();
                    bypassDomains.add("clients3.google.com");
                    bypassDomains.add("connectivitycheck.gstatic.com");
                    bypassDomains.add("connectivitycheck.android.com");
                    bypassDomains.add("detectportal.firefox.com");
                    bypassDomains.add("localhost");
                    bypassDomains.add("*.local");
                    bypassDomains.add("*.arpa"); // *.in-addr.arpa and *.ip6.arpa
                    UrlReputationSdk.LogV(TAG, "establish: " + bypassDomains);
                    builder.setHttpProxy(ProxyInfo.buildDirectProxy("localhost", proxyPort, bypassDomains));
                }
            }

            // A family that is not tunnelled is still allowed when settings reports it as
            // available, so its traffic keeps flowing outside the VPN instead of being blocked. A
            // family that is neither tunnelled nor available is left out.
            if (tunnelWithIPv4) {
                builder.allowFamily(OsConstants.AF_INET);
            } else {
                if (settings.isIPv4Available())
                    builder.allowFamily(OsConstants.AF_INET);
            }

            if (tunnelWithIPv6) {
                builder.allowFamily(OsConstants.AF_INET6);
            } else {
                if (settings.isIPv6Available())
                    builder.allowFamily(OsConstants.AF_INET6);
            }

            // Null lets the VPN follow the system default network; once the interface exists,
            // updateUnderliningNetwork pins the current active network.
            builder.setUnderlyingNetworks(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // always set to false, even if we're unmetered
                builder.setMetered(false);
            }

            EstablishParams ep = calculateEstablishParams(tunnel);

            // Any failing address aborts the call with the fatal result, and a null entry gets its
            // own log message.
            for (IpSubnet local : ep.addresses) {
                try {
                    builder.addAddress(local.getAddress(), local.getPrefixLength());
                } catch (Throwable e) {
                    String error;
                    if (null == local) {
                        error = "establish: addAddress(NULL) in " + ep.addresses;
                    } else {
                        error = "establish: addAddress(" + local.getAddress() + "," + local.getPrefixLength() + ") " + e.getMessage() +
                                "\n" + Log.getStackTraceString(e);
                    }
                    UrlReputationSdk.LogE(TAG, error);
                    return new Pair<ParcelFileDescriptor, Boolean>(null, true);
                }
            }

            if (proxyMode && proxyPort > 0) {
                UrlReputationSdk.LogI(TAG, "establish: no tunnel");
                // no need to do anything, since we're not intercepting
            } else {

                // IPv4 routes are added when IPv4 is tunnelled or available, together with the
                // responder's fake pool. The prefix length is 32 minus getFakePoolPrefixLen, so a
                // value of 8 gives a /24.
                if (tunnelWithIPv4 || settings.isIPv4Available()) {

                    ArrayList<IpSubnet> ipv4Routes = new ArrayList<>(ep.routes.getV4Routes());
                    // add the fake pool as well
                    String fakePoolCIDR = DnsResponder.getFakePoolSubnetV4() + "/" + (32 - DnsResponder.getFakePoolPrefixLen());

                    ipv4Routes.add(new Ipv4Subnet(fakePoolCIDR));


                    // Any route that fails to add aborts the whole establish with the fatal
                    // result.
                    for (IpSubnet route : ipv4Routes) {
                        try {
                            builder.addRoute(route.getAddress(), route.getPrefixLength());
                        } catch (Throwable e) {
                            String error;
                            if (null == route) {
                                error = "establish: addRoute V4(NULL)";
                            } else {
                                error = "establish: addRoute V4(" + route.getAddress() + "," + route.getPrefixLength() + ") " + e.getMessage()
                                        + "\n" + Log.getStackTraceString(e);
                            }
                            UrlReputationSdk.LogE(TAG, error);
                            return new Pair<ParcelFileDescriptor, Boolean>(null, true);
                        }
                    }
                    UrlReputationSdk.LogV(TAG, "establish: IPv4 routes <" + ipv4Routes.size() + ">");
                    Utils.logRoutes(TAG, "routes: ", ipv4Routes);
                }

                if (tunnelWithIPv6 || settings.isIPv6Available()) {

                    // The IPv6 fake pool uses 128 minus the same length, so a value of 8 gives a
                    // /120.
                    ArrayList<IpSubnet> ipv6Routes = new ArrayList<>(ep.routes.getV6Routes());
                    // add the fake pool as well
                    String fakePoolCIDR = DnsResponder.getFakePoolSubnetV6() + "/" + (128 - DnsResponder.getFakePoolPrefixLen());

                    ipv6Routes.add(new Ipv6Subnet(fakePoolCIDR));

                    for (IpSubnet route : ipv6Routes) {
                        try {
                            builder.addRoute(route.getAddress(), route.getPrefixLength());
                        } catch (Throwable e) {
                            String error;
                            if (null == route) {
                                error = "establish: addRoute V6(NULL)";
                            } else {
                                error = "establish: addRoute V6(" + route.getAddress() + "," + route.getPrefixLength() + ") " + e.getMessage();
                            }
                            UrlReputationSdk.LogE(TAG, error);
                            return new Pair<ParcelFileDescriptor, Boolean>(null, true);
                        }
                    }

                    UrlReputationSdk.LogD(TAG, "establish: IPv6 routes <" + ipv6Routes.size() + ">");
                    Utils.logRoutes(TAG, "routes: ", ipv6Routes);
                }

                // WireGuard routes
                ArrayList<String> wgRoutes = WgFacade.getPeerAddresses(getWGConfig());
                // Peer addresses from the Wg config are sorted by separator: a dot means IPv4 and
                // a colon means IPv6. Unlike the routes above, a bad entry is logged and skipped
                // instead of failing the call.
                if (!wgRoutes.isEmpty()) {
                    UrlReputationSdk.LogD(TAG + "_WG", "establish: WG routes <" + wgRoutes + ">");
                    for (String route : wgRoutes) {
                        if (route.contains(".")) {
                            if (tunnelWithIPv4 || settings.isIPv4Available()) {
                                try {
                                    Ipv4Subnet subnet = new Ipv4Subnet(route);
                                    builder.addRoute(subnet.getAddress(), subnet.getPrefixLength());
                                } catch (Throwable e) {
                                    UrlReputationSdk.LogE(TAG, "establish: addRoute WG V4(" + route + ") " + e.getMessage());
                                }
                            }
                        } else {
                            if (route.contains(":")) {
                                if (tunnelWithIPv6 || settings.isIPv6Available()) {
                                    try {
                                        Ipv6Subnet subnet = new Ipv6Subnet(route);
                                        builder.addRoute(subnet.getAddress(), subnet.getPrefixLength());
                                    } catch (Throwable e) {
                                        UrlReputationSdk.LogE(TAG, "establish: addRoute WG V6(" + route + ") " + e.getMessage());
                                    }
                                }
                            }
                        }
                    }
                }


                // ==== ONP DNS Servers
                for (InetAddress dns : ep.dnsParams.dnsServers) {
                    // If calculateEstablishParams produced a null dnsParams, this loop throws, and
                    // the outer catch turns it into the non-fatal result.
                    builder.addDnsServer(dns);
                }

                // set the search domains

                for (String domain : ep.dnsParams.search_domains) {
                    builder.addSearchDomain(domain);
                }
            }

            // The MTU and the app rules are applied in proxy mode as well.
            builder.setMtu(ep.mtu);

            // set VPN applications
            setVPNApplications(builder, tunnel);
            // Labels the VPN session with the package name recorded in start().
            builder.setSession(myAppPackageName);

            // update the DNS mapping
            {
                // The fake DNS mapping is refreshed from the current network's servers each time
                // the builder is prepared, before the interface exists.
                Pair<List<String>, Boolean> dns = NetworkUtils2.getDnsServers(ContextHolder.getAppContext(), true);
                updateFakeDNSMapping(dns.first, dns.second);
            }

        } catch (Throwable dns) {
            dns.printStackTrace();
            UrlReputationSdk.LogE(TAG, "establish: prepare EXCEPTION  " + dns);
            return new Pair<ParcelFileDescriptor, Boolean>(null, false);
        }

        try {
            ParcelFileDescriptor res = builder.establish();
            // Runs right after builder.establish(), even when it returned null, so the exclusions
            // and the responder's family support are refreshed either way.
            updateUnderliningNetwork(false);
            // Broadcast addresses go to LogController; a null answer clears any earlier ones.
            final int[] ips = NetworkUtils2.getBroadcastAddresses();
            if (ips != null)
                LogController.setBroadcastIPs(ips);
            else
                LogController.clearBroadcastIPs();
            if (null == res) {
                // exception might have not been raised but res could be null
                UrlReputationSdk.LogD(TAG,"establish: builder.establish() returned null");
            } else{
                UrlReputationSdk.LogD(TAG,"establish: SUCCESS, IPv4 " + tunnelWithIPv4 + " IPv6 " + tunnelWithIPv6);
            }
            // A null descriptor returned without an exception still comes back as non-fatal.
            return new Pair<ParcelFileDescriptor, Boolean>(res, false);
        } catch (Throwable e) {
            e.printStackTrace();
            UrlReputationSdk.LogE(TAG, "establish: builder.establish() EXCEPTION " + e);
            return new Pair<ParcelFileDescriptor, Boolean>(null, true);
        }
    }

    /**
     * Pushes gateway addresses to the responder, then the DNS setup. The given list is changed in
     * place: it is filled with fallback servers when empty and stripped of IPv6 entries when the
     * tunnel lacks IPv6.
     */
    private void updateFakeDNSMapping(final List<String> pDnsServers, boolean bHasPrivateDns) {
        List<String> gw = NetworkUtils2.getGatewayAddresses(ContextHolder.getAppContext());
        String[] gws = gw.toArray(new String[0]);
        DnsResponder.setGWAddresses(gws);
        List<String> dnsServers = pDnsServers;
        if (dnsServers.isEmpty()) {
            // we need to fill with Google's DNS
            fillGoogleDns(dnsServers);
        }
        if (!tunnelWithIPv6) {
            // drop the IPv6 servers
            dnsServers.removeIf(new StringPredicate());
        }
        if (useProxyWithoutStack()) {
            DnsResponder.setDNSServers(dnsServers.toArray(new String[0]), false);
        } else {
            if (!useFakeDNSMapping()) {
                DnsResponder.setDNSServers(dnsServers.toArray(new String[0]), bHasPrivateDns);
                if (bHasPrivateDns) {
                    sendHasPrivateDns();
                } else {
                    startPrivateDnsMonitor();
                }
            } else {
                // Slot i pairs a fake address with the i-th real server. Spare slots get an empty
                // string, and real servers beyond the slot count are not mapped. Example: both
                // families (four slots) with servers A and B map to A, B, "", "".
                int slots = getDNSCount(tunnelWithIPv4, tunnelWithIPv6);
                int real = dnsServers.size();
                String[] dummy = new String[slots];
                String[] mapped = new String[slots];
                for (int i = 0; i < slots; i++) {
                    String d = convertFakeDNS(DUMMY_DNS_ARR[i], i, tunnelWithIPv4, tunnelWithIPv6);
                    String r;
                    if (i < real) {
                        r = dnsServers.get(i);
                    } else {
                        r = "";
                    }

                    dummy[i] = d;
                    mapped[i] = r;
                }

                UrlReputationSdk.LogD(TAG,"dummyDNS <" + TextUtils.join(",", dummy) + "> -> <" + TextUtils.join(",", mapped) + ">");


                // The private DNS flag then decides between the failure broadcast and starting the
                // monitor.
                DnsResponder.setFakeDNSMap(dummy, mapped, bHasPrivateDns);
                if (bHasPrivateDns) {
                    sendHasPrivateDns();
                } else {
                    startPrivateDnsMonitor();
                }
            }
        }
    }

    /**
     * Both families are always read from the network; the comparison only skips rewriting values
     * that did not change.
     */
    private void updateNetworkSupport() {
        // instead of just IPv6, we're always checking for 4 / 6 support, based on the underlying network status.
        Pair<Boolean/*IPv4*/, Boolean/*IPv6*/> status = NetworkUtils2.getIPVersionAvailability();
        final boolean a6 = status.second;
        final boolean a4 = status.first;
        if (a6 != tunnelWithIPv6 || a4 != tunnelWithIPv4) {
            tunnelWithIPv4 = a4;
            tunnelWithIPv6 = a6;
        }
    }

    // =====================================================================================================

    /**
     * update the underlying network and the excluded routes
     */
    @Override
    public void updateUnderliningNetwork(boolean pWaitForLock) {
        // Pins the VPN to the active network when there is one, and failures are only logged. The
        // current IPv4 and IPv6 exclusions are then handed to Policy as CIDR strings.
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = (cm == null) ? null : cm.getActiveNetwork();
            if (activeNetwork != null) {
                setUnderlyingNetworks(new Network[]{activeNetwork});
            }
        } catch (Throwable e) {
            UrlReputationSdk.LogW(TAG, "updateUnderliningNetwork: " + e);
        }

        List<Ipv4Subnet> ipv4Exclusions = calcExcludedIPv4Routes();
        String[] exclusionsArr = new String[ipv4Exclusions.size()];
        int i = 0;
        for (Ipv4Subnet net : ipv4Exclusions) {
            exclusionsArr[i++] = net.getCidr();
        }
        Policy.setIPv4Excluded(exclusionsArr);

        List<Ipv6Subnet> ipv6Exclusions = calcExcludedIPv6Routes();
        exclusionsArr = new String[ipv6Exclusions.size()];
        i = 0;
        for (Ipv6Subnet net : ipv6Exclusions) {
            exclusionsArr[i++] = net.getCidr();
        }
        Policy.setIPv6Excluded(exclusionsArr);
        // Without the wait flag, the responder learns the tunnel's families immediately, with a
        // NAT64 prefix only for IPv6-only. With the flag set, that step is left to a background
        // TrafficInterceptorStopTask.
        if (!pWaitForLock) {
            String nat64Prefix = null;
            if(!tunnelWithIPv4 && tunnelWithIPv6)
                nat64Prefix = NetworkUtils2.getSystemNat64Prefix(ContextHolder.getAppContext());
            DnsResponder.setIPVersionsSupported(tunnelWithIPv4, tunnelWithIPv6, nat64Prefix);
        } else {
            ThreadUtils.executeBackground(new TrafficInterceptorStopTask());
        }

    }

    /**
     * Same filtering, de-duplication and sorting as calcExcludedIPv4Routes, but keeping only
     * entries that contain a colon.
     */
    List<Ipv6Subnet> calcExcludedIPv6Routes() {
        ArrayList<IpUtils.Ipv6Subnet> res = new ArrayList<>();
        // set of default excluded networks
        for (String route : ServiceAidlImpl.reservedNetworks) {
            if (!route.contains(":"))
                continue;
            if (!IpUtils.isValidIpv6Cidr(route)) {
                UrlReputationSdk.LogE(TAG, "calcExcludedIPv6Routes: Invalid CIDR IPv6 <" + route + ">");
                continue;
            }
            try {
                Ipv6Subnet net = new Ipv6Subnet(route);
                if (!res.contains(net))
                    res.add(net);
            } catch (Throwable ignore) {
            }
        }

        // set of custom excluded networks
        synchronized (ServiceAidlImpl.lock) {
            for (String route : ServiceAidlImpl.excludedNetworks) {
                if (!route.contains(":"))
                    continue;
                if (!IpUtils.isValidIpv6Cidr(route)) {
                    UrlReputationSdk.LogE(TAG, "calcExcludedIPv6Routes: Invalid CIDR IPv6 <" + route + ">");
                    continue;
                }
                try {
                    Ipv6Subnet net = new Ipv6Subnet(route);
                    if (!res.contains(net))
                        res.add(net);
                } catch (Throwable ignore) {
                }
            }
        }
        Collections.sort(res);
        return res;
    }

    /**
     * Always the opposite of useProxyWithoutStack, so exactly one of the two DNS modes is active.
     */
    private static boolean useFakeDNSMapping() {
        return !useProxyWithoutStack();
    }

    /**
     * Needs both API 29 and the static flag; below API 29 it is false, whatever setONPProxyMode
     * stored.
     */
    public static boolean useProxyWithoutStack() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && ONPProxyMode;
    }

    /**
     * Broadcasts the given flag as EXTRA_ON, together with whether the stored policy enables
     * SafeDNS. A policy that fails to parse as JSON is reported as not enabled.
     */
    private void sendSafeDnsStatus(final boolean pWasSafeDnsEnabled) {
        // status broadcast
        Intent safeDnsBroadcast = new Intent(ContextHolder.getSafeDnsStatusResultAction());
        boolean isActive = pWasSafeDnsEnabled;
        safeDnsBroadcast.putExtra(EXTRA_ON, isActive);

        boolean inPolicy = false;
        try {
            inPolicy = ServiceAidlImpl.isSafeDnsEnabled();
        } catch (JSONException ignore) {
        }
        safeDnsBroadcast.putExtra(EXTRA_ENABLED_IN_POLICY, inPolicy);

        ContextHolder.sendBroadcastToApp(safeDnsBroadcast);
    }

    /**
     * Skipped in proxy mode or without a valid SafeDNS policy. The failure broadcast is sent, and
     * the monitor stopped, only while SafeDNS is enabled and the service is started. JSON errors
     * are ignored.
     */
    private void sendHasPrivateDns() {
        if (useProxyWithoutStack())
            return;
        if (!ServiceAidlImpl.isSafeDnsValid()) {
            UrlReputationSdk.LogW(TAG, "sendHasPrivateDNS: policy object is null");
            return;
        }
        try {
            if (ServiceAidlImpl.isSafeDnsEnabled() && isStarted()) {
                stopPrivateDnsMonitor();
                Intent safeDnsBroadcast = new Intent(ContextHolder.getSafeDnsFailureAction());
                safeDnsBroadcast.putExtra(EXTRA_REASON, IUrlReputationSdkEvents.SafeDnsFailure.HAS_PRIVATE_DNS.toString());
                ContextHolder.sendBroadcastToApp(safeDnsBroadcast);
            }
        } catch (JSONException ignore) {
        }
    }

    /**
     * The VpnService builder does not accept allowed and disallowed apps together, so the two
     * modes are exclusive. Per-app mode lists only the browser packages. Otherwise the own package
     * is always excluded, and the system and configured excluded apps are excluded too unless the
     * tunnel is a full NEMO tunnel. A package that cannot be added is logged and skipped.
     */
    private void setVPNApplications(Builder builder, TunnelSettings tunnel) {
        if (ServiceAidlImpl.isPerAppEnabled()) {
            // per app
            UrlReputationSdk.LogI(TAG, "setVPNApplications: perapp mode");
            synchronized (ServiceAidlImpl.lock) {
                for (String pkg : ServiceAidlImpl.perAppBrowsers) {
                    try {
                        builder.addAllowedApplication(pkg);
                    } catch (Throwable e) {
                        UrlReputationSdk.LogW(TAG, "setVPNApplications: BROWSER_APPS <" + pkg + "> " + e);
                    }
                }
            }
        } else {
            UrlReputationSdk.LogV(TAG, "setVPNApplications: non-perapp mode");
            try {
                builder.addDisallowedApplication(myAppPackageName);
            } catch (Throwable e) {
                UrlReputationSdk.LogW(TAG, "setVPNApplications: our package <" + myAppPackageName + "> " + e);
            }
            // Disallow system excluded apps
            if (tunnel.type != TunnelType.NEMO || !tunnel.isFullTunnel) {
                synchronized (SYSTEM_EXCLUDED_APPS) {
                    for (String pkg : SYSTEM_EXCLUDED_APPS) {
                        try {
                            builder.addDisallowedApplication(pkg);
                        } catch (Throwable e) {
                            UrlReputationSdk.LogW(TAG, "setVPNApplications: SYSTEM_EXCLUDED_APPS <" + pkg + "> " + e);
                        }
                    }
                }
                synchronized (ServiceAidlImpl.lock) {
                    for (String pkg : ServiceAidlImpl.excludedApps) {
                        try {
                            builder.addDisallowedApplication(pkg);
                        } catch (Throwable e) {
                            UrlReputationSdk.LogW(TAG, "setVPNApplications: EXCLUDED_APPS <" + pkg + "> " + e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes everything in both families and advertises the same DNS list that
     * calcTunnelSettingsUrlr builds. It also updates localAddress as a side effect of calculating
     * local addresses.
     */
    public TunnelConfiguration getUrlrConfiguration() throws UnknownHostException {
        TunnelConfiguration.Builder builder;
        // set the destination routers to 0.0.0.0 / ::
        builder = new TunnelConfiguration.Builder().addRoute("0.0.0.0", 0).addRoute("::", 0);
        if (useFakeDNSMapping()) {
            int slots = getDNSCount(tunnelWithIPv4, tunnelWithIPv6);
            for (int i = 0; i < slots; i++) {
                String d = convertFakeDNS(DUMMY_DNS_ARR[i], i, tunnelWithIPv4, tunnelWithIPv6);
                builder.addDnsServer(d);
            }
        } else {
            // use the network's DNS servers
            List<String> nwtDns = (List<String>) NetworkUtils2.getDnsServers(ContextHolder.getAppContext(), false).first;
            for (String dns : nwtDns) {
                builder.addDnsServer(dns);
            }
        }

        // The first local address is the IPv4 one whenever IPv4 is tunnelled. With neither family,
        // the list is empty and get(0) throws.
        builder.setOmAddr(calculateLocalAddresses(tunnelWithIPv4, tunnelWithIPv6).get(0).getAddress());

        return builder.build();
    }

    @Override
    public boolean isStarted() {
        return started.get();
    }

    /**
     * compareAndSet succeeds only when the value actually flips, so setting the same state twice
     * sends no broadcast.
     */
    public void setStarted(boolean isStarted) {
        if (started.compareAndSet(!isStarted, isStarted)) {
            // changed. Dispatch event
            Intent intent = new Intent(ContextHolder.getStartedChangedAction());
            intent.putExtra(EXTRA_REASON, isStarted);
            ContextHolder.sendBroadcastToApp(intent);
        }
    }

    @Override
    public boolean isConnected() {
        return dnsResponder.isConnected();
    }

    /**
     * Marks the responder as disconnected and arms the no-network timer, which runs
     * FlushInterceptorTask unless a network change stops it first.
     */
    @Override
    public void onConnectionLost() {
        Log.v(TAG, "connection lost");
        // start watchdog timer
        dnsResponder.connectionLost();
        NoNetworkTimerStart();
    }

    public void setStackSocket(int socket) {
        dnsResponder.setSocket(socket);
    }


    /**
     * Tells callers this listener always tracks network state.
     */
    @Override
    public boolean haveNetworkState() {
        return true;
    }

    public boolean haveIPv4() {
        return tunnelWithIPv4;
    }

    public boolean haveIPv6() {
        return tunnelWithIPv6;
    }

    /**
     * While not started, it answers (false, false) and does nothing. Otherwise it refreshes the
     * fake DNS mapping. If the chosen local IPv4 address now collides with a network subnet, it
     * restarts and answers (true, false). Else it marks the responder connected and answers
     * (false, true), which onNetworkChange reads as a cue to update the underlying network.
     */
    public vpn.NetworkStateListener.NetworkState onDnsChanged(final List<String> dnsServers, boolean bHasPrivateDns) {
        if (!isStarted())
            return new vpn.NetworkStateListener.NetworkState(false, false);
        UrlReputationSdk.LogD(TAG, "onDnsChanged: <" + TextUtils.join(",", dnsServers) + ">");

        updateFakeDNSMapping(dnsServers, bHasPrivateDns);

        // check collision with the network
        List<LinkAddress> subnets =
                Utils.getSubnets();

        if (null != subnets && null != localAddress &&
                Utils.detectIPv4Collision(subnets, localAddress) != null) {

            // restart VPN
            UrlReputationSdk.LogD(TAG, "RESTART - detectCollision");
            performRestart();
            return new vpn.NetworkStateListener.NetworkState(true, false);
        } else {
            dnsResponder.connected();
            return new vpn.NetworkStateListener.NetworkState(false, true);
        }
    }

    /**
     * Acts only while started: it cancels the no-network timer and hands off to
     * TrafficInterceptorJobTask.
     */
    @Override
    public void onP2PWifiConnected() {
        if (!isStarted())
            return;
        // stop network timer
        NoNetworkTimerStop();
        // stop the TI and switch to No Network state
        stopAndWaitForNetwork();
    }

    /**
     * Acts only while started: it cancels the no-network timer and runs
     * TrafficInterceptorPurgeTask asynchronously.
     */
    @Override
    public void onCaptivePortalDetected() {
        if (!isStarted())
            return;
        NoNetworkTimerStop();
        ThreadUtils.runAsync(new TrafficInterceptorPurgeTask(this));
    }

    /**
     * stop interceptor and schedule a task on the main thread
     */
    public static void stopAndRunTask(TrafficInterceptorManager thiz) {
        // Stops without stopSelf, then posts RefreshInterceptorTask to the main thread.
        thiz.stopEverything(ContextHolder.getAppContext(), false);
        ThreadUtils.runOnMainThread(new RefreshInterceptorTask(thiz));
    }

    /**
     * Returns true only when this call requested a restart. Before deciding, it resets the Wg
     * sockets, cancels the no-network timer and any captive portal polls, and takes the families
     * from the argument or asks the network.
     */
    @Override
    public boolean onNetworkChange(final Context context, List<String> dnsServers, boolean hasPrivateDNS, Pair<Boolean, Boolean> activeNetwork) {
        if (!isStarted()) {
            UrlReputationSdk.LogD(TAG, "onNetworkChange: not started");
            return false;
        }

        WgFacade.bumpSockets();
        NoNetworkTimerStop();
        captivePortalPollCancel();

        final Pair<Boolean, Boolean> ntw = activeNetwork != null ? activeNetwork : NetworkUtils2.getIPVersionAvailability();
        final boolean a6 = ntw.second;
        final boolean a4 = ntw.first;

        // When this branch is taken, the new families are stored and the tunnel restarts without
        // comparing old and new values.
        if ((!useProxyWithoutStack() && !useFakeDNSMapping())
                || ServiceAidlImpl.isMessengerAppInstalled()) {
            UrlReputationSdk.LogD(TAG, "onNetworkChange: NEED RESTART IPv6 status tunnel <" + tunnelWithIPv6 + ">, new network <" + a6 + "> " +
                    "IPv4 status tunnel <" + tunnelWithIPv4 + ">, new network <" + a4 + ">, private DNS <" + hasPrivateDNS + ">"
            );
            tunnelWithIPv4 = a4;
            tunnelWithIPv6 = a6;
            performRestart();
            return true;
        }

        boolean ignoreChange = false;
        // The ignored case: the tunnel carries IPv4 only, the network still has IPv4 and has
        // gained IPv6. If any DNS server has no colon, IPv4 DNS still works, so there is no
        // restart. A list of only IPv6 servers falls through to the restart below.
        if (tunnelWithIPv4 && tunnelWithIPv4 == a4 && !tunnelWithIPv6 && tunnelWithIPv6 != a6) {
            if (dnsServers == null) {
                List<String> dns = (List<String>) NetworkUtils2.getDnsServers(ContextHolder.getAppContext(), true).first;
                dnsServers = dns;
            }

            // IPv6 appeared, but an IPv4 DNS server is still available
            for (String dns : dnsServers) {
                if (!dns.contains(":")) {
                    ignoreChange = true;
                    break;
                }
            }
        }

        if (!ignoreChange) {
            // Any difference in families stores the new flags and restarts, skipping the DNS
            // update below.
            if ((tunnelWithIPv6 != a6) || (tunnelWithIPv4 != a4)) {
                UrlReputationSdk.LogD(TAG, "onNetworkChange: NEED RESTART IPv6 status tunnel <" + tunnelWithIPv6 + ">, new network <" + a6 + "> " +
                        "IPv4 status tunnel <" + tunnelWithIPv4 + ">, new network <" + a4 + ">, private DNS <" + hasPrivateDNS + ">"
                );
                tunnelWithIPv4 = a4;
                tunnelWithIPv6 = a6;
                performRestart();
                return true;
            } else {
                // no change in IPv6 status
                UrlReputationSdk.LogD(TAG, "onNetworkChange: no change IPv6 status tunnel <" + tunnelWithIPv6 + ">, new network <" + a6 + "> " +
                        "IPv4 status tunnel <" + tunnelWithIPv4 + ">, new network <" + a4 + ">, private DNS <" + hasPrivateDNS + ">"
                );
            }
        } else {
            UrlReputationSdk.LogD(TAG, "onNetworkChange: IGNORE change IPv6 status tunnel <" + tunnelWithIPv6 + ">, new network <" + a6 + "> " +
                    "IPv4 status tunnel <" + tunnelWithIPv4 + ">, new network <" + a4 + ">, private DNS <" + hasPrivateDNS + ">"
            );
        }

        if (dnsServers == null) {
            dnsServers = (List<String>) NetworkUtils2.getDnsServers(ContextHolder.getAppContext(), true).first;
        }
        // The DNS update runs in both the unchanged and the ignored case. A collision detected in
        // onDnsChanged restarts the tunnel, but this method still returns false.
        if (onDnsChanged(dnsServers, hasPrivateDNS).secondary) {
            updateUnderliningNetwork(false);
        }
        return false;
    }

    /**
     * calculate the local tunnel addresses
     */
    List<IpSubnet> calculateLocalAddresses(final boolean pIPv4, final boolean pIPv6) {
        // IPv4 comes first in the list and is always a /32; IPv6 is always DUMMY_ADDRESS6 as a
        // /128.
        List<IpSubnet> res = new ArrayList<>();
        if (pIPv4) {
            List<LinkAddress> subnets = Utils.getSubnets();
            String addr = null;
            // A free address outside the network's subnets is chosen, with DUMMY_ADDRESS as the
            // fallback. When there are no subnets, localAddress keeps its previous value; when
            // none is free, it becomes null.
            if (null != subnets && !subnets.isEmpty()) {
                localAddress = Utils.chooseFreeIPv4Address(subnets);
                if (null != localAddress)
                    addr = localAddress.getHostAddress();
            }
            if (null == addr)
                addr = DUMMY_ADDRESS;

            Ipv4Subnet ipv4Subnet = new Ipv4Subnet(addr, 32);
            UrlReputationSdk.LogV(TAG, "calculateLocalAddresses: IPv4 support detected, addr " + ipv4Subnet);
            res.add(ipv4Subnet);
        } else {
            UrlReputationSdk.LogV(TAG, "calculateLocalAddresses: No IPv4 support detected");
            // no 4 capability
            localAddress = null;
        }

        if (pIPv6) {
            Ipv6Subnet ipv6Subnet = new Ipv6Subnet(DUMMY_ADDRESS6, 128);
            UrlReputationSdk.LogV(TAG, "calculateLocalAddresses: IPv6 support detected, addr " + ipv6Subnet);
            res.add(ipv6Subnet);
        } else {
            UrlReputationSdk.LogV(TAG, "calculateLocalAddresses: No IPv6 support detected");
        }

        return res;
    }

    /**
     * Only logs the event and the current state.
     */
    public void carConnectionUpdated(boolean connected) {
        UrlReputationSdk.LogI(TAG, "Android Auto <" + connected + "> started <" + isStarted() + "> waiting 4 event <" + waitingForCarEvent + ">");
    }

    @Override
    public void doEnsureVPN(Context context) {
    }

    /**
     * A changed mode is always stored in Policy. A restart follows only while started and not in
     * proxy mode.
     */
    @Override
    public void setSetSocks5Mode(boolean setVal) {
        // only if changed
        boolean s = Policy.getSocks5Mode();
        if (s == setVal)
            return;

        UrlReputationSdk.LogI(TAG, "Socks5 mode " + s + " -> " + setVal + ", started " + isStarted());
        Policy.setSocks5Mode(setVal);
        if (isStarted() && !useProxyWithoutStack()) {
            performRestart();
        }
    }

    /**
     * Compares the effective proxy mode before and after the change. Below API 29 a change never
     * restarts, although the stored flag is still updated.
     */
    @Override
    public void setONPProxyMode(boolean set) {
        if (ONPProxyMode != set) {
            boolean s = useProxyWithoutStack();
            UrlReputationSdk.LogI(TAG, "Proxy mode " + ONPProxyMode + " -> " + set + ", started " + isStarted());

            ONPProxyMode = set;
            if (isStarted()) {
                if (s != useProxyWithoutStack()) {
                    performRestart();
                }
            }
        }
    }

    /**
     * The active flag is passed last to the responder, after the three numeric parameters.
     */
    @Override
    public void setStuckDetectionParams(boolean setActive, int millis, int winSize, int winThrs) {
        dnsResponder.setStuckDetectionParams(millis, winSize, winThrs, setActive);
    }

    /**
     * update the allowed ttl
     */
    @Override
    public void setAllowedTtl(int pAllowedTtl) {
        dnsResponder.setAllowedTtl(pAllowedTtl);
    }

    /**
     * Hands the policy to the responder with the report directory and the TTL. On success it
     * checks private DNS, broadcasts unless the status was on both before and after, and stops the
     * monitor when SafeDNS is now off. For example, off→on and on→off broadcast, but on→on does
     * not. A rejected policy broadcasts status false.
     */
    @Override
    public void handleSetSafeDns(String pReason, String pPolicy, int pAllowedTtl) {
        String reportDir = UrlReputationSdk.getSafeDnsReportDir(ContextHolder.getAppContext());
        boolean oldStatus = DnsResponder.getSafeDnsStatus();
        if (dnsResponder.setSafeDnsPolicy(pPolicy, reportDir, SAFE_DNS_TELEMETRY_TAG, SAFE_DNS_TELEMETRY_LABEL, pAllowedTtl)) {
            checkPrivateDnsAndBroadcastIfNeeded(pReason);
            boolean newStatus = DnsResponder.getSafeDnsStatus();
            if (!oldStatus || !newStatus) {
                sendSafeDnsStatus(newStatus);
            }
            if (!newStatus) {
                stopPrivateDnsMonitor();
            }
            return;
        }
        UrlReputationSdk.LogW(TAG, pReason + ": failed to set SafeDNS policy");
        sendSafeDnsStatus(false);
    }

    /**
     * perform the restart
     */
    @Override
    public void performRestart() {
        // run in background, only one at a time
        if (restartInProgress.getAndSet(true))
            return;
        // Resetting the counter gives the new series the full MAX_RESTART_TRIES budget. The
        // runnable increments it first, so the first attempt logs #1.
        restartCounter.set(0);
        ThreadUtils.executeBackground(restart);
    }

    /**
     * -1 marks an invalid descriptor. After a successful init, it marks the responder connected,
     * applies the allowed TTL from ServiceAidlImpl, refreshes zero phishing and applies the
     * SafeDNS policy when one is valid. It returns the init status.
     */
    private boolean startResolver(int in, int out) {
        if (in == -1 || out == -1) {
            return false;
        }

        // The last two arguments always evaluate to the same value, because useFakeDNSMapping is
        // the negation of useProxyWithoutStack.
        boolean status = dnsResponder.init(in, out, resolver, this, this,
                !useFakeDNSMapping(), useProxyWithoutStack());

        if (!status)
            return false;
        int amt = ServiceAidlImpl.getAllowedTtl();
        dnsResponder.connected();
        dnsResponder.setAllowedTtl(amt);

        ZeroPhishingController.refreshZeroPhishingState();

        if (ServiceAidlImpl.isSafeDnsValid())
            handleSetSafeDns("startResolver()", ServiceAidlImpl.getSafeDnsPolicy(), amt);

        return status;
    }

    /**
     * Each call replaces settings with a new VpnSdkSettings holding only the universal tunnel. A
     * null descriptor yields Failed_Fatal or Failed_NonFatal from the fatal flag. A resolver
     * failure clears started and yields Failed_NonFatal, and any throwable yields Failed_Fatal.
     */
    public IUrlReputationSdkEvents.StartResult start(Context context) {
        try {
            if (TextUtils.isEmpty(myAppPackageName)) {
                myAppPackageName = context.getPackageName();
                UrlReputationSdk.LogD(TAG, "myAppPackageName " + myAppPackageName);
            }

            updateNetworkSupport();

            TunnelSettings universalTunnel = calcTunnelSettingsUrlr(InspectionMode.INTERNET_INSPECTION);
            settings = new VpnSdkSettings(universalTunnel);
            Pair<ParcelFileDescriptor, Boolean> resInter = establish(universalTunnel);

            ParcelFileDescriptor fd = resInter.first;
            if (null == fd) {
                boolean needToStartVPN = resInter.second;
                UrlReputationSdk.LogE(TAG, "start(): establish returned null fd, fatal " + resInter.second);

                return needToStartVPN ? IUrlReputationSdkEvents.StartResult.Failed_Fatal : IUrlReputationSdkEvents.StartResult.Failed_NonFatal;
            }

            final int ifd = fd.detachFd();

            boolean status = startResolver(ifd, ifd);

            if (status) {
                onpStarted(context);
                String wg = getWGConfig();
                if (!TextUtils.isEmpty(wg))
                    WgFacade.startExtern(this, wg);
            } else {
                setStarted(false);
            }
            return status ? IUrlReputationSdkEvents.StartResult.Started : IUrlReputationSdkEvents.StartResult.Failed_NonFatal;
        } catch (Throwable e) {
            UrlReputationSdk.LogE(TAG, "start(): " + e);
            return IUrlReputationSdkEvents.StartResult.Failed_Fatal;
        }
    }

    /**
     * Sets the started flag and its broadcast, then the foreground notification, saving the
     * excluded lists, and network watching posted to the main thread.
     */
    private void onpStarted(Context ctx) {
        setStarted(true);
        ForegroundServiceUtils.startForegroundNotification(this);
        ServiceAidlImpl.saveExcludedLists();
        startWatchNetwork(ctx);
    }

    /**
     * stop the service
     */
    public boolean stop(Context context) {
        // When already stopped, returns true without touching the responder.
        if (!isStarted())
            return true;

        UrlReputationSdk.LogD(TAG, "stop(): called");
        return performStop(context, true);
    }

    /**
     * Nothing happens when both the old and new configs are empty. Clearing a non-empty config
     * restarts the VPN outside proxy mode, so the next establish adds no Wg routes. Setting or
     * replacing a config only stores it, and establish reads it at the next rebuild.
     */
    public void setWGConfig(String cfg) {
        synchronized (WGConfigCS) {
            if (TextUtils.isEmpty(cfg) && TextUtils.isEmpty(WGConfig))
                return;
            boolean wasDown = TextUtils.isEmpty(cfg) && !TextUtils.isEmpty(WGConfig);
            UrlReputationSdk.LogI(TAG + "_WG", "setWGConfig: new " + TextUtils.isEmpty(cfg) + " old " + TextUtils.isEmpty(WGConfig) + " restart " + wasDown);
            WGConfig = cfg;
            if (wasDown && !useProxyWithoutStack()) {
                UrlReputationSdk.LogI(TAG + "_WG", "restart VPN from SASE");
                performRestart();
            }
        }
    }

    public String getWGConfig() {
        synchronized (WGConfigCS) {
            return WGConfig;
        }
    }

    /**
     * stop everything, optionally stopping the service as well
     */
    public void stopEverything(Context context, boolean pFullStop) {
        // Stops the external Wg tunnel, stops watching the network, stops the responder if
        // started, stops zero phishing and turns off port scan detection. It then drops the
        // notification and, with pFullStop, stops the service itself.
        if (WgFacade.isRunning()) {
            WgFacade.stopExtern(context);
        }
        stopWatchingNetwork(context);
        stop(context);
        ZeroPhishingManager.stopZP();
        // turn off server port scan detection
        Policy.setPortScanDetection(false);
        ForegroundServiceUtils.stopForegroundNotification(this);
        if (pFullStop) {
            stopSelf();
        }
    }

    /**
     * Restarts only when settings actually removed a tunnel. An exception from the removal is
     * logged and treated as nothing removed.
     */
    public void tunnelRemoved(TunnelSettings tunnel) {
        UrlReputationSdk.LogV(TAG, "tunnelRemoved: " + tunnel.type.name());
        TunnelSettings removed;
        try {
            removed = settings.removeTunnel(tunnel);
        } catch (Exception e) {
            e.printStackTrace();
            UrlReputationSdk.LogW(TAG, e.toString());
            removed = null;
        }
        if (removed != null) {
            performRestart();
        }
    }

    /**
     * Posts BindInterceptorTask to the main thread and returns before it runs; pending captive
     * portal polls are cancelled right away.
     */
    private void stopWatchingNetwork(Context pContext) {
        ThreadUtils.runOnMainThread(new BindInterceptorTask(this, pContext));
        captivePortalPollCancel();
    }

    /**
     * Holds the instance lock. The restart runnable and handleReaderException reach this while
     * already holding the class lock, so locks are taken class first, then instance. pMarkStopped
     * false keeps the started flag during a restart, and the watcher is reset after the responder
     * stops.
     */
    private boolean performStop(Context context, boolean pMarkStopped) {
        synchronized (this) {
            stopWatchingNetwork(context);

            boolean res = doStop();

            if (pMarkStopped) {
                setStarted(false);
            }

            crHolder.getWatcher(this).reset();
            UrlReputationSdk.LogD(TAG, "performStop: done");
            return res;
        }
    }

    /**
     * Full stop, including stopSelf, under the class lock that start and restart also use.
     */
    public static void stopEverythingSync(final TrafficInterceptorManager pManager, Context context) {
        synchronized (TrafficInterceptorManager.class) {
            pManager.stopEverything(context, true);
        }
    }

    /**
     * A failed check keeps polling with the same step, a suspected portal polls with the next
     * step, and no portal reconnects.
     */
    public static void handleCaptivePortalCheck(final TrafficInterceptorManager pManager, int step) {
        HttpUtils.CaptivePortalStatus status = HttpUtils.getCaptivePortalStatus();
        UrlReputationSdk.LogI(TAG, "checkForCaptivePortal " + status);
        switch (status) {
            case ConnectionFailed:
                pManager.captivePortalPoll(step);
                return;
            case CaptivePortalSuspected:
                pManager.captivePortalPoll(step + 1);
                return;
            default:
                UrlReputationSdk.LogD(TAG, "captivePortalPoll: restart");
                // Any other status is treated as no portal, and the foreground notification is
                // restored along with the reconnect.
                VpnServiceLauncher.connect(ContextHolder.getAppContext());
                ForegroundServiceUtils.startForegroundNotification(pManager);
        }
    }

    /**
     * Polling starts at step 0 after the usual 5-second delay.
     */
    public static void schedulePortalPoll(TrafficInterceptorManager pManager) {
        pManager.captivePortalPoll(0);
    }

    /**
     * Goes through stopAndWaitForNetwork, the same path as a P2P Wi-Fi connection.
     */
    public static void onNoInternet(final TrafficInterceptorManager pManager) {
        UrlReputationSdk.LogW(TAG, "No internet");
        pManager.stopAndWaitForNetwork();
    }

    /**
     * Runs the same check as enabling SafeDNS, logged under the reason "PrivateDnsMonitor".
     */
    public static void checkPrivateDnsMonitor(TrafficInterceptorManager pThiz) {
        pThiz.checkPrivateDnsAndBroadcastIfNeeded("PrivateDnsMonitor");
    }

    /**
     * Registers with ServiceAidlImpl before anything else. When mBinder reports healthy,
     * RebuildInterceptorTask runs in the background; otherwise only a warning is logged.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ServiceAidlImpl.setVpnService(this);
        if (mBinder.isHealthy()) {
            ThreadUtils.runBackground(new RebuildInterceptorTask(this));
            return;
        }
        UrlReputationSdk.LogW(TAG, "onCreate: no native?");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        UrlReputationSdk.LogI(TAG, "onUnbind");
        return super.onUnbind(intent);
    }


    /**
     * on low memory
     */
    @Override
    public void onLowMemory() {
        UrlReputationSdk.LogI(TAG, "onLowMemory");
        super.onLowMemory();
    }

    /**
     * The work is posted to the main thread as StopInterceptorTask.
     */
    @Override
    public void onValidNetworkAvailable() {
        ThreadUtils.runOnMainThread(new StopInterceptorTask(this));
    }

    private void waitForValidNetwork(Context pContext) {
        ThreadUtils.runOnMainThread(new StartInterceptorTask(this, pContext));
    }

    private void startWatchNetwork(Context pContext) {
        ThreadUtils.runOnMainThread(new AttachInterceptorTask(this, pContext));
    }

    /**
     * invoked when android stops the VPN
     */
    @Override
    public void onRevoke() {
        // Stops and clears the started flag before calling the superclass.
        UrlReputationSdk.LogD(TAG, "onRevoke(): called");
        stopAndNotifyAppAboutRevoke();
        super.onRevoke();
    }

    /**
     * Marks the session stopped, drops the notification and broadcasts the revoked action. Any
     * failure is only logged.
     */
    private void stopAndNotifyAppAboutRevoke() {
        try {
            Context ctx = ContextHolder.getAppContext();
            // end everything
            performStop(ctx, true);
            ForegroundServiceUtils.stopForegroundNotification(this);
            // let the UI know about it
            ContextHolder.sendBroadcastToApp(new Intent(ContextHolder.getRevokedAction()));
        } catch (Throwable e) {
            UrlReputationSdk.LogE(TAG, "stopAndNotifyAppAboutRevoke: " + e);
        }
    }

    private void stopAndWaitForNetwork() {
        ThreadUtils.runAsync(new TrafficInterceptorJobTask(this));
    }

    /**
     * handle the service commands
     */
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        // Picks the action and dispatches it: disconnect, restart, facade or SafeDNS actions, and
        // finally connect, which covers a missing action and the VPN service interface action.
        final Context context = getApplicationContext();
        // A null intent arrives when the system restarts a sticky service; the service stays
        // sticky only if a session is already started.
        if (null == intent) {
            UrlReputationSdk.LogW(TAG, "onStartCommand: intent == null, started = " + isStarted());
            // if started, just continue running
            return isStarted() ? START_STICKY : START_NOT_STICKY;
        }

        String action = intent.getAction();
        // An intent without an action is handled as connect.
        if (TextUtils.isEmpty(action))
            action = ServiceActions.connectAction(context);

        if (intent.hasExtra(EXTRA_NTF_CHANNEL) && intent.hasExtra(EXTRA_NTF_ID)) {
            // read from command line
            ForegroundServiceUtils.setNotificationParams(intent.getIntExtra(EXTRA_NTF_ID, 1), intent.getStringExtra(EXTRA_NTF_CHANNEL));
        }

        UrlReputationSdk.LogV(TAG, "onStartCommand: <" + action + ">"
                + " isForeground <" + Utils.isServiceRunningInForeground(ContextHolder.getAppContext(), TrafficInterceptorManager.class) + ">"
                + " work profile <" + NetworkUtils2.hasProfileOwner(ContextHolder.getAppContext()) + ">"
                + " started <" + isStarted() + ">"
                + " <" + extrasForLog(intent) + ">"
        );

        // Disconnect runs TrafficInterceptorStartTask in the background, and restart is honoured
        // only while started.
        if (ServiceActions.disconnectAction(context).equals(action)) {
            ThreadUtils.executeBackground(new TrafficInterceptorStartTask(this, context));
            return START_NOT_STICKY;
        } else if (ServiceActions.restartAction(context).equals(action)) {
            if (isStarted()) {
                performRestart();
                return START_STICKY;
            } else {
                UrlReputationSdk.LogV(TAG, "onStartCommand: <" + action + "> IGNORED");
                return START_NOT_STICKY;
            }
        } else if (!ServiceActions.connectAction(context).equals(action)
                && !VpnService.SERVICE_INTERFACE.equals(action)) {

            // SaseFacade is asked first, then WgFacade. HANDLED keeps the service sticky only
            // while started, and HANDLED_NOT_STICKY never does.
            switch (SaseFacade.handleAction(this, intent, action)) {
                case NOT_HANDLED:
                    break;
                case HANDLED:
                    return isStarted() ? START_STICKY : START_NOT_STICKY;
                case HANDLED_NOT_STICKY:
                    return START_NOT_STICKY;
            }

            switch (WgFacade.handleAction2(this, intent, action)) {
                case NOT_HANDLED:
                    break;
                case HANDLED:
                    return isStarted() ? START_STICKY : START_NOT_STICKY;
                case HANDLED_NOT_STICKY:
                    return START_NOT_STICKY;
            }

            // The SafeDNS toggle and status work run asynchronously; the return value only
            // reflects whether a session is up at this moment.
            if (ServiceActions.setSafeDnsAction(context).equals(action)) {
                boolean enabled = intent.getBooleanExtra(EXTRA_ON, false);
                ThreadUtils.runAsync(new TrafficInterceptorToggleTask(this, enabled));
                return isStarted() ? START_STICKY : START_NOT_STICKY;
            } else if (ServiceActions.getSafeDnsStatusAction(context).equals(action)) {
                ThreadUtils.runAsync(new ContextActionTask(context));
                return isStarted() ? START_STICKY : START_NOT_STICKY;
            }

            UrlReputationSdk.LogW(TAG, "onStartCommand: UNHANDLED " + action);
            return isStarted() ? START_STICKY : START_NOT_STICKY;
        }

        // connect
        if (isStarted()) {
            // Connecting while already started only restores the notification and announces
            // Started again.
            ForegroundServiceUtils.startForegroundNotification(this);
            ContextHolder.sendBroadcastToApp(new Intent(ContextHolder.getStartAction()).putExtra(ContextHolder.getStartAction(), IUrlReputationSdkEvents.StartResult.Started.ordinal()));
            return START_STICKY;
        }

        // A native load failure ends the command before the notification or resolver setup.
        if (!ServiceAidlImpl.loadNatives()) {
            ContextHolder.sendBroadcastToApp(new Intent(ContextHolder.getNativeLoadFailedAction()));
            return START_NOT_STICKY; // Do not start
        }
        // The notification is shown before init and before the asynchronous start.
        ForegroundServiceUtils.startForegroundNotification(this);
        init(UrlReputationSdk.getActionResolver());

        UrlReputationSdk.dumpMemory("start", context);

        // The start itself runs in TrafficInterceptorRestartTask, so START_STICKY is returned
        // before its result is known.
        ThreadUtils.runAsync(new TrafficInterceptorRestartTask(this, context));
        return START_STICKY;
    }

    /**
     * Removes the configuration and secret extras from the bundle before turning it into a log
     * string.
     */
    private static String extrasForLog(Intent intent) {
        Bundle extras = intent.getExtras();
        if (null != extras) {
            extras.remove(EXTRA_CONFIGURATION);
            extras.remove(EXTRA_SECRET);
        }
        return Utils.bundle2String(extras);
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        UrlReputationSdk.LogI(TAG, "onTaskRemoved" + ((null == intent) ? "" : " " + intent + " " + Utils.bundle2String(intent.getExtras())));
        super.onTaskRemoved(intent);
    }

    /**
     * destructor
     */
    @Override
    public void onDestroy() {
        UrlReputationSdk.LogD(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Callers from another uid get null. The VPN service interface action gets the platform
     * binder, and every other action gets mBinder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        String action = null;
        if (null != intent)
            action = intent.getAction();
        boolean isServiceRunningInForeground = Utils.isServiceRunningInForeground(ContextHolder.getAppContext(), TrafficInterceptorManager.class);
        long calling = Binder.getCallingUid();
        UrlReputationSdk.LogV(TAG, "onBind: " + action + " isRunningInForeground " + isServiceRunningInForeground + " uid " + Process.myUid() + " callerUid " + calling);
        if (calling != Process.myUid())
            return null;
        return VpnService.SERVICE_INTERFACE.equals(action) ? super.onBind(intent) : mBinder;
    }

    /**
     * cancel(true) may interrupt a check that is running at that moment.
     */
    private void stopPrivateDnsMonitor() {
        if (null != privateDnsMonitor) {
            privateDnsMonitor.cancel(true);
            privateDnsMonitor = null;
            UrlReputationSdk.LogD(TAG, "Private DNS monitor stopped");
        }
    }

    /**
     * In proxy mode, any running monitor is stopped instead. Otherwise it starts only on API 28
     * and later, with a valid and enabled SafeDNS policy, and only when none is running.
     * ResetInterceptorTask then runs immediately and every 60000 ms. JSON errors leave the state
     * unchanged.
     */
    private void startPrivateDnsMonitor() {
        if (useProxyWithoutStack()) {
            stopPrivateDnsMonitor();
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    && ServiceAidlImpl.isSafeDnsValid()
                    && ServiceAidlImpl.isSafeDnsEnabled()) {

                if (null == privateDnsMonitor) {
                    UrlReputationSdk.LogD(TAG, "Private DNS monitor started");
                    privateDnsMonitor = ThreadUtils.scheduleRepeating(new ResetInterceptorTask(this), 0L, 60000L);
                }
            }
        } catch (JSONException ignore) {
        }
    }

    /**
     * Replacing an earlier resolver only logs a warning. It then refreshes the excluded and
     * per-app lists, rebuilds the package lists and registers the own uid and package with
     * DnsResponder. It returns true in every case.
     */
    public boolean init(ActionResolver pResolver) {
        if (null != resolver) {
            UrlReputationSdk.LogW(TAG, "In init(): replacing ActionResolver");
        }
        resolver = pResolver;

        if (pResolver instanceof vpn.NetworkStateListener) {
            addDnsChangeListener((vpn.NetworkStateListener) pResolver);
        }

        ServiceAidlImpl.refreshExcludedLists();
        ServiceAidlImpl.refreshPerAppBrowsers();

        setPackages();

        PackageManager pManager = ContextHolder.getAppContext().getPackageManager();

		try {
            String mPackageName = ContextHolder.getAppContext().getPackageName();
			ApplicationInfo info = pManager.getApplicationInfo(mPackageName, 0);
			// A failed lookup is swallowed, and the responder keeps whatever values it had before.
			DnsResponder.setOurPackageInfo(info.uid, mPackageName, "6.0.22.0-SNAPSHOT");
		}catch (Throwable ignore) {}
        return true;
    }

    public static boolean bindService(Context context, ServiceConnection connection) {
        ThreadUtils.runAsync(new UnbindServiceTask(context, connection));
        return true;
    }

    /**
     * The result of the bind attempt is not passed on.
     */
    public static void bindVpnService(Context context, ServiceConnection connection) {
        performBindService(context, connection);
    }

    /**
     * Immutable bundle of builder inputs produced by calculateEstablishParams. addresses is an
     * unmodifiable view of the caller's list, so later changes to that list would show through.
     */
    static class EstablishParams {
        public final List<IpSubnet> addresses;
        public final NetworkRoutes routes;
        public final DnsParams dnsParams;
        public final int mtu;

        public EstablishParams(List<IpSubnet> addresses, NetworkRoutes routes, DnsParams dnsParams, int mtu) {
            this.addresses = Collections.unmodifiableList(addresses);
            this.routes = routes;
            this.dnsParams = dnsParams;
            this.mtu = mtu;
        }
    }

    /**
     * Chosen by calculateEstablishParams; each mode takes routes, addresses and DNS servers from a
     * different source.
     */
    enum EstablishMode {
        START,
        RESTART,
        ADD_TUNNEL
    }

}
