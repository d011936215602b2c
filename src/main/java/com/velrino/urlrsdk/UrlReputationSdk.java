/*
 * Static facade that a host app calls to configure and drive a filtering VPN service. It also runs
 * inside the service's own ':externalONPProcess' process, and the serviceProcess flag tells the
 * two apart. In the app process most calls go over the ITrafficInterceptorManager binder held in
 * mIRemoteService, which ensureBinder binds lazily and many callers set to null on
 * DeadObjectException; in the service process the same calls go straight to DnsResponder, URLFInfo
 * and related helpers. Policy, customer ID, product key and binder presence feed
 * updateReadyStatus, which moves the shared ServiceStatus between Not_Ready, Ready and Filtering.
 * The root CA's trust state, checked on each lookup, switches SSL inspection on or off.
 */
package com.velrino.urlrsdk;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.os.UserManager;
import android.security.KeyChain;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.velrino.urlrsdk.manager.URLFInfo;
import com.velrino.urlrsdk.model.ActionResolver;
import com.velrino.urlrsdk.model.ConnectionState;
import com.velrino.urlrsdk.model.DeviceConfigurationBundle;
import com.velrino.urlrsdk.model.DownloadInfo;
import com.velrino.urlrsdk.model.LocalizationBundle;
import com.velrino.urlrsdk.model.Policy;
import com.velrino.urlrsdk.model.PolicyBundle;
import com.velrino.urlrsdk.model.PolicyParserUtils;
import com.velrino.urlrsdk.model.ServiceStatus;
import com.velrino.urlrsdk.model.UrlrInspections;
import com.velrino.urlrsdk.model.UrlrStatistics;
import com.velrino.urlrsdk.utils.CertStore;
import com.velrino.urlrsdk.utils.CertificateUtils;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.DeviceLogUtils;
import com.velrino.urlrsdk.utils.FileUtils;
import com.velrino.urlrsdk.utils.HttpUtils;
import com.velrino.urlrsdk.utils.LocaleChangeWatcher;
import com.velrino.urlrsdk.utils.LogFileWriter;
import com.velrino.urlrsdk.utils.NetworkUtils2;
import com.velrino.urlrsdk.utils.OtherVpnDisconnectWatcher;
import com.velrino.urlrsdk.utils.OtherVpnDisconnectWatcher2;
import com.velrino.urlrsdk.utils.PackageWatcher;
import com.velrino.urlrsdk.utils.PreferenceStore;
import com.velrino.urlrsdk.utils.ServerLogger;
import com.velrino.urlrsdk.utils.TrustStorageWatcher;
import com.velrino.urlrsdk.utils.ContextLifecycle;
import com.velrino.vpnsdk.dns.DnsResponder;
import com.velrino.vpnsdk.dns.ITrafficInterceptorManager;
import com.velrino.vpnsdk.dns.TrafficInterceptorManager;
import com.velrino.vpnsdk.interfaces.LogListener;
import com.velrino.vpnsdk.log.LogController;
import com.velrino.vpnsdk.utils.CrashHandler;
import com.velrino.vpnsdk.utils.ProcessCleaner;
import com.velrino.vpnsdk.utils.ThreadUtils;
import com.velrino.vpnsdk.utils.Utils;

import app.service.ServiceAidlImpl;
import app.service.ServiceActions;
import app.service.VpnNotificationListener;
import app.service.VpnServiceLauncher;
import proxy.ProxyTrustUtils;
import proxy.SaseFacade;
import urlscan.UrlScanner;
import vpn.VpnSetupCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

/**
 * @brief Main entry point of the URL reputation SDK.
 * Some of the functions must be called from a background thread.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class UrlReputationSdk {

    private static final String TAG = "UrlReputationSdk";
    // Defaults for the stuck-detection parameters. setCustomMetricsJSONString copies these back
    // into the live fields whenever the metrics JSON changes, and uses them for any key its
    // stuck_detection object omits.
    private static final int default_time_to_wait_for_response = 8;
    private static final int default_interval = 120;
    private static final int default_num_of_failed_requests = 10;

    // Android resource IDs of string resources whose values name the block-page assets. The
    // resource-ID init rejects a zero for any of them, and setLocalizedResources resolves each
    // with Context.getString before passing the names to DnsResponder or ZeroPhishingManager.
    private static int block_page_html_asset_id;
    private static int badssl_page_html_asset_id;
    private static int block_download_html_asset_id;
    private static int block_zero_phishing_asset_id;
    private static int te_block_asset_id;
    private static int te_fail_asset_id;
    private static int te_progress_asset_id;
    private static int te_approved_asset_id;

    // default of 1 minute
    private static volatile long suppressionTime =
            TimeUnit.MINUTES.toMillis(1);

    // Device-configuration JSON received while no binder was bound. setDeviceConfiguration parks
    // it here, and reapplyConfiguration merges it into the policy later and clears it.
    private static String deviceConfigurationJson = null;

    // external logger
    private static LogListener externalLogger;

    // Common name used when asking for the root CA. The app-process init stores it with every
    // ASCII comma replaced by a full-width comma, and initCA fills it from the stored certificate
    // only while it is still empty.
    private static String certificateCommonName = "";

    // Preference keys for the encrypted enterprise VPN package list and for its enabled flag,
    // which reads as true when it was never written.
    private static final String ENTERPRISE_VPN_APPS_KEY = "ENTERPRISE_VPN_APPS_KEY";
    private static final String ENTERPRISE_VPN_APPS_ENABLED_KEY = "ENTERPRISE_VPN_APPS_ENABLED_KEY";

    // Scan type values passed unchanged through scanUri and scanFile to UrlScanner.
    public static final int SCAN_FILE_REPUTATION = 1;
    public static final int SCAN_FILE_YARA = 2;
    // Customer ID, current policy and reputation endpoints, read through synchronized accessors.
    // updateReadyStatus needs policy, customerID and reputationKey to be non-null before it
    // reports Ready.
    private static String customerID = null;
    private static Policy policy = null;
    // lastUpdate of the newest policy accepted by setPolicy; a later policy with a smaller value
    // is dropped.
    private static long policyLastUpdate = 0;
    private static String reputationKey = null;
    private static String reputationTokenServer = null;
    private static String URLReputationServer = null;
    private static String FileReputationServer = null;

    // Set to true only by initServiceProcess after the process-name check passes, and to false by
    // the app-process init. Most methods below branch on it to pick a direct native call or a
    // binder call.
    private static boolean serviceProcess = false;
    // Callback registered by setupWG. getWGStatus, startWG and stopWG only log a warning while it
    // is null.
    private static VpnSetupCallback mitmEventListener;

    // Immutable snapshot of one configured server: its id and type plus the status and error pair
    // that SASEGetStatusSync produced for it.
    public static class SASEStatus
    {
        public final String id;
        public final Policy.ServerType type;
        public final SaseFacade.SaseStatus status;
        public final SaseFacade.SaseError error;

        public SASEStatus(String id, Policy.ServerType type,
               SaseFacade.SaseStatus status, SaseFacade.SaseError error)
        {
            this.id = id;
            this.type = type;
            this.status = status;
            this.error = error;
        }

        @Override
        public String toString()
        {
            return "<id=" + id + "; type=" + type.description() + "; status=" + status + "; error=" + error + ">";
        }
    }

    // Starts one server through the service launcher. ensureBinder is called first so a bind is
    // under way, but the launch does not wait for the bind to finish.
    private static void SASEStart(Policy.ServerEntry entry)
    {
        ensureBinder(false);

        VpnServiceLauncher.startSase(ContextHolder.getAppContext(), entry);
    }

    // Queues KeyTask with the id on a background executor and returns at once, so this can be
    // called from any thread.
    private static void SASEGetStatus(String id)
    {
        ThreadUtils.executeBackground(new KeyTask(id));
    }

    // Returns the local proxy port the service uses for one server, read through the binder's
    // getPriority call, or -1 on any failure. Because the binder call sits inside the try, a
    // binder that is still null also ends in -1, not in an exception for the caller.
    private static int SASEGetProxyPort(String id)
    {
        // Do NOT call from ui thread! This method calls binder
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
        {
            throw new IllegalStateException("UI thread");
        }

        // ensureBinder only queues an asynchronous bind, so on the first call after start-up
        // mIRemoteService can still be null, and the result is then -1.
        ensureBinder(false);

        synchronized (UrlReputationSdk.class)
        {
            try
            {
                int port = mIRemoteService.getPriority(id);

                LogV(saseTAG(), "SASEGetProxyPort(" + id + ") = " + port);

                return port;
            }
            catch (Throwable e)
            {
                LogE(saseTAG(), "SASEGetProxyPort(" + id + ") " + e);
            }
        }
        return -1;
    }

    // Returns the public IP seen through the server's tunnel or proxy, or text describing the
    // failure. A missing policy or an unknown id yields the string form of
    // ConnectionState.NOT_CONFIGURED rather than null, so callers always get a non-null string.
    public static String SASEGetIP(String id)
    {
        // Do NOT call from ui thread!
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
        {
            throw new IllegalStateException("UI thread");
        }

        Policy localPolicy = getPolicy();
        if (localPolicy == null)
        {
            return "" + ConnectionState.NOT_CONFIGURED;
        }

        Policy.ServerEntry entry = localPolicy.findServer(id);
        if (entry == null)
        {
            return "" + ConnectionState.NOT_CONFIGURED;
        }

        // Stays -1 for server types other than HTTPProxy and WireGuard. The two port helpers also
        // return -1 on failure, and GetMyIP is then called with that value unchanged.
        int proxyPort = -1;

        try
        {
            switch (entry.type)
            {
                case HTTPProxy:
                    proxyPort = SASEGetProxyPort(id);
                    break;
                case WireGuard:
                    proxyPort = getWireguardProxyPort();
                    break;
            }

            return GetMyIP(proxyPort);
        }
        catch (Throwable e)
        {
            LogE(saseTAG(), "SASEGetIP: " + e.toString());
            // The exception text replaces the address, which matches what GetMyIP returns on its
            // own failures.
            return e.toString();
        }
    }

    // Reads the service's live state for one server by sending the entry's JSON to the binder's
    // lookupPriority call. A positive result is decoded as a SaseStatus with no error. Zero or a
    // negative result is negated and decoded as a SaseError with status ERROR, so -3 becomes ERROR
    // with SaseError.fromInt(3), and 0 becomes ERROR with SaseError.fromInt(0).
    private static Pair<SaseFacade.SaseStatus, SaseFacade.SaseError> SASEGetInternalStatus(Policy.ServerEntry entry)
    {
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
        {
            throw new IllegalStateException("SASEGetInternalStatus: UI thread");
        }

        ensureBinder(false);

        ITrafficInterceptorManager binder;

        synchronized (UrlReputationSdk.class)
        {
            // The binder is copied under the class monitor and used outside it, so the remote call
            // does not hold the monitor while it waits on the other process.
            binder = mIRemoteService;
        }

        String id = entry.id;
        if (null == binder)
        {
            LogW(saseTAG(), "SASEGetInternalStatus: " + id + " no service");
            // With no binder the server is reported as NOT_STARTED with no error. This lets
            // SASEGetStatusSync go on to its own reachability and credential checks instead of
            // failing early.
            return new Pair<>(SaseFacade.SaseStatus.NOT_STARTED, SaseFacade.SaseError.NoError);
        }

        try
        {
            int serverStatus = binder.lookupPriority(entry.toJson(false));
            if (0 < serverStatus)
            {
                LogV(saseTAG(), "SASEGetInternalStatus: " + id + " " + SaseFacade.SaseStatus.fromInt(serverStatus));
                return new Pair<>(SaseFacade.SaseStatus.fromInt(serverStatus), SaseFacade.SaseError.NoError);
            }

            LogW(saseTAG(), "SASEGetInternalStatus: " + id + " ERROR " + SaseFacade.SaseError.fromInt(-serverStatus));
            return new Pair<>(SaseFacade.SaseStatus.ERROR, SaseFacade.SaseError.fromInt(-serverStatus));
        }
        catch (Throwable e)
        {
            LogE(saseTAG(), "SASEGetInternalStatus: " + id + " EXCEPTION " + e);
        }

        // An exception from the remote call is also reported as NOT_STARTED with NoError.
        return new Pair<>(SaseFacade.SaseStatus.NOT_STARTED, SaseFacade.SaseError.NoError);
    }

    // Blocking status check for one server. The checks run in a fixed order: filtering must be on,
    // a policy must exist, the server must be in it and be of type HTTPProxy, and then the service
    // is asked for its state. Only when the service reports neither STARTED nor ERROR does this
    // method test reachability and credentials itself, so NOT_STARTED means those local checks
    // passed but the server is not running.
    public static Pair<SaseFacade.SaseStatus, SaseFacade.SaseError> SASEGetStatusSync(String id)
    {
        // Do NOT call from ui thread!
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
        {
            throw new IllegalStateException("SASEGetStatusSync: UI thread");
        }

        // Any state other than Filtering, Ready included, returns a ConfigurationError without any
        // binder or network work.
        if (ServiceStatus.ServiceState.Filtering != getStatus().getState())
        {
            LogW(saseTAG(), "SASEGetStatusSync: ONP not started " + SaseFacade.SaseError.ConfigurationError);

            return new Pair<>(SaseFacade.SaseStatus.ERROR, SaseFacade.SaseError.ConfigurationError);
        }

        Policy localPolicy = getPolicy();
        if (localPolicy == null)
        {
            LogW(saseTAG(), "SASEGetStatusSync: NO policy? " + SaseFacade.SaseError.ConfigurationError);

            return new Pair<>(SaseFacade.SaseStatus.ERROR, SaseFacade.SaseError.ConfigurationError);
        }

        Policy.ServerEntry entry = localPolicy.findServer(id);
        if (entry == null)
        {
            LogW(saseTAG(), "SASEGetStatusSync: NO SASE? " + SaseFacade.SaseError.ConfigurationError);

            return new Pair<>(SaseFacade.SaseStatus.ERROR, SaseFacade.SaseError.ConfigurationError);
        }

        if (Policy.ServerType.HTTPProxy != entry.type)
        {
            LogW(saseTAG(), "SASEGetStatusSync: " + entry.id + " " + SaseFacade.SaseError.ConfigurationError);

            return new Pair<>(SaseFacade.SaseStatus.ERROR, SaseFacade.SaseError.ConfigurationError);
        }

        Pair<SaseFacade.SaseStatus, SaseFacade.SaseError> saseStatuses = SASEGetInternalStatus(entry);
        if (saseStatuses.first == SaseFacade.SaseStatus.STARTED || saseStatuses.first == SaseFacade.SaseStatus.ERROR)
        {

            if (saseStatuses.first == SaseFacade.SaseStatus.STARTED)
            {
                LogV(saseTAG(), "SASEGetStatusSync: " + entry.id + " " + saseStatuses.first);

                return saseStatuses;
            }

            LogW(saseTAG(), "SASEGetStatusSync: " + entry.id + " ERROR " + saseStatuses.second);

            return saseStatuses;
        }

        // These checks run only when the service's answer was not conclusive. Reachability is
        // tested before credentials, so an unreachable server reports ServiceUnreachable even if
        // its credentials are also wrong.
        if (!SaseFacade.validateReachability(entry))
        {
            LogW(saseTAG(), "SASEGetStatusSync: " + entry.id + " " + SaseFacade.SaseError.ServiceUnreachable);

            return new Pair<>(SaseFacade.SaseStatus.ERROR, SaseFacade.SaseError.ServiceUnreachable);
        }

        SaseFacade.SaseError validateCredentials = SaseFacade.validateCredentials(entry, entry.credentials);
        if (SaseFacade.SaseError.NoError != validateCredentials)
        {
            LogW(saseTAG(), "SASEGetStatusSync: " + entry.id + " " + validateCredentials);

            return new Pair<>(SaseFacade.SaseStatus.ERROR, validateCredentials);
        }

        Pair<SaseFacade.SaseStatus, SaseFacade.SaseError> saseError = new Pair<>(SaseFacade.SaseStatus.NOT_STARTED, SaseFacade.SaseError.NoError);
        LogV(saseTAG(), "SASEGetStatusSync: " + entry.id + " " + saseError);

        return saseError;
    }

    private static String saseTAG()
    {
        return TAG + "_SASE";
    }

    // Calls SASEGetStatusSync for each server in policy order and builds one SASEStatus per
    // server. Returns null, not an empty list, when there is no policy or the policy lists no
    // servers; each entry inherits the main-thread ban of SASEGetStatusSync.
    public static List<SASEStatus> SASEGetStatusesSync()
    {
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
        {
            throw new IllegalStateException("UI thread");
        }

        Policy localPolicy = getPolicy();
        if (localPolicy == null)
        {
            return null;
        }

        List<Policy.ServerEntry> saseServers = localPolicy.getServers();
        if (saseServers.isEmpty())
        {
            return null;
        }

        List<SASEStatus> result = new ArrayList<>();

        for (Policy.ServerEntry entry : saseServers)
        {
            Pair<SaseFacade.SaseStatus, SaseFacade.SaseError> status = SASEGetStatusSync(entry.id);

            result.add(new SASEStatus(entry.id, entry.type, status.first, status.second));
        }

        return result;
    }

    /**
     * get SASEs Statuses array
     */
    public static void SASEGetStatuses()
    {
        // Asynchronous counterpart of SASEGetStatusesSync: each server's query is queued on a
        // background executor. With no policy, or a policy without servers, an error task is
        // posted to the main thread after 50 ms instead, and this method returns nothing in any
        // case.
        Policy localPolicy = getPolicy();
        if (localPolicy == null)
        {
            ThreadUtils.postDelayedOnMain(new NoPolicyErrorTask(), 50);

            return;
        }

        List<Policy.ServerEntry> saseServers = localPolicy.getServers();
        if (saseServers.isEmpty())
        {
            ThreadUtils.postDelayedOnMain(new GenericErrorTask(), 50);

            return;
        }

        for (Policy.ServerEntry entry : saseServers)
        {
            SASEGetStatus(entry.id);
        }
    }

    // Starts one server by id. The policy's proxy rules are pushed to the service before the type
    // check, so they are refreshed even when the entry then turns out not to be HTTPProxy.
    // CONNECTING only means that the start request was sent.
    public static SaseFacade.SaseStatus SASEStart(String id)
    {
        Policy localPolicy = getPolicy();
        if (localPolicy == null)
        {
            return SaseFacade.SaseStatus.ERROR;
        }

        Policy.ServerEntry entry = localPolicy.findServer(id);
        if (entry == null)
        {
            return SaseFacade.SaseStatus.ERROR;
        }

        VpnServiceLauncher.setProxyRules(ContextHolder.getAppContext(), getPolicy().getProxyRules());

        switch (entry.type)
        {
            case HTTPProxy:
                SASEStart(entry);
                return SaseFacade.SaseStatus.CONNECTING;
            default:
                return SaseFacade.SaseStatus.ERROR;
        }
    }

    // Starts each server in the policy in turn. The per-server results are ignored and CONNECTING
    // is returned once the loop ends; only a missing policy or an empty server list gives ERROR.
    public static SaseFacade.SaseStatus SASEStart()
    {
        // configured SASE Servers
        Policy localPolicy = getPolicy();
        if (localPolicy == null)
        {
            return SaseFacade.SaseStatus.ERROR;
        }

        List<Policy.ServerEntry> saseServers = localPolicy.getServers();
        if (saseServers.isEmpty())
        {
            return SaseFacade.SaseStatus.ERROR;
        }

        for (Policy.ServerEntry server : saseServers)
        {
            SASEStart(server.id);
        }

        return SaseFacade.SaseStatus.CONNECTING;
    }

    // Stops each configured server in turn. Like the start-all variant, it ignores the per-server
    // results and returns NOT_STARTED once the loop has run.
    public static SaseFacade.SaseStatus SASEStop()
    {
        // Stop all
        Policy localPolicy = getPolicy();
        if (localPolicy == null)
        {
            return SaseFacade.SaseStatus.ERROR;
        }

        List<Policy.ServerEntry> saseServers = localPolicy.getServers();
        if (saseServers.isEmpty())
        {
            return SaseFacade.SaseStatus.ERROR;
        }

        for (Policy.ServerEntry server : saseServers)
        {
            SASEStop(server.id);
        }

        return SaseFacade.SaseStatus.NOT_STARTED;
    }

    // Only HTTPProxy entries are stopped through the launcher. An unknown id or any other server
    // type gives ERROR and sends nothing.
    public static SaseFacade.SaseStatus SASEStop(String id)
    {
        Policy localPolicy = getPolicy();
        if (localPolicy == null)
        {
            return SaseFacade.SaseStatus.ERROR;
        }

        Policy.ServerEntry entry = localPolicy.findServer(id);
        if (entry == null)
        {
            return SaseFacade.SaseStatus.ERROR;
        }

        switch (entry.type)
        {
            case HTTPProxy:
                VpnServiceLauncher.stopSase(ContextHolder.getAppContext(), entry.id);
                return SaseFacade.SaseStatus.NOT_STARTED;
            default:
                return SaseFacade.SaseStatus.ERROR;
        }
    }

    // Stores the callback first, because getWGStatus, startWG and stopWG refuse to act without
    // one. It then asks for a bind and passes the WireGuard configuration and package list to the
    // service through the launcher, using the stored application context.
    public static void setupWG(Context context, String configuration, ArrayList<String> packages, VpnSetupCallback callback)
    {
        LogI("WIREGUARD", "UrlReputationSdk.setupWG " + (callback == null ? "no callbacks" : "callbacks"));

        setVpnEventListener(callback);

        ensureBinder(false);

        VpnServiceLauncher.setupWireGuard(ContextHolder.getAppContext(), configuration, packages);
    }

    // Registers the callback that the WireGuard control methods require and starts a bind if none
    // is in progress.
    public static void setupWG(Policy.ServerEntry entry, VpnSetupCallback callback)
    {
        LogI("WIREGUARD", "UrlReputationSdk.setupWG " + (callback == null ? "no callbacks" : "callbacks"));

        setVpnEventListener(callback);

        ensureBinder(false);
    }

    // Service-process entry point for callers without product branding. It forwards to the full
    // overload with empty product name and icon, and initBackground replaces empty values with the
    // application's own name and icon from ZeroPhishingManager.
    public static boolean init(
            Context application_context,
            int block_page_html_id,
            int badssl_page_html_id,
            int block_download_html_id,
            int block_zero_phishing_id,
            int te_block_id,
            int te_fail_id,
            int te_progress_id,
            int te_approved_id)
    {
        return init(application_context,
                block_page_html_id,
                badssl_page_html_id,
                block_download_html_id,
                block_zero_phishing_id,
                te_block_id,
                te_fail_id,
                te_progress_id,
                te_approved_id,
                "",
                "");
    }

    // Reports a ConfigurationError with null id and type to the client handler. The handler is
    // dereferenced without a check, so it must have been set by the app-process init.
    public static void notifyNoPolicyError()
    {
        getClientHandler().SASEStatusChange(null, null,
                SaseFacade.SaseStatus.ERROR, SaseFacade.SaseError.ConfigurationError);
    }

    // Sends the same ConfigurationError event as notifyNoPolicyError, so a listener cannot tell
    // the two cases apart.
    public static void notifyGenericError()
    {
        getClientHandler().SASEStatusChange(null, null,
                SaseFacade.SaseStatus.ERROR, SaseFacade.SaseError.ConfigurationError);
    }

    @SuppressWarnings("ConstantConditions")
    public static boolean init(
            Context application_context,
            int block_page_html_id,
            int badssl_page_html_id,
            int block_download_html_id,
            int block_zero_phishing_id,
            int te_block_id,
            int te_fail_id,
            int te_progress_id,
            int te_approved_id,
            String productName,
            String productIcon)
    {
        // The context is stored before any validation, so ContextHolder has an application context
        // even when init is then rejected.
        ContextHolder.setAppContext(application_context);

        // Every resource ID must be non-zero, since 0 is never a valid Android resource ID and
        // setLocalizedResources would have nothing to resolve. The first zero found is logged and
        // aborts init before any watcher is registered or any ID is stored.
        if (0 == block_page_html_id)
        {
            Log.e(TAG, "block_page_html_id == 0");
            return false;
        }

        if (0 == badssl_page_html_id)
        {
            Log.e(TAG, "badssl_page_html_id == 0");
            return false;
        }

        if (0 == block_download_html_id)
        {
            Log.e(TAG, "block_download_html_id == 0");
            return false;
        }

        if (0 == block_zero_phishing_id)
        {
            Log.e(TAG, "block_zero_phishing_id == 0");
            return false;
        }

        if (0 == te_block_id)
        {
            Log.e(TAG, "te_block_id == 0");
            return false;
        }

        if (0 == te_fail_id)
        {
            Log.e(TAG, "te_fail_id == 0");
            return false;
        }

        if (0 == te_progress_id)
        {
            Log.e(TAG, "te_progress_id == 0");
            return false;
        }

        if (0 == te_approved_id)
        {
            Log.e(TAG, "te_approved_id == 0");
            return false;
        }

        // The package and locale watchers are registered before the IDs are stored and before
        // initServiceProcess runs its process check. They therefore stay registered even when that
        // check then returns false.
        PackageWatcher.register(application_context, new NoArgTask());

        LocaleChangeWatcher.initWatcher(application_context, new ContextTask(application_context));

        block_page_html_asset_id = block_page_html_id;
        badssl_page_html_asset_id = badssl_page_html_id;
        block_download_html_asset_id = block_download_html_id;
        block_zero_phishing_asset_id = block_zero_phishing_id;
        te_block_asset_id = te_block_id;
        te_fail_asset_id = te_fail_id;
        te_progress_asset_id = te_progress_id;
        te_approved_asset_id = te_approved_id;

        return initServiceProcess(application_context, productName, productIcon);
    }

    public static void askUserForNotificationAccess(Context context)
    {
        Utils.askUserForNotificationAccess(context);
    }

    public static boolean hasNotificationAccess()
    {
        return Utils.hasAccessGranted(ContextHolder.getAppContext());
    }

    @SuppressWarnings("ConstantConditions")
    public static boolean init(
            Context application_context,
            String customer_id
            , String productKey
            , IUrlReputationSdkEvents listener
            , LogListener logListener
            , String certificateCommonName
            , long threshold)
    {
        // App-process entry point. Old processes are cleaned before the lock is taken; all later
        // setup runs under the class monitor. A repeated call returns true without redoing
        // anything once the state has left Not_Initialized.
        ProcessCleaner.cleanOldProcesses(application_context.getApplicationContext());

        synchronized (UrlReputationSdk.class)
        {
            ContextHolder.setAppContext(application_context);

            ServiceStatus status = getStatus();
            if (status.getState() != ServiceStatus.ServiceState.Not_Initialized)
            {
                LogW(TAG, "init: Already initialized");

                return true;
            }

            final long now = System.currentTimeMillis();

            String processName = getProcessName();

            LogD(TAG, "init started: app <" + ServerLogger.getVersion(application_context) + "> urlfLib <"
                    + "6.0.22.0-SNAPSHOT" + "> process <" + processName + ">");

            // In the service process this overload returns false without changing state; that
            // process must be set up through the resource-ID overloads, which call
            // initServiceProcess.
            if (processName.endsWith(":externalONPProcess"))
            {
                return false;
            }

            serviceProcess = false;

            externalLogger = logListener;

            // Leaving Not_Initialized here is what allows ensureBinder below to start a bind,
            // since ensureBinder returns early while the state is still Not_Initialized.
            setStatus(new ServiceStatus(ServiceStatus.ServiceState.Not_Ready));

            LogFileWriter.init(getLogDir(application_context));

            synchronized (UrlReputationSdk.class)
            {
                // Empty values leave any customer ID and product key already set untouched instead
                // of clearing them.
                if (!TextUtils.isEmpty(customer_id))
                {
                    customerID = customer_id;
                }

                if (!TextUtils.isEmpty(productKey))
                {
                    reputationKey = productKey;
                }

                // Always replace any "," with "，" (Chinese comma)
                if (!TextUtils.isEmpty(certificateCommonName))
                {
                    // Each comma becomes the full-width comma U+FF0C, so a name such as "Team,
                    // Lab" is stored as "Team， Lab".
                    UrlReputationSdk.certificateCommonName = certificateCommonName.replace(',', '，');
                }
            }

            setClientHandler(listener);

            // The bind runs asynchronously with force set to true, so mIRemoteService is normally
            // still null right after this call.
            ensureBinder(true);

            // threshold is taken in minutes: 5 becomes 300000 ms. reapplyConfiguration later sends
            // this value to the service through setThreshold.
            suppressionTime = TimeUnit.MINUTES.toMillis(threshold);

            // Every action the service sends back to the app goes into this one filter, handled by
            // the single receiver in ServiceToClientEvents. An action left out of this list is
            // never delivered to the app.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ContextHolder.getCaptivePortalAction());
            intentFilter.addAction(ContextHolder.getLoopbackEventAction());
            intentFilter.addAction(ContextHolder.getBlockEventAction());
            intentFilter.addAction(ContextHolder.getRevokedAction());
            intentFilter.addAction(ContextHolder.getEnterpriseVpnDisconnectedAction());
            intentFilter.addAction(ContextHolder.getNativeLoadFailedAction());
            intentFilter.addAction(ContextHolder.getStartAction());
            intentFilter.addAction(ContextHolder.getSafeDnsStatusResultAction());
            intentFilter.addAction(ContextHolder.getSafeDnsFailureAction());
            intentFilter.addAction(ContextHolder.getDisconnectedAction());
            intentFilter.addAction(ContextHolder.getStartedChangedAction());
            intentFilter.addAction(ContextHolder.getTrustFailedAction());
            intentFilter.addAction(ContextHolder.getNemoResultAction());
            intentFilter.addAction(ContextHolder.getTeDownloadStartAction());
            intentFilter.addAction(ContextHolder.getTeDownloadStopAction());
            intentFilter.addAction(ContextHolder.getTeDownloadFileReadyAction());
            // Wireguard
            intentFilter.addAction(ServiceActions.setupWgResultAction(application_context));
            intentFilter.addAction(ServiceActions.startWgResultAction(application_context));
            intentFilter.addAction(ServiceActions.wgStatusResultAction(application_context));
            intentFilter.addAction(ServiceActions.rebindAction(application_context));
            intentFilter.addAction(ServiceActions.saseStatusResultAction(application_context));

            ContextHolder.registerReceiverCompat(application_context, ServiceToClientEvents, intentFilter,
                    ContextHolder.getIpcAction(application_context), false);

            // Forced, so the state is recomputed even if it was Filtering. With no policy yet,
            // this sets Not_Ready.
            updateReadyStatus(true);

            synchronized (UrlReputationSdk.class)
            {
                // If a binder is already bound at this point, the cached configuration is replayed
                // right away through UpdateTask on another thread.
                if (!serviceProcess && null != mIRemoteService)
                {
                    ThreadUtils.runAsync(new UpdateTask());
                }
            }

            final long finishTime = System.currentTimeMillis();

            LogD(TAG, "init finished: " + (finishTime - now) + " MS app <" + ServerLogger.getVersion(application_context) + "> urlfLib <"
                    + "6.0.22.0-SNAPSHOT" + "> process <" + processName + "> work profile <" + NetworkUtils2.hasProfileOwner(application_context) + ">");

            synchronized (UrlReputationSdk.class)
            {
                // true means a bind is in flight or finished; it says nothing about whether
                // filtering is on.
                return bindStarted || null != mIRemoteService;
            }
        }
    }

    private static boolean initServiceProcess(
            Context application_context,
            String productName,
            String productIcon)
    {
        // Service-process setup, run wholly under the class monitor and guarded by the same
        // Not_Initialized check as the app init. If the native libraries fail to load, a broadcast
        // tells the app and init stops while the state is still Not_Initialized, so a later call
        // can try again.
        synchronized (UrlReputationSdk.class)
        {
            ContextHolder.setAppContext(application_context);

            ServiceStatus status = getStatus();
            if (status.getState() != ServiceStatus.ServiceState.Not_Initialized)
            {
                LogW(TAG, "init: Already initialized");

                return true;
            }

            final long now = System.currentTimeMillis();

            String processName = getProcessName();

            Log.d(TAG, "service init started: app <" + ServerLogger.getVersion(application_context) + "> urlfLib <"
                    + "6.0.22.0-SNAPSHOT" + "> process <" + processName + ">");

            // The process name must end with ':externalONPProcess'. In any other process the
            // method returns false before serviceProcess is set.
            if (!processName.endsWith(":externalONPProcess"))
            {
                LogW(TAG, "init: wrong process");

                return false;
            }

            serviceProcess = true;

            if (!ServiceAidlImpl.loadNatives())
            {
                Intent intent = new Intent(ContextHolder.getNativeLoadFailedAction());
                ContextHolder.sendBroadcastToApp(intent);

                return false;
            }

            final long loadNatives = System.currentTimeMillis();
            Log.d(TAG, "service Native init done " + (loadNatives - now) + nativeHeapStr());

            LogController.Init(application_context);

            // The crash dump task is scheduled 2000 ms later rather than run inline during init.
            CrashHandler.install();
            ThreadUtils.scheduleDelayed(new CrashHandler.CrashDumpTask(application_context), 2000);

            LogD(TAG, "service CrashHandler init done " + (System.currentTimeMillis() - now) + nativeHeapStr());

            // The resolver is created once and kept. getActionResolver returns null in any process
            // where this line has not run.
            if (null == actionResolver)
            {
                actionResolver = new DomainActionResolver();
            }

            DnsResponder.setDataPath(ContextHolder.getFilesDirPath(), Utils.multiuser_get_user_id(android.os.Process.myUid()), true);
            final long resolverInit = System.currentTimeMillis();
            LogD(TAG, "service DB init done " + (resolverInit - now) + nativeHeapStr());

            // initCA runs before the state becomes Not_Ready and before ServiceInitTask is
            // started.
            initCA(application_context, now);

            setStatus(new ServiceStatus(ServiceStatus.ServiceState.Not_Ready));

            // The rest of the setup is handed to ServiceInitTask on a background thread, so a true
            // result does not mean that this work has finished.
            ThreadUtils.runBackground(new ServiceInitTask(application_context, productName, productIcon));

            final long finishTime = System.currentTimeMillis();

            LogD(TAG,
                    "service init finished: " + (finishTime - now) + " MS " +
                            "dev <" + Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + " " + Build.VERSION.INCREMENTAL + ")> " +
                            "app <" + ServerLogger.getVersion(application_context) + "> " +
                            "urlfLib <" + "6.0.22.0-SNAPSHOT" + "> " +
                            "process <" + processName + "> " +
                            "work profile <" + NetworkUtils2.hasProfileOwner(application_context) + ">"
            );

            try
            {
                // Resolves which activity would open a plain http link, only to log the default
                // browser's package. resolveActivity can return null, and the resulting exception
                // is swallowed by the catch.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + application_context.getPackageName()));
                LogD(TAG, "Default browser: <" + application_context.getPackageManager()
                        .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName + ">");
            }
            catch (Throwable ignored)
            {
            }

            DeviceLogUtils.logFreeStorage(TAG);
            DeviceLogUtils.logBatteryLevel(application_context, TAG);
            DeviceLogUtils.logDhcpRange(TAG);

            return true;
        }
    }

    // Stored PEM data is dropped when it does not decrypt, when the certificate does not parse or
    // when Policy.setRootCA rejects the pair, so the next start does not retry bad data.
    // CAInitMainTask is posted in every case.
    private static void initCA(Context context, long now)
    {
        // Extract and validate saved certificates
        if (CertStore.hasCertificates(context))
        {
            Pair<String, String> pair = CertStore.loadCertificates(context);
            // Both halves must be non-empty: the PEM certificate first and its private key second,
            // as CertStore stored them. An empty half is treated as a decryption failure and the
            // stored data is removed.
            if (!TextUtils.isEmpty(pair.first) && !TextUtils.isEmpty(pair.second))
            {
                X509Certificate certificate = CertificateUtils.parsePemCertificate(pair.first);
                if (null == certificate)
                {
                    CertStore.removeCaData(context, "Invalid SSL root CA");
                }
                else if (Policy.setRootCA(pair.first, pair.second))
                {
                    // A common name set by init takes precedence. Only when it is empty is the
                    // name read from the stored certificate, so later root CA lookups use the name
                    // that certificate carries.
                    if (TextUtils.isEmpty(certificateCommonName))
                    {
                        String cn = CertificateUtils.getCommonName(certificate);
                        if (!TextUtils.isEmpty(cn))
                        {
                            certificateCommonName = cn;
                        }
                    }

                    // Get installed status
                    getRootCAAndUpdateInstalledStatus();

                    final Pair<String, String> current = pair;
                    ThreadUtils.runAsync(new ContextPairTask(context, current));
                }
                else
                {
                    CertStore.removeCaData(context, "Policy.setRootCA FAIL");
                }
            }
            else
            {
                CertStore.removeCaData(context, "Cannot decrypt SSL root CA");
            }
        }

        ThreadUtils.runOnMainThread(new ContextTaskB(context));

        long loadRootCA = System.currentTimeMillis();
        LogD(TAG, "service CA init done " + (loadRootCA - now) + nativeHeapStr());
    }

    // Blocking check of the root CA state, done under the class monitor. In the app process it
    // requires a prior init and a non-main thread, and it returns null while the bind is still
    // pending; the service process skips these checks.
    public static CaInstallStatus needInstallCA()
    {
        synchronized (UrlReputationSdk.class)
        {
            if (!serviceProcess)
            {
                if (getStatus().getState() == ServiceStatus.ServiceState.Not_Initialized)
                {
                    LogE(TAG, "needInstallCA: init not called? currentStatus = " + getStatus());
                    throw new IllegalStateException("init not called? currentStatus = " + getStatus());
                }
                if (ThreadUtils.isMainThread())
                {
                    LogE(TAG, "needInstallCA: called on UI thread");
                    throw new IllegalStateException("needInstallCA: called on UI thread");
                }
                if (null == mIRemoteService)
                {
                    LogE(TAG, "needInstallCA: bind not finished");
                    return null;
                }
            }

            RootCAInfo cert = getRootCAAndUpdateInstalledStatus();
            if (null == cert)
            {
                LogE(TAG, "needInstallCA: failed to get certInfo");
                return null;
            }

            X509Certificate root = cert.rootCertificate;
            if (null == root)
            {
                LogE(TAG, "needInstallCA: failed to get X509Certificate");
                return null;
            }

            boolean selfSigned = CertificateUtils.isSelfSigned(root);

            CaInstallStatus status = new CaInstallStatus(selfSigned,
                    cert.installed,
                    CertificateUtils.isValid(cert.rootCertificate, true),
                    cert.rootCertificate.getNotBefore(),
                    cert.rootCertificate.getNotAfter());

            // The status stays valid only if the root passes isValid and, when the trust check
            // found an issuer, the issuer passes it too. For a root that is itself trusted the
            // issuer is null, and only the root counts.
            if (status.valid)
            {
                X509Certificate issuer = cert.issuer;
                if (null != issuer)
                {
                    status.valid = CertificateUtils.isValid(issuer, true);
                }
            }

            return status;
        }
    }

    // Throws on the calling thread if init was never called, then runs the blocking check on
    // another thread through NeedInstallCaTask.
    public static void needInstallCAAsync(NeedCaCallback callback)
    {
        if (getStatus().getState() == ServiceStatus.ServiceState.Not_Initialized)
        {
            LogE(TAG, "needInstallCAAsync: init not called? currentStatus = " + getStatus());
            throw new IllegalStateException("init not called? currentStatus = " + getStatus());
        }
        ThreadUtils.runAsync(new NeedInstallCaTask(callback));
    }

    // Builds a KeyChain install intent for the root CA. It returns null when the bind is pending,
    // the certificate cannot be read, it is already installed, or it is not self-signed, so a
    // non-null result always carries an uninstalled self-signed root.
    public static Intent getCertificateInstallIntent(Context context)
    {
        if (ThreadUtils.isMainThread())
        {
            LogE(TAG, "getCertificateInstallIntent: called on UI thread");
            throw new IllegalStateException("getCertificateInstallIntent: called on UI thread");
        }

        synchronized (UrlReputationSdk.class)
        {
            if (!serviceProcess)
            {
                if (getStatus().getState() == ServiceStatus.ServiceState.Not_Initialized)
                {
                    LogE(TAG, "getCertificateInstallIntent: init not called? currentStatus = " + getStatus());
                    throw new IllegalStateException("init not called? currentStatus = " + getStatus());
                }
                if (null == mIRemoteService)
                {
                    LogE(TAG, "getCertificateInstallIntent: bind not finished");
                    return null;
                }
            }

            RootCAInfo cert = getRootCAAndUpdateInstalledStatus();
            if (null == cert)
            {
                LogE(TAG, "getCertificateInstallIntent: failed to get certInfo");
                return null;
            }

            if (cert.installed)
            {
                LogV(TAG, "getCertificateInstallIntent: certificate already installed");
                return null;
            }

            X509Certificate root = cert.rootCertificate;
            if (null == root)
            {
                LogE(TAG, "getCertificateInstallIntent: failed to get X509Certificate");
                return null;
            }

            boolean selfSigned = CertificateUtils.isSelfSigned(root);
            if (!selfSigned)
            {
                LogE(TAG, "getCertificateInstallIntent: CA is not self signed");
                return null;
            }

            // Default title, replaced by the first subject token that contains "CN=". For the
            // subject "CN=Corp Root, O=Corp" the split gives "CN=Corp Root", and substring(3) of
            // the trimmed token yields "Corp Root".
            String myTitle = "Example Root Certificate";
            String subject = cert.rootCertificate.getSubjectDN().toString();
            String[] tokens = subject.split(",");
            for (String s: tokens)
            {
                if (s.contains("CN="))
                {
                    myTitle = s.trim().substring(3);
                    break;
                }
            }

            try
            {
                // getEncoded gives the DER bytes. An encoding failure is caught below and the
                // result becomes null.
                return KeyChain.createInstallIntent()
                        .putExtra(KeyChain.EXTRA_NAME, myTitle)
                        .putExtra(KeyChain.EXTRA_CERTIFICATE, cert.rootCertificate.getEncoded());
            }
            catch (Throwable e)
            {
                LogE(TAG, "getCertificateInstallIntent: " + e);
            }
            return null;
        }
    }

    /**
     * @fn String GetVersionName()
     * @brief Request the VpnService version name
     * @return String
     */
    public static String GetVersionName()
    {
        // Do NOT call this method from ui thread! This method call binder
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
        {
            throw new IllegalStateException("UI thread");
        }

        // Reads the version through the binder's getStatus call. On any failure, including no
        // binder yet, the library's own version string is returned instead, so the result is never
        // null.
        ensureBinder(false);

        synchronized (UrlReputationSdk.class)
        {
            try
            {
                return mIRemoteService.getStatus();
            }
            catch (Throwable e)
            {
                LogE(TAG, "GetVersionName " + e);
            }

            return "6.0.22.0-SNAPSHOT";
        }
    }

    // Fetches the caller's public address as the trimmed body text of a fixed HTTPS endpoint,
    // opened through an HTTP proxy on the given local port. On any failure the exception's text is
    // returned instead, never null.
    public static String GetMyIP(int port)
    {
        // Do NOT call this method from ui thread! This method call binder and connect to server
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
        {
            throw new IllegalStateException("UI thread");
        }

        HttpURLConnection urlConnection = null;
        int defaultTag = -1;
        try
        {
            URL url = new URL("https://whatismyip.example");
            // Sockets opened by this thread are tagged 4545 for TrafficStats accounting. The
            // previous tag is kept and restored in finally, even when the request fails.
            defaultTag = TrafficStats.getAndSetThreadStatsTag(4545);
            urlConnection = HttpUtils.openConnection(url, port, Proxy.Type.HTTP);

            if (urlConnection instanceof HttpsURLConnection)
            {
                // When ProxyTrustUtils supplies a socket factory it replaces the connection's
                // default; a null factory keeps the platform default.
                SSLSocketFactory socketFactory = ProxyTrustUtils.userTrustedSocketFactory();
                if (null != socketFactory)
                {
                    ((HttpsURLConnection) urlConnection).setSSLSocketFactory(socketFactory);
                }
            }

            // Connect and read each time out after 10 000 ms.
            urlConnection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(10));
            urlConnection.setReadTimeout((int) TimeUnit.SECONDS.toMillis(10));

            // The status code is read but not checked, and the body is returned for any status.
            HttpUtils.getResponseCodeSafely(urlConnection);

            return HttpUtils.readBody(urlConnection).toString().trim();
        }
        catch (Throwable e)
        {
            LogE(TAG, "getMyIP: " + e.toString());
            return e.toString();
        }
        finally
        {
            if (null != urlConnection)
            {
                try
                {
                    urlConnection.disconnect();
                }
                catch (Throwable ignored)
                {
                }
            }
            TrafficStats.getAndSetThreadStatsTag(defaultTag);
        }
    }

    // Reads mIRemoteService under the class monitor. It can return null before a bind completes or
    // after a DeadObjectException has cleared it.
    private static ITrafficInterceptorManager getBinder()
    {
        synchronized (UrlReputationSdk.class)
        {
            return mIRemoteService;
        }
    }

    /**
     * @fn boolean start()
     * @brief request to start the VPN service
     * @return boolean status
     */
    public static boolean start(Context context)
    {
        // Boolean wrapper around startWithResult: only sr_Success gives true, and every result is
        // logged by its description.
        SASEResult result = startWithResult(context);

        LogD(TAG, "start: " + result.description());

        return result == SASEResult.sr_Success;
    }

    // Outcome codes of startWithResult, each with an integer value and a text used in logs; the
    // values 0 to 7 follow declaration order.
    public enum SASEResult
    {
        sr_Success(0, "Success"),
        sr_Other_VPN_is_ON(1, "Other VPN is ON"),
        sr_Internal_Fail(2, "Internal Fail"),
        sr_Not_Prepared(3, "Not Prepared"),
        sr_Prepare_Exception(4, "Prepare Exception"),
        sr_Customer_Not_Set(5, "Customer Not Set"),
        sr_ProductKey_Not_Set(6, "ProductKey Not Set"),
        sr_No_Internet(7, "No internet");

        SASEResult(int value, String description)
        {
            this.value = value;
            this.description = description;
        }

        private final String description;
        private final int value;

        public String description()
        {
            return description;
        }

        public int value()
        {
            return value;
        }
    }

    // The checks run in order: an active network, no always-on VPN owned by another app, the
    // activate_vpn app-op, then VpnService.prepare. Each failure returns its own code before any
    // state changes. stopVPNWatch runs first, so the other-VPN watcher is detached even when the
    // start then fails.
    public static SASEResult startWithResult(Context context)
    {
        ContextHolder.setAppContext(context);

        stopVPNWatch();

        if (!NetworkUtils2.hasActiveNetwork(context))
        {
            LogE(TAG, "startWithResult: No internet");

            return SASEResult.sr_No_Internet;
        }

        if (NetworkUtils2.isOtherAppAlwaysOnVpn(context))
        {
            LogE(TAG, "startWithResult: other VPN is always on");

            return SASEResult.sr_Other_VPN_is_ON;
        }

        if (!isVPNPermissionGranted(context))
        {
            LogE(TAG, "startWithResult: VPN permission not granted (VpnService.prepare WAS NOT CALLED?)");

            return SASEResult.sr_Not_Prepared;
        }

        try
        {
            // A non-null Intent from prepare means user consent is still missing. It is not
            // launched here, so the host app must have obtained consent before calling.
            Intent prepare = VpnService.prepare(context);
            if (null != prepare)
            {
                LogE(TAG, "startWithResult: VpnService.prepare WAS NOT CALLED");

                return SASEResult.sr_Not_Prepared;
            }
        }
        catch (Throwable prepareEx)
        {
            LogE(TAG, "startWithResult: VpnService.prepare <" + prepareEx + ">");

            return SASEResult.sr_Prepare_Exception;
        }

        synchronized (UrlReputationSdk.class)
        {
            LogD(TAG, "startWithResult");

            boolean started = false;

            // An existing Filtering state counts as success, and no second connect request is
            // sent.
            if (ServiceStatus.ServiceState.Filtering == getStatus().getState())
            {
                LogW(TAG, "startWithResult: already started");

                return SASEResult.sr_Success;
            }

            if (getCustomerID() == null)
            {
                LogE(TAG, "startWithResult: getCustomerID() == null, status : " + getStatus());

                return SASEResult.sr_Customer_Not_Set;
            }

            if (getProductKey() == null)
            {
                LogE(TAG, "startWithResult: getProductKey() == null, status : " + getStatus());

                return SASEResult.sr_ProductKey_Not_Set;
            }

            Intent startService = VpnServiceLauncher.newServiceIntent(ContextHolder.getAppContext());
            startService.setAction(ServiceActions.connectAction(ContextHolder.getAppContext()));

            // The notification extras are added only when both a positive ID and a non-empty
            // channel were set through setupVPNForegroundNotification.
            if (foregroundServiceNotificationID > 0 && !TextUtils.isEmpty(foregroundServiceNotificationChannelID))
            {
                startService.putExtra("EXTRA_NTF_CHANNEL", foregroundServiceNotificationChannelID);
                startService.putExtra("EXTRA_NTF_ID", foregroundServiceNotificationID);
            }

            started = VpnServiceLauncher.startServiceSafely(ContextHolder.getAppContext(), startService);

            // Filtering is set as soon as the start intent is accepted, before the service has
            // connected. With a binder already bound, the cached configuration is replayed through
            // UpdateTask.
            if (started)
            {
                setStatus(new ServiceStatus(ServiceStatus.ServiceState.Filtering));

                if (null != mIRemoteService)
                {
                    setupRemoteService();
                }
            }

            // Diagnostic logging only; none of these values changes the result.
            LogI(TAG, "startWithResult: battery optimization " + !NetworkUtils2.isIgnoringBatteryOptimizations2(context));
            LogI(TAG, "startWithResult: private DNS " + NetworkUtils2.getPrivateDnsMode(context));
            LogI(TAG, "startWithResult: isOtherVPNInAlwaysOn " + NetworkUtils2.isOtherAppAlwaysOnVpn(context));
            LogI(TAG, "startWithResult: isONPInAlwaysOn " + NetworkUtils2.isThisAppAlwaysOnVpn(context));
            LogI(TAG, "startWithResult: getVPNLockdown " + NetworkUtils2.isAlwaysOnVpnLockdown(context));
            LogI(TAG, "startWithResult: work profile " + NetworkUtils2.hasProfileOwner(context));
            LogI(TAG, "startWithResult: UID " + Utils.multiuser_get_app_id(android.os.Process.myUid()) + "/" + android.os.Process.myUid());

            // Logs the restrictions of each user profile. A failure to read them is logged and
            // does not change the result.
            try
            {
                UserManager userManager = (UserManager) ContextHolder.getAppContext().getSystemService(Context.USER_SERVICE);
                for (UserHandle profile : userManager.getUserProfiles())
                {
                    LogI(TAG, "startWithResult: UserRestrictions <" + userManager.getSerialNumberForUser(profile) + "> <"
                            + Utils.bundle2String(userManager.getUserRestrictions(profile)) + ">");
                }
            }
            catch (Throwable e)
            {
                LogE(TAG, "UserManager: " + e);
            }

            dumpStatus("startWithResult");

            return started ? SASEResult.sr_Success : SASEResult.sr_Internal_Fail;
        }
    }

    /**
     * @fn boolean stop()
     * @brief request to stop the VPN service
     * @return boolean status
     */
    public static boolean stop()
    {
        // Stops when the service is running or the state says Filtering, so a stale Filtering
        // state can still be cleared. On success the forced ready check moves the state out of
        // Filtering to Ready or Not_Ready.
        synchronized (UrlReputationSdk.class)
        {
            boolean running = Utils.isServiceRunning(ContextHolder.getAppContext(), TrafficInterceptorManager.class);
            LogD(TAG, "stop, isRunning <" + running + ">");

            stopVPNWatch();

            if (running || ServiceStatus.ServiceState.Filtering == getStatus().getState())
            {
                boolean stopped = VpnServiceLauncher.disconnect(ContextHolder.getAppContext());
                if (stopped)
                {
                    updateReadyStatus(true);
                }

                dumpStatus("stop");

                return stopped;
            }
            LogW(TAG, "stop: Not started, can't stop");
            return false;
        }
    }

    // Replays the cached configuration to the service through UpdateTask on another thread;
    // callers do not wait for it.
    private static void setupRemoteService()
    {
        ThreadUtils.runAsync(new UpdateTask());
    }

    // Passes the CSR to the service for signing. Any failure, including a binder that is still
    // null, leaves the empty string as the result.
    public static String signCSR(String rawCsr)
    {
        synchronized (UrlReputationSdk.class)
        {
            String signedCert = "";

            try
            {
                String key = rawCsr;
                signedCert = mIRemoteService.signCSR(key);
            }
            catch (Throwable e)
            {
                LogE(TAG, "signCSR: " + e);
            }

            return signedCert;
        }
    }

    /**
     * @fn void getReputationInfo(String url, final ReputationInfoListener listener)
     * @brief request reputation information for a specific url
     * @return void
     */
    public static void getReputationInfo(String url, final ReputationInfoListener listener)
    {
        // In the service process the request is ignored and the listener is never called. In the
        // app process it is queued in UrlScanner together with the current binder, which may still
        // be null.
        if (!serviceProcess)
        {
            UrlScanner.queueReputationInfo(TAG, url, listener, getBinder());
        }
    }

    // Blocking variant of getReputationInfo; unlike the queued form, it runs in either process.
    public static String getReputationInfoDirect(String url)
    {
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
        {
            throw new IllegalStateException("UI thread");
        }

        return UrlScanner.getReputationInfo(TAG, url, getBinder());
    }

    /**
     * @fn void getFileReputationInfo(String fileHash, String filePath, final ReputationInfoListener listener)
     * @brief request file reputation information for a file
     * @return void
     */
    public static void getFileReputationInfo(String fileHash, String filePath, final ReputationInfoListener listener)
    {
        // App process only; the lookup runs on a background executor through FileReputationTask.
        if (!serviceProcess)
        {
            ThreadUtils.executeBackground(new FileReputationTask(fileHash, filePath, listener));
        }
    }

    // Asks the service first. If that yields null or an empty string, it falls back to an
    // in-process native lookup through NativeLoader, and it returns null when both fail.
    public static String getFileReputationInfoDirect(String fileHash, String filePath)
    {
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
        {
            throw new IllegalStateException("UI thread");
        }

        String scanResult = null;
        try
        {
            scanResult = mIRemoteService.getRecordValue(filePath, fileHash);
        }
        catch (Throwable e)
        {
            LogE(TAG, "getFileReputationInfo: " + e);
        }

        if (TextUtils.isEmpty(scanResult))
        {
            try
            {
                boolean loaded = NativeLoader.loadNative();
                if (loaded)
                {
                    scanResult = NativeLoader.getFileReputation(filePath, fileHash);
                }
                else
                {
                    LogE(TAG, "getFileReputationInfo(lite): loadNative failed");
                }
            }
            catch (Throwable e)
            {
                LogE(TAG, "getFileReputationInfo(lite): " + e);
            }
        }

        return scanResult;
    }

    /**
     * @param fileHash fileHash as SHA256 string
     * @param listener The XdrInfoListener listener
     * @fn getXDRInfo(String fileHash, final XdrInfoListener listener)
     * @brief request XDR information for a file
     * @return void
     */
    public static void getXDRInfo(String fileHash, final XdrInfoListener listener)
    {
        // App process only; the hash and listener go to XdrInfoTask on a background executor.
        if (!serviceProcess)
        {
            ThreadUtils.executeBackground(new XdrInfoTask(fileHash, listener));
        }
    }

    /**
     * @param listener The ReputationStatsListener listener
     * @fn void getReputationStats(String fileHash, String risk, final ReputationStatsListener listener)
     * @brief request reputation stats information
     * @return void
     */
    public static void getReputationStats(String fileHash, String risk, final ReputationStatsListener listener)
    {
        // App process only; the request goes to ReputationStatsTask on a background executor.
        if (!serviceProcess)
        {
            ThreadUtils.executeBackground(new ReputationStatsTask(risk, fileHash, listener));
        }
    }

    /**
     * @param uri      file to scan
     * @param type     scan type, e.g. SCAN_FILE_REPUTATION or SCAN_FILE_YARA
     * @param listener result callback
     */
    public static void scanUri(Uri uri, int type, ReputationInfoListener listener)
    {
        // App process only; queued in UrlScanner together with the current binder.
        if (!serviceProcess)
        {
            UrlScanner.queueUriScan(TAG, uri, type, listener, getBinder());
        }
    }

    /**
     * @param fileName full path of the file to scan
     * @param type     scan type, e.g. SCAN_FILE_REPUTATION or SCAN_FILE_YARA
     * @param listener result callback
     */
    public static void scanFile(String fileName, int type, ReputationInfoListener listener)
    {
        // App process only; the path and scan type are queued in UrlScanner with the current
        // binder.
        if (!serviceProcess)
        {
            UrlScanner.queueReputationLookup(TAG, fileName, type, listener, getBinder());
        }
    }

    /**
     * @param yarafileName yara rules content, written to a temporary file
     */
    public static void setYaraRules(String yarafileName)
    {
        // The rules text is written to a temporary file with the "yara" prefix, and the file path,
        // not the text, is queued. A write failure is logged and the rules are not sent.
        if (!serviceProcess)
        {
            try
            {
                UrlScanner.queueYaraRules(TAG, FileUtils.writeTempFile(ContextHolder.getAppContext(), "yara", yarafileName, false), getBinder());
            }
            catch (Throwable e)
            {
                LogE(TAG, "setYaraRules: " + e);
            }
        }
    }

    /**
     * @fn ActionResolver getActionResolver()
     * @brief get the ActionResolver for accessing reputation info database
     * @return ActionResolver
     */
    public static ActionResolver getActionResolver()
    {
        // Returns the resolver created by initServiceProcess, so it is null in the app process.
        return actionResolver;
    }

    /**
     * @fn List<UrlrStatistics> getActionHistoryList()
     * @brief get the UrlrStatistics calculated
     * @return List<UrlrStatistics>
     */
    public static List<UrlrStatistics> getActionHistoryList()
    {
        // Uses cutoff 0 with getActionHistoryAfter to ask for the whole history.
        LogW(TAG, "UrlrStatistics called");

        return getActionHistoryAfter(0);
    }

    /**
     * @fn void cleanUp()
     * @brief try to clean all expired/old db entries and certificate cache
     * @return void
     */
    public static void cleanUp()
    {
        // Prepares a Looper for the calling thread if it has none; a failure here does not stop
        // the clean-up.
        try
        {
            // make sure the calling thread has a Looper
            Looper myLooper = Looper.myLooper();
            if (null == myLooper)
            {
                Looper.prepare();
            }
        }
        catch (Throwable ignored)
        {
        }

        LogV(TAG, "cleanUp: started");

        dumpMemory("cleanUp", ContextHolder.getAppContext());
        // Reputation entries older than the cache's maximum age plus one hour are cleared. With
        // the default age of two days, the cutoff is 49 hours before now.
        long timeout = System.currentTimeMillis() - getReputationCacheMaxAge() - TimeUnit.HOURS.toMillis(1);
        clearReputationCacheBefore(timeout);

        // 7 days
        timeout = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7);
        // History older than seven days is cleared, then the certificate cache and old XDR
        // records, in that order.
        clearActionHistoryBefore(timeout);

        cleanCertificatesCache();
        cleanXDR_OldRecords();

        LogV(TAG, "cleanUp: ended");
    }

    // The service process cleans the records locally. The app process asks the service through the
    // binder's setEnabled(false) call, and a failure there is only logged.
    private static void cleanXDR_OldRecords()
    {
        synchronized (UrlReputationSdk.class)
        {
            if (serviceProcess)
            {
                URLFInfo.cleanXDR(false);
            }
            else
            {
                try
                {
                    mIRemoteService.setEnabled(false);
                }
                catch (Throwable e)
                {
                    LogE(TAG, "cleanXDR_OldRecords: " + e);
                }
            }
        }
    }

    // Same remote call as cleanXDR_OldRecords without a service-process branch. A
    // DeadObjectException sets mIRemoteService to null, so later calls see that no binder is held.
    private static void cleanXDR()
    {
        synchronized (UrlReputationSdk.class)
        {
            try
            {
                mIRemoteService.setEnabled(false);
            }
            catch (DeadObjectException e)
            {
                mIRemoteService = null;
                LogE(TAG, "cleanXDR: " + e);
            }
            catch (Throwable e)
            {
                LogE(TAG, "cleanXDR: " + e);
            }
        }
    }

    // The service process clears the cache in native code; the app process forwards the request
    // through the binder.
    public static void cleanCertificatesCache()
    {
        synchronized (UrlReputationSdk.class)
        {
            if (serviceProcess)
            {
                DnsResponder.cleanCertificatesCache();
            }
            else
            {
                try
                {
                    mIRemoteService.cleanCertificatesCache();
                }
                catch (Throwable e)
                {
                    LogE(TAG, "cleanCertificatesCache: " + e);
                }
            }
        }
    }

    // The cutoff is a millisecond timestamp. The service process cleans blocks and inspections
    // locally; the app process sends the same cutoff through two binder calls, setDelay and then
    // setBufferSize, and a failure in the first skips the second.
    public static void clearActionHistoryBefore(long timeout)
    {
        LogD(TAG, "clearActionHistoryBefore called");

        synchronized (UrlReputationSdk.class)
        {
            if (serviceProcess)
            {
                UrlrStatistics.cleanBlocks(timeout);
                UrlrInspections.cleanInspections(timeout);
            }
            else
            {
                try
                {
                    mIRemoteService.setDelay(timeout);
                    mIRemoteService.setBufferSize(timeout);
                }
                catch (Throwable e)
                {
                    LogE(TAG, "clearActionHistoryBefore: " + e);
                }
            }
        }
    }

    public static void clearReputationCache()
    {
        LogD(TAG, "clearReputationCache called");

        clearReputationCacheBefore(0);
    }

    public static void clearActionHistoryList()
    {
        LogD(TAG, "clearActionHistoryList called");

        clearActionHistoryBefore(0);
    }

    // The cutoff is in milliseconds since the epoch. The service process sets it on URLFInfo; the
    // app process sends it through setIdleTimeout.
    public static void clearReputationCacheBefore(long timeout)
    {
        LogD(TAG, "clearReputationCacheBefore called");

        synchronized (UrlReputationSdk.class)
        {
            if (serviceProcess)
            {
                URLFInfo.setTimeout(timeout);
            }
            else
            {
                try
                {
                    mIRemoteService.setIdleTimeout(timeout);
                }
                catch (Throwable e)
                {
                    LogE(TAG, "clearReputationCacheBefore: " + e);
                }
            }
        }
    }

    // The app process fetches the entry as JSON through the binder's getName call and parses it,
    // and any failure, bad JSON included, gives null. The service process reads the entry locally.
    public static UrlrStatistics getActionHistoryByID(long id)
    {
        LogD(TAG, "getActionHistoryByID called");

        synchronized (UrlReputationSdk.class)
        {
            if (!serviceProcess)
            {
                try
                {
                    String json = mIRemoteService.getName(id);

                    return UrlrStatistics.fromJson(new JSONObject(json));
                }
                catch (Throwable e)
                {
                    LogE(TAG, "getActionHistoryByID: " + e);
                }

                return null;
            }

            return UrlrStatistics.getById(id);
        }
    }

    // Goes through the binder in both processes. Any failure gives an empty list, never null.
    public static List<UrlrStatistics> getActionHistoryAfter(long timeout)
    {
        LogV(TAG, "getActionHistoryAfter called");

        synchronized (UrlReputationSdk.class)
        {
            try
            {
                return UrlrStatistics.listFromJson(mIRemoteService.getRecordName(timeout));
            }
            catch (Throwable e)
            {
                LogE(TAG, "getActionHistoryAfter: " + e);
            }

            return new ArrayList<>();
        }
    }

    public static long getInspectionsCount()
    {
        return getInspectionsCountAfter(0);
    }

    // Count from the binder's getTimestamp call, or 0 on any failure.
    public static long getActionHistoryCountAfter(long timeout)
    {
        LogW(TAG, "getActionHistoryCountAfter called");

        synchronized (UrlReputationSdk.class)
        {
            try
            {
                return mIRemoteService.getTimestamp(timeout);
            }
            catch (Throwable e)
            {
                LogE(TAG, "getActionHistoryCountAfter: " + e);
            }

            return 0;
        }
    }

    // Count from the binder's getDuration call, or 0 on any failure.
    public static long getInspectionsCountAfter(long timeout)
    {
        LogW(TAG, "getInspectionsCountAfter called");

        synchronized (UrlReputationSdk.class)
        {
            try
            {
                return mIRemoteService.getDuration(timeout);
            }
            catch (Throwable e)
            {
                LogE(TAG, "getInspectionsCountAfter: " + e);
            }

            return 0;
        }
    }

    /**
     * @fn void setIntermediateCAAndKey(String ca, String key)
     * @brief Set the intermediate CA and its key
     * @return void
     */
    public static void setIntermediateCAAndKey(String ca, String key)
    {
        // Empty input is ignored. When both strings equal the stored ones ignoring case, nothing
        // is sent; only a change is forwarded to the service, which also refreshes the root CA
        // trust state.
        synchronized (UrlReputationSdk.class)
        {
            if (TextUtils.isEmpty(ca) || TextUtils.isEmpty(key))
            {
                LogD(TAG, "setIntermediateCAAndKey: empty value(s)");
                return;
            }

            if (!intermediateCA.equalsIgnoreCase(ca) || !intermediateCAKey.equalsIgnoreCase(key))
            {
                intermediateCA = ca;
                intermediateCAKey = key;

                LogD(TAG, "setIntermediateCAAndKey: updated");

                setIntermediateCAAndKeyRemote();
            }
            else
            {
                LogD(TAG, "setIntermediateCAAndKey: same values");
            }
        }
    }

    // App process only: sends the pair to the service and then re-reads the root CA, so SSL
    // inspection follows its new installed state. In the service process nothing happens here.
    private static void setIntermediateCAAndKeyRemote()
    {
        synchronized (UrlReputationSdk.class)
        {
            if (!serviceProcess)
            {
                try
                {
                    mIRemoteService.setIntermediateCAAndKey(intermediateCA, intermediateCAKey);
                    getRootCAAndUpdateInstalledStatus();
                }
                catch (Throwable e)
                {
                    LogE(TAG, "setIntermediateCAAndKeyRemote: " + e);
                }
            }
        }
    }

    // Replaces any stored CA with the given PEM, paired with the private key from DnsResponder,
    // then refreshes the trust state.
    public static void replaceRootCA(String certificate)
    {
        synchronized (UrlReputationSdk.class)
        {
            if (CertStore.hasCertificates(ContextHolder.getAppContext()))
            {
                CertStore.removeCaData(ContextHolder.getAppContext(), "resetRootCANative");
            }

            CertStore.saveCertificates(ContextHolder.getAppContext(), certificate, DnsResponder.getPrivateKey());

            getRootCAAndUpdateInstalledStatus();
        }
    }

    // Asks native code for a new root CA under the given common name, or under the stored one when
    // empty. If the PEM does not parse, HostTask is skipped but the pair is still returned with a
    // null certificate, so callers must check the second half.
    public static Pair<String, X509Certificate> resetRootCANative(String certificateCommonName)
    {
        LogD(TAG, "resetRootCANative");
        if (TextUtils.isEmpty(certificateCommonName))
        {
            certificateCommonName = UrlReputationSdk.certificateCommonName;
        }
        String rootCA = DnsResponder.resetRootCA(certificateCommonName);
        X509Certificate cert = CertificateUtils.parsePemCertificate(rootCA);
        if (null != cert)
        {
            ThreadUtils.runAsync(new HostTask(rootCA));
        }
        return new Pair<>(rootCA, cert);
    }

    // Saves only when CertStore holds no certificate yet, so an existing stored CA is never
    // overwritten here.
    public static void saveRootCAIfAbsent(String certificate)
    {
        synchronized (UrlReputationSdk.class)
        {
            if (!CertStore.hasCertificates(ContextHolder.getAppContext()))
            {
                CertStore.saveCertificates(ContextHolder.getAppContext(), certificate, DnsResponder.getPrivateKey());
            }
        }
    }

    // The reset runs on another thread through ReputationInitTask, so the callback is never
    // invoked during this call.
    public static void resetRootCA(Context context, String certificateCommonName, ResetRootCACallback callback)
    {
        ThreadUtils.runAsync(new ReputationInitTask(certificateCommonName, context, callback));
    }

    // Passes the common name to the service through the binder's getResolvedIp call, then builds
    // the install intent and posts it to the callback on the main thread. The intent is null when
    // the new root is already installed, not self-signed or cannot be read.
    public static void resetRootCARemote(String certificateCommonName, Context context, ResetRootCACallback callback)
    {
        Intent intent;

        synchronized (UrlReputationSdk.class)
        {
            try
            {
                mIRemoteService.getResolvedIp(certificateCommonName);
            }
            catch (Throwable e)
            {
                LogE(TAG, "resetRootCA: " + e);
            }

            intent = getCertificateInstallIntent(context);
        }

        ThreadUtils.runOnMainThread(new IntentCallbackTask(callback, intent));
    }

    public static void invokeResetRootCACallback(ResetRootCACallback callback, Intent intent)
    {
        callback.onResult(intent);
    }

    // The casts are unchecked: the pair must hold two Strings, the PEM certificate and then its
    // key, or a ClassCastException follows.
    public static void saveRootCA(Context context, Pair pair)
    {
        CertStore.saveCertificates(context, (String) pair.first, (String) pair.second);
    }

    // Drops the cached device certificate list, pushes the system CAs to ServiceAidlImpl, and then
    // re-checks whether the root CA is trusted, in that order.
    public static void onTrustStorageChanged()
    {
        resetDeviceCertificates();

        ServiceAidlImpl.updateTrustedCAs(ServiceAidlImpl.getTrustSystemCAs());

        getRootCAAndUpdateInstalledStatus();
    }

    // Registers ReputationClearTask to run when the device trust storage changes.
    public static void registerTrustStorageWatcher(Context context)
    {
        TrustStorageWatcher.register(context, new ReputationClearTask());
    }

    // The common name falls back from the argument to the stored name and then to DnsResponder's
    // default. The installed-state log line appears only while no CA is stored yet. A PEM that
    // does not parse gives the text paired with a null certificate.
    public static Pair<String, X509Certificate> getRootCAFromNative(String certificateCommonName)
    {
        if (TextUtils.isEmpty(certificateCommonName))
        {
            certificateCommonName = UrlReputationSdk.certificateCommonName;
        }

        if (TextUtils.isEmpty(certificateCommonName))
        {
            certificateCommonName = DnsResponder.getDefaultCN();
        }

        synchronized (UrlReputationSdk.class)
        {
            if (!CertStore.hasCertificates(ContextHolder.getAppContext()))
            {
                LogI(TAG, "getRootCAFromNative: CN <" + certificateCommonName + "> used " + CertificateUtils.isInstalled(certificateCommonName));
            }
        }

        String rootCA = DnsResponder.getRootCA(certificateCommonName);

        X509Certificate cert = CertificateUtils.parsePemCertificate(rootCA);
        if (null != cert)
        {
            ThreadUtils.runAsync(new ReputationTextTask(rootCA));
        }

        return new Pair<>(rootCA, cert);
    }

    // Stores the name and forwards it at once; unlike the app-process init, commas are kept as
    // given.
    public static void setCertificateCommonName(String certificateCommonName)
    {
        synchronized (UrlReputationSdk.class)
        {
            UrlReputationSdk.certificateCommonName = certificateCommonName;

            setServiceCertificateCommonName();
        }
    }

    // The service process re-checks trust locally; the app process sends the name through the
    // binder's flushHost call. Callers hold the class monitor.
    private static void setServiceCertificateCommonName()
    {
        if (serviceProcess)
        {
            getRootCAAndUpdateInstalledStatus();
        }
        else
        {
            try
            {
                mIRemoteService.flushHost(certificateCommonName);
            }
            catch (DeadObjectException e)
            {
                mIRemoteService = null;
                LogE(TAG, "setServiceCertificateCommonName: " + e);
            }
            catch (Throwable e)
            {
                LogE(TAG, "setServiceCertificateCommonName: " + e);
            }
        }
    }

    // Returns the parsed root certificate or null. The service process reads it from native code;
    // the app process sends the common name through the binder's resolveDomain call and parses the
    // PEM it returns.
    private static X509Certificate getRootCA()
    {
        if (serviceProcess)
        {
            try
            {
                return getRootCAFromNative(certificateCommonName).second;
            }
            catch (Throwable e)
            {
                LogE(TAG, "getRootCA: " + e);
                return null;
            }
        }

        // When no binder is held yet, the call fails inside the try and null is returned.
        ensureBinder(false);

        try
        {
            String rootCA = mIRemoteService.resolveDomain(certificateCommonName);
            X509Certificate root = CertificateUtils.parsePemCertificate(rootCA);

            return root;
        }
        catch (DeadObjectException e)
        {
            mIRemoteService = null;
            LogE(TAG, "getRootCA: " + e);
            return null;
        }
        catch (Throwable e)
        {
            LogE(TAG, "getRootCA: " + e);
            return null;
        }
    }

    // Result of getRootCAAndUpdateInstalledStatus. issuer is null when the root itself is trusted,
    // and installed is the outcome of the trust check.
    private static class RootCAInfo
    {
        final X509Certificate issuer;
        final X509Certificate rootCertificate;
        final boolean installed;

        RootCAInfo(X509Certificate issuer, X509Certificate rootCertificate, boolean installed)
        {
            this.issuer = issuer;
            this.rootCertificate = rootCertificate;
            this.installed = installed;
        }
    }

    // Besides returning the result, each call switches SSL inspection on when the root is trusted
    // and off when it is not or cannot be read.
    private static RootCAInfo getRootCAAndUpdateInstalledStatus()
    {
        X509Certificate cert;

        synchronized (UrlReputationSdk.class)
        {
            cert = getRootCA();
            if (null != cert)
            {
                Pair<X509Certificate, Boolean> pair = CertificateUtils.checkInstalled(cert);

                LogV(TAG, "getRootCAAndUpdateInstalledStatus: <" + cert.getSubjectDN() + "> " +
                        (null == pair.first ? "<root" : ("signed by <" + pair.first.getSubjectX500Principal())) +
                        "> trusted = " + pair.second
                );

                enableSSLInspection(pair.second);

                return new RootCAInfo(pair.first, cert, pair.second);
            }

            LogW(TAG, "getRootCAAndUpdateInstalledStatus: cert == null, serviceProcess=<" + serviceProcess + ">");

            enableSSLInspection(false);
        }

        return null;
    }

    // Case-insensitive linear search of the list set by setApplicationsSHA256; the first match
    // wins. Returns null for an empty name or when no entry matches.
    public static String getApplicationSHA256(String appPackageName)
    {
        if (TextUtils.isEmpty(appPackageName))
        {
            return null;
        }

        String result = null;
        synchronized (applicationShas)
        {
            for (Pair<String, String> pair : applicationShas)
            {
                if (pair.first.equalsIgnoreCase(appPackageName))
                {
                    result = pair.second;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * @fn void setCustomerID(String customerId)
     * @brief Set the customer ID
     * @return void
     */
    public static void setCustomerID(String id)
    {
        // Stores the ID even when it is null, and re-evaluates readiness only from Not_Ready, so a
        // Ready or Filtering state is left alone. The ID is then forwarded to native code or the
        // service.
        synchronized (UrlReputationSdk.class)
        {
            customerID = id;

            if (ServiceStatus.ServiceState.Not_Ready == getStatus().getState())
            {
                updateReadyStatus(false);
            }

            setNativeCustomerID();
        }

        dumpStatus("setCustomerID");
    }

    public static void setDomainWhiteList(List<String> whitelist)
    {
    }

    // Stored encrypted; getEnterpriseVPNAppsEnabled reads it with true as the default.
    public static void setEnterpriseVPNAppsEnabled(boolean enable)
    {
        PreferenceStore.putEncryptedBoolean(ENTERPRISE_VPN_APPS_ENABLED_KEY, enable);
    }

    static boolean getEnterpriseVPNAppsEnabled()
    {
        return PreferenceStore.getEncryptedBoolean(ENTERPRISE_VPN_APPS_ENABLED_KEY, true);
    }

    // Written under the same lock that getEnterpriseVPNApps reads with, so a write and a read of
    // the list do not interleave.
    private static void setEnterpriseVPNApps(List<String> data)
    {
        synchronized (defaultEnterpriseVPNApps)
        {
            PreferenceStore.putEncryptedStringList(ENTERPRISE_VPN_APPS_KEY, data);
        }
    }

    // True when a VPN is up and either no owning app can be identified or any owner is in the
    // enterprise list. So a VPN with an unknown owner counts as an enterprise one.
    public static boolean isEnterpriseVPNConnected(Context context)
    {
        if (!NetworkUtils2.isVpnConnected(context))
        {
            return false;
        }

        List<Pair<Integer, String>> currentVPNApps = NetworkUtils2.getVpnApps(
                ContextHolder.getAppContext());
        if (currentVPNApps.isEmpty())
        {
            return true;
        }

        Set<String> enterpriseVPNApps = getEnterpriseVPNApps();

        for (Pair<Integer, String> vpnApp : currentVPNApps)
        {
            if (enterpriseVPNApps.contains(vpnApp.second))
            {
                return true;
            }
        }

        return false;
    }

    // Fallback package names used when no list was stored or the stored list is empty.
    private static final String[] defaultEnterpriseVPNApps = new String[]{
            "com.cisco.anyconnect.vpn.android.avf",
            "com.blackberry.enterprise.bscp",
            "com.velrino.VPN",
            "com.airwatch.tunnel",
            "com.mobileiron.tunnel.android.release",
            "com.fiberlink.maas360.android.maas360vpn",
            "com.f5.edge.client_ics",
            "net.pulsesecure.pulsesecure",
            "com.paloaltonetworks.globalprotect",
            "com.fortinet.forticlient",
            "org.strongswan.android",
            "net.openvpn.openvpn",
            "com.ipsec.vpnclient",
    };

    // Builds a new set on each call, so callers may change it freely. A stored non-empty list
    // replaces the defaults completely rather than adding to them.
    static Set<String> getEnterpriseVPNApps()
    {
        Set<String> out = new HashSet<>();

        synchronized (defaultEnterpriseVPNApps)
        {
            ArrayList<String> data = PreferenceStore.getEncryptedStringList(ENTERPRISE_VPN_APPS_KEY);
            if (null == data || data.isEmpty())
            {
                out.addAll(Arrays.asList(defaultEnterpriseVPNApps));
            }
            else
            {
                out.addAll(data);
            }
        }

        return out;
    }

    // Serialises the policy bundle to JSON and sends it through the binder's unblockHost call. The
    // intermediate CA pair is then sent again when both parts are set. Callers hold the class
    // monitor.
    private static void setNativePolicy(Policy policy)
    {
        PolicyBundle bundle = PolicyBundle.fromPolicy(policy);

        String json = bundle.save(false);

        try
        {
            mIRemoteService.unblockHost(json);
        }
        catch (DeadObjectException e)
        {
            mIRemoteService = null;
            LogE(TAG, "setNativePolicy: " + e);
        }
        catch (Throwable e)
        {
            LogE(TAG, "setNativePolicy: " + e);
        }

        if (!TextUtils.isEmpty(intermediateCA) && !TextUtils.isEmpty(intermediateCAKey))
        {
            setIntermediateCAAndKeyRemote();
        }
    }

    // The service process sets the ID in native code; the app process sends it through the
    // binder's clearEntry call.
    private static void setNativeCustomerID()
    {
        if (serviceProcess)
        {
            DnsResponder.setCustomerID(customerID);
        }
        else
        {
            try
            {
                mIRemoteService.clearEntry(customerID);
            }
            catch (DeadObjectException e)
            {
                mIRemoteService = null;
                LogE(TAG, "setNativeCustomerID: " + e);
            }
            catch (Throwable e)
            {
                LogE(TAG, "setNativeCustomerID: " + e);
            }
        }
    }

    /**
     * @param sfdBal SafeDns policy
     * @fn void setSafeDns(String policy)
     * @brief Set the SafeDns policy as a string
     * @return void
     */
    public static void setSafeDns(String sfdBal)
    {
        // Wraps the policy text in device-configuration JSON and sends it through the binder's
        // addWhitelist call. An empty JSON result sends nothing.
        synchronized (UrlReputationSdk.class)
        {
            try
            {
                String json = DeviceConfigurationBundle.saveCustomSafeDns(false, sfdBal);

                if (!TextUtils.isEmpty(json))
                {
                    mIRemoteService.addWhitelist(json);
                }
            }
            catch (Throwable e)
            {
                LogE(TAG, "setSafeDns: " + e);
            }
        }
    }

    // Prefers the stored custom policy. Otherwise it falls back to the SafeDns JSON of the last
    // device configuration, and to an empty string when none has been received.
    public static String getSafeDnsPolicy()
    {
        synchronized (UrlReputationSdk.class)
        {
            String result = DeviceConfigurationBundle.loadCustomSafeDns(DeviceConfigurationBundle.sfdnsBundleName(false));
            if (TextUtils.isEmpty(result))
            {
                if (null != lastDeviceConfiguration)
                {
                    return lastDeviceConfiguration.safeDnsJson;
                }
                return "";
            }
            return result;
        }
    }

    public static String getSafeDnsReportDir(Context context)
    {
        return context.getDir("urlr_sdk_safedns_report", Context.MODE_PRIVATE).getAbsolutePath();
    }

    /**
     * @fn void setSafeDns(boolean)
     * @brief Forward the SafeDns flag to the service
     * @return void
     */
    public static void setSafeDns(boolean disabled)
    {
        // Forwards the flag to the service through the launcher without binder use.
        VpnServiceLauncher.setSafeDns(ContextHolder.getAppContext(), disabled);
    }

    /***
     * @fn void getSafeDnsStatus()
     * @brief Request the SafeDns status from the service
     * @return void
     */
    public static void getSafeDnsStatus()
    {
        VpnServiceLauncher.getSafeDnsStatus(ContextHolder.getAppContext());
    }

    /**
     * @fn void getAllTEDownloads(final TEDownloadsListener listener)
     * @brief request all downloads managed by the TE agent.
     * @return void
     */
    public static void getAllTEDownloads(final TEDownloadsListener listener)
    {
        // The request runs on a background executor through AllDownloadsTask.
        ThreadUtils.executeBackground(new AllDownloadsTask(listener));
    }

    public static void getTEDownload(final String hash, final TEDownloadListener listener)
    {
        // The request runs on a background executor through TEDownloadTask.
        ThreadUtils.executeBackground(new TEDownloadTask(hash, listener));
    }

    /**
     * @fn void deleteTEDownload(String hash, final TEDownloadDoneListener listener)
     * @brief forwards a request to the TE agent to delete a specific download.
     * @return void
     */
    public static void deleteTEDownload(final String hash, final TEDownloadDoneListener listener)
    {
        // The delete runs on a background executor through DeleteTEDownloadTask.
        ThreadUtils.executeBackground(new DeleteTEDownloadTask(hash, listener));
    }

    // Asks the service to delete the download through removeRule, then posts the listener on the
    // main thread whether or not the delete worked.
    public static void deleteTEDownloadRemote(String hash, TEDownloadDoneListener listener)
    {
        synchronized (UrlReputationSdk.class)
        {
            try
            {
                mIRemoteService.removeRule(hash);
            }
            catch (Throwable e)
            {
                LogE(TAG, "deleteTEDownload: " + e);
            }

            if (null != listener)
            {
                // notify client
                ThreadUtils.runOnMainThread(new ReputationThrowTask(listener));
            }
        }
    }

    public static void setupMitmMitigation(Context context,
                                           Object status_event,
                                           Object notification_event,
                                           VpnSetupCallback callback,
                                           char[] mitmSuppression)
    {
        LogE("UrlReputationSdk", "MitmMitigation");
    }

    // Read under the class monitor, the same lock setVpnEventListener writes under.
    static VpnSetupCallback getVpnEventListener()
    {
        synchronized (UrlReputationSdk.class)
        {
            return mitmEventListener;
        }
    }

    private static void setVpnEventListener(VpnSetupCallback listener)
    {
        synchronized (UrlReputationSdk.class)
        {
            mitmEventListener = listener;
        }
    }

    public static void startMitmMitigation()
    {
        LogE(TAG, "MitmMitigation");
    }

    public static void stopMitmMitigation()
    {
        LogE(TAG, "MitmMitigation");
    }

    public static void getMitmStatus()
    {
        LogE(TAG, "MitmMitigation");
    }

    // Requests the status only after setupWG registered a callback; otherwise it logs a warning
    // and does nothing.
    public static void getWGStatus()
    {
        LogI("WIREGUARD", "UrlReputationSdk.getWGStatus");

        if (null != getVpnEventListener())
        {
            VpnServiceLauncher.getWireGuardStatus(ContextHolder.getAppContext());
            return;
        }

        LogW(TAG, "getWGStatus: failed to get VPN listener");
    }

    // Starts WireGuard only after setupWG registered a callback; otherwise it logs a warning.
    public static void startWG()
    {
        LogI("WIREGUARD", "UrlReputationSdk.startWG");

        if (null != getVpnEventListener())
        {
            VpnServiceLauncher.startWireGuard(ContextHolder.getAppContext());
            return;
        }

        LogW(TAG, "startWG: failed to get VPN listener");
    }

    // Stops WireGuard only after setupWG registered a callback; otherwise it logs a warning.
    public static void stopWG()
    {
        LogI("WIREGUARD", "UrlReputationSdk.stopWG");

        if (null != getVpnEventListener())
        {
            VpnServiceLauncher.stopWireGuard(ContextHolder.getAppContext());
            return;
        }

        LogW(TAG, "stopWG: failed to get VPN listener");
    }

    /**
     * @brief For internal use only
     */
    static void unbindAndReconnect(String reason, ServiceConnection serviceConnection, boolean force)
    {
        // Handles a lost service link. Under the lock it clears cached values and unbinds; unless
        // force is set, it stops when no binder was ever held. Whether the state was Filtering is
        // read before the lock is released and is passed on to reconnect.
        boolean isFiltering = false;

        LogE(TAG, reason + " !!!!!");

        dumpStatus(reason);

        synchronized (UrlReputationSdk.class)
        {
            // resetValues clears the SSL-inspection flag, the last metrics and the last device
            // configuration, so the replay after the new bind is not skipped as unchanged.
            resetValues();

            // Cleared so that ensureBinder is able to start a fresh bind.
            bindStarted = false;
            try
            {
                // ensure service already disconnected
                ContextHolder.getAppContext().unbindService(serviceConnection);
            }
            catch (Throwable ignored)
            {
            }

            if (!force && null == mIRemoteService)
            {
                LogE(TAG, reason + ", null == mIRemoteService. Never connected?");
                return;
            }

            mIRemoteService = null;

            isFiltering = ServiceStatus.ServiceState.Filtering == getStatus().getState();
        }

        reconnect(reason, isFiltering, force);
    }

    // Loop guard: without force, no reconnect happens when no bind ever occurred (bindTime is 0)
    // or the last bind is less than one minute old. A link lost 45 000 ms after binding is not
    // retried; one lost after 90 000 ms is.
    private static void reconnect(String reason, boolean isFiltering, boolean force)
    {
        if (!force)
        {
            if (bindTime == 0)
            {
                LogE(TAG, reason + ", bindTime == 0. Never started?");
                return;
            }

            long now = System.currentTimeMillis();
            long upTime = now - bindTime;
            if (upTime < TimeUnit.MINUTES.toMillis(1))
            {
                LogE(TAG, reason + ", uptime < 1 min. Crash loop?");
                return;
            }

            long upTimeMinutes = TimeUnit.MILLISECONDS.toMinutes(upTime);
            LogE(TAG, reason + ", uptime " + upTimeMinutes + " min");
        }

        // The state is forced to Ready or Not_Ready first, then the new bind is posted on the main
        // thread 500 ms later.
        updateReadyStatus(true);

        UIHandler.postDelayed(new BindForStartTask(isFiltering), 500);
    }

    // PEM list of valid system CA certificates, built on first use under deviceCertificatesLock
    // and dropped by resetDeviceCertificates.
    private static String[] deviceCertificatesCache = null;

    private static final Object deviceCertificatesLock = new Object();

    // Walks the AndroidCAStore key store and keeps only X.509 certificates that pass isValid, each
    // converted to PEM chunked at 64 with newline separators. Any error stops the walk and returns
    // what was collected so far, possibly an empty array.
    private static String[] loadDeviceCertificates()
    {
        List<String> out = new ArrayList<>();

        try
        {
            final KeyStore trustedKeyStore = KeyStore.getInstance("AndroidCAStore");
            if (null != trustedKeyStore)
            {
                // AndroidCAStore must be loaded, with null arguments, before its aliases can be
                // read.
                trustedKeyStore.load(null, null);

                final Enumeration<String> aliases = trustedKeyStore.aliases();

                while (aliases.hasMoreElements())
                {
                    final String alias = aliases.nextElement();

                    final Certificate cert = trustedKeyStore.getCertificate(alias);

                    X509Certificate x509Certificate = cert instanceof X509Certificate ? (X509Certificate) cert : null;
                    if (null != x509Certificate && CertificateUtils.isValid(x509Certificate, false))
                    {
                        String pem = CertificateUtils.toChunkedPem(x509Certificate, 64, "\n");
                        out.add("-----BEGIN CERTIFICATE-----\n" + pem + "-----END CERTIFICATE-----");
                    }
                }
            }
        }
        catch (Throwable e)
        {
            LogE(TAG, "loadDeviceCertificates: " + e);
        }

        return out.toArray(new String[0]);
    }

    /**
     * @fn boolean isUserAllowedDownload(String fileURL, String fileSHA256)
     * @brief Check whether the user allowed the download
     * @return boolean
     */
    public static boolean isUserAllowedDownload(String fileURL, String fileSHA256)
    {
        // Asks the service through the binder's matchesHost call; any failure counts as not
        // allowed.
        synchronized (UrlReputationSdk.class)
        {

            try
            {
                return mIRemoteService.matchesHost(fileURL, fileSHA256);
            }
            catch (Throwable e)
            {
                LogE(TAG, "isUserAllowedDownload: " + e);
            }

            return false;
        }
    }

    /**
     * @fn void userDisableDownload(String fileHash, String filePath)
     * @brief Forward the user's disable request for a download to the service
     * @return void
     */
    public static void userDisableDownload(String fileHash, String filePath)
    {
        // Forwards the request through the binder's addRedirect call; a DeadObjectException also
        // clears the binder.
        synchronized (UrlReputationSdk.class)
        {
            try
            {
                mIRemoteService.addRedirect(fileHash, filePath);
            }
            catch (DeadObjectException e)
            {
                mIRemoteService = null;
                LogE(TAG, "userDisableDownload: " + e);
            }
            catch (Throwable e)
            {
                LogE(TAG, "userDisableDownload: " + e);
            }
        }
    }

    /**
     * @fn void userAllowedDownload(String scanId, String fileHash)
     * @brief Forward the user's allow decision for a download to the service
     * @return void
     */
    public static void userAllowedDownload(String scanId, String fileHash)
    {
        // Forwards the decision through the binder's putMapping call; a failure is only logged.
        synchronized (UrlReputationSdk.class)
        {
            try
            {
                mIRemoteService.putMapping(scanId, fileHash);
            }
            catch (Throwable e)
            {
                LogE(TAG, "userAllowedDownload: " + e);
            }
        }
    }

    // Sends the same ConfigurationError event with null id and type as the other notify methods.
    public static void notifyConfigError()
    {
        getClientHandler().SASEStatusChange(null, null,
                SaseFacade.SaseStatus.ERROR, SaseFacade.SaseError.ConfigurationError);
    }

    // Same event as notifyConfigError; sendSASEAction posts it when the server id is unknown.
    public static void notifyStatusError()
    {
        getClientHandler().SASEStatusChange(null, null,
                SaseFacade.SaseStatus.ERROR, SaseFacade.SaseError.ConfigurationError);
    }

    /**
     * Sends the certificate install intent to the callback on the main thread
     * @param context application's context
     */
    public static void notifyCertInstallIntent(Context context, CertInstallCallback callback)
    {
        // getCertificateInstallIntent throws on the main thread, so this must be called from a
        // worker. The intent, possibly null, is then delivered on the main thread.
        Intent intent = getCertificateInstallIntent(context);
        ThreadUtils.runOnMainThread(new ReputationIntentTask(callback, intent));
    }

    /**
     * Sends a callback with the SSL root CA install intent
     * @param context application's context
     */
    public static void getCertificateInstallIntentAsync(Context context, CertInstallCallback callback)
    {
        // Runs the whole lookup on another thread through CertInstallIntentTask.
        ThreadUtils.runAsync(new CertInstallIntentTask(context, callback));
    }

    public static void invokeCertInstallCallback(CertInstallCallback callback, Intent intent)
    {
        callback.onResult(intent);
    }

    /**
     * @fn void notifySASEUnreachable(Policy.ServerEntry entry)
     * @brief Notifies that the SASE server is not reachable
     * @return void
     */
    public static void notifySASEUnreachable(Policy.ServerEntry entry)
    {
        // Reports ServiceUnreachable for the given server with status ERROR.
        getClientHandler().SASEStatusChange(entry.id, entry.type,
                SaseFacade.SaseStatus.ERROR, SaseFacade.SaseError.ServiceUnreachable);
    }

    /**
     * @fn void notifyNeedInstallCA(NeedCaCallback callback)
     * @brief Sends the SSL root CA install status to the callback on the main thread
     * @return void
     */
    public static void notifyNeedInstallCA(NeedCaCallback callback)
    {
        // needInstallCA blocks and throws on the main thread, so this must run on a worker. The
        // status, possibly null, is delivered on the main thread.
        CaInstallStatus status = needInstallCA();
        ThreadUtils.runOnMainThread(new ResultTask(callback, status));
    }

    public static void invokeNeedInstallCallback(NeedCaCallback callback, CaInstallStatus status)
    {
        callback.onResult(status);
    }

    /**
     * @fn void notifySASEStatusChange(Policy.ServerEntry entry, SaseError error)
     * @brief Notifies the status of the selected SASE
     * @return void
     */
    public static void notifySASEStatusChange(Policy.ServerEntry entry, SaseFacade.SaseError error)
    {
        // The status is always ERROR here; the error argument gives the reason.
        getClientHandler().SASEStatusChange(entry.id, entry.type,
                SaseFacade.SaseStatus.ERROR, error);
    }

    public static void notifySASEStatusError(Policy.ServerEntry entry)
    {
        getClientHandler().SASEStatusChange(entry.id, entry.type,
                SaseFacade.SaseStatus.ERROR, SaseFacade.SaseError.ConfigurationError);
    }

    // Runs the same local checks as SASEGetStatusSync, in the same order: policy, server,
    // HTTPProxy type, reachability, then credentials. Each failure is reported through its own
    // task on the main thread. Only when all checks pass is a status request sent to the service
    // through the launcher.
    public static void sendSASEAction(String id)
    {
        // Configured SASE Servers / Credentials / Certificates
        final Policy localPolicy = getPolicy();
        if (null == localPolicy)
        {
            ThreadUtils.runOnMainThread(new ConfigErrorTask());

            return;
        }

        final Policy.ServerEntry entry = localPolicy.findServer(id);
        if (null == entry)
        {
            ThreadUtils.runOnMainThread(new StatusErrorTask());

            return;
        }

        // policy problem
        if (Policy.ServerType.HTTPProxy != entry.type)
        {
            ThreadUtils.runOnMainThread(new SaseStatusErrorTask(entry));

            return;
        }

        // let's try to validate the Server and Port
        if (!SaseFacade.validateReachability(entry))
        {
            ThreadUtils.runOnMainThread(new PolicyTask(entry));

            return;
        }

        // Let's try to validate credentials
        SaseFacade.SaseError error = SaseFacade.validateCredentials(entry, entry.credentials);
        if (SaseFacade.SaseError.NoError != error)
        {
            ThreadUtils.runOnMainThread(new PolicyListenerTask(entry, error));

            return;
        }

        VpnServiceLauncher.getSaseStatus(ContextHolder.getAppContext(), id);
    }

    static IUrlReputationSdkEvents getClientHandler()
    {
        return clientHandler;
    }

    private static void setClientHandler(IUrlReputationSdkEvents clientHandler)
    {
        UrlReputationSdk.clientHandler = clientHandler;
    }

    // Stores the new binder without taking the class monitor and starts ReputationPauseTask on
    // another thread.
    static void setBinder(ITrafficInterceptorManager remoteService)
    {
        mIRemoteService = remoteService;

        ThreadUtils.runAsync(new ReputationPauseTask());
    }

    // Errors, including a binder that is still null, are swallowed.
    public static void pingRemoteService()
    {
        try
        {
            mIRemoteService.ping();
        }
        catch (Throwable ignored)
        {
        }
    }

    // true only when the binder call returned without throwing; a DeadObjectException also clears
    // the binder. The clear and delete variants below follow the same rule.
    public static boolean appExclusionsAdd(String packageName)
    {
        synchronized (UrlReputationSdk.class)
        {
            try
            {
                mIRemoteService.blockHost(packageName);
            }
            catch (DeadObjectException e)
            {
                mIRemoteService = null;
                LogE(TAG, "appExclusionsAdd: " + e);
                return false;
            }
            catch (Throwable e)
            {
                LogE(TAG, "appExclusionsAdd: " + e);
                return false;
            }
        }

        return true;
    }

    public static boolean appExclusionsClear()
    {
        synchronized (UrlReputationSdk.class)
        {
            try
            {
                mIRemoteService.clearAppExclusions();
            }
            catch (DeadObjectException e)
            {
                mIRemoteService = null;
                LogE(TAG, "appExclusionsClear: " + e);
                return false;
            }
            catch (Throwable e)
            {
                LogE(TAG, "appExclusionsClear: " + e);
                return false;
            }
        }

        return true;
    }

    public static boolean appExclusionsDel(String packageName)
    {
        synchronized (UrlReputationSdk.class)
        {
            try
            {
                mIRemoteService.unregisterHost(packageName);
            }
            catch (DeadObjectException e)
            {
                mIRemoteService = null;
                LogE(TAG, "appExclusionsDel: " + e);
                return false;
            }
            catch (Throwable e)
            {
                LogE(TAG, "appExclusionsDel: " + e);
                return false;
            }
        }

        return true;
    }

    /**
     * @param enable True - enable XDR
     *               False - disable XDR
     * @fn void enableXDR(boolean enable)
     * @brief XDR enable/disable
     * @return void
     */
    public static void enableXDR(boolean enable)
    {
        // Forwarded through the binder's setDebugMode call; a failure is only logged.
        synchronized (UrlReputationSdk.class)
        {
            try
            {
                mIRemoteService.setDebugMode(enable);
            }
            catch (DeadObjectException e)
            {
                mIRemoteService = null;
                LogE(TAG, "enableXDR: " + e);
            }
            catch (Throwable e)
            {
                LogE(TAG, "enableXDR: " + e);
            }
        }
    }

    /**
     * @fn boolean isEnabledXDR()
     * @brief Check if XDR is enabled
     * @return True - enable XDR
     */
    public static boolean isEnabledXDR()
    {
        // Read through the binder's isConnected call; false on any failure.
        synchronized (UrlReputationSdk.class)
        {
            try
            {
                return mIRemoteService.isConnected();
            }
            catch (Throwable e)
            {
                LogE(TAG, "isEnabledXDR: " + e);
            }

            return false;
        }
    }

    public static String getLogDir(Context context)
    {
        return context.getDir("urlr_sdk_log", Context.MODE_PRIVATE).getAbsolutePath();
    }

    /**
     * @fn void notifyStatusAsync(boolean callChangeStatus)
     * @brief Request the service to notifyStatus
     * @return void
     */
    public static void notifyStatusAsync(boolean callChangeStatus)
    {
        // The request runs on another thread through BooleanArgTask.
        ThreadUtils.runAsync(new BooleanArgTask(callChangeStatus));
    }

    /**
     * @fn boolean isDebugLogsOn()
     * @brief Check if debug has been toggled
     * @return boolean
     */
    public static boolean isDebugLogsOn()
    {
        // The service process asks LogController directly. The app process asks the service
        // through the binder's isPaused call, with false on any failure.
        if (isServiceProcess())
        {
            return LogController.isDebugLogsOn();
        }

        synchronized (UrlReputationSdk.class)
        {

            try
            {
                return mIRemoteService.isPaused();
            }
            catch (Throwable e)
            {
                LogE(TAG, "isDebugLogsOn: " + e);
            }

            return false;
        }
    }

    /**
     * @fn void setFileLoggerEnable(boolean enable)
     * @brief Enable or disable the file logger
     * @return void
     */
    public static void setFileLoggerEnable(boolean enable)
    {
        // The local file writer is switched first, in either process. The service-side logger is
        // then switched directly or through the binder's setInterceptionEnabled call.
        LogFileWriter.setEnabled(enable);

        synchronized (UrlReputationSdk.class)
        {

            if (serviceProcess)
            {
                LogController.setFileLoggerEnable(enable);
            }
            else
            {
                try
                {
                    mIRemoteService.setInterceptionEnabled(enable);
                }
                catch (Throwable e)
                {
                    LogE(TAG, "setFileLoggerEnable: " + e);
                }
            }
        }
    }

    /**
     * @fn boolean syncDomainRules(String host, boolean unblock)
     * @brief Add host to {un}block list
     * @return boolean
     */
    public static boolean syncDomainRules(String host, boolean unblock)
    {
        // Sends the host and flag through the binder's setHostFlag call; false on any failure.
        synchronized (UrlReputationSdk.class)
        {
            try
            {
                long now = System.currentTimeMillis();
                return mIRemoteService.setHostFlag(host, unblock);
            }
            catch (Throwable e)
            {
                LogE(TAG, "syncDomainRules: " + e);
            }

            return false;
        }
    }

    /**
     * @fn void toggleDebugLogs(boolean debug, long timeout)
     * @brief toggle Debug Logs on / off
     * @return void
     */
    public static void toggleDebugLogs(boolean debug, long timeout)
    {
        // Turning debug on needs a positive timeout; turning it off accepts any value. The local
        // writer's level changes before the remote call, so it stays changed even when the service
        // cannot be reached.
        if (debug && timeout <= 0)
        {
            LogE(TAG, "toggleDebugLogs: invalid duration " + timeout);
            return;
        }

        LogFileWriter.setLevel(debug ? LogFileWriter.LEVEL_DEBUG : LogFileWriter.LEVEL_NORMAL);

        synchronized (UrlReputationSdk.class)
        {
            try
            {
                mIRemoteService.setTrafficFlag(debug, timeout);
            }
            catch (DeadObjectException e)
            {
                mIRemoteService = null;
                LogE(TAG, "toggleDebugLogs: " + e);
            }
            catch (Throwable e)
            {
                LogE(TAG, "toggleDebugLogs: " + e);
            }
        }
    }

    /**
     *
     * @param data pairs of package name and SHA-256
     */
    public static void setApplicationsSHA256(Collection<Pair<String, String>> data)
    {
        // Replaces the list only when the sizes differ or either collection lacks an element of
        // the other, so the same pairs in a new order send nothing.
        synchronized (applicationShas)
        {
            if (applicationShas.size() != data.size() || !applicationShas.containsAll(data) || !data.containsAll(applicationShas))
            {
                applicationShas.clear();
                applicationShas.addAll(data);

                sendApplicationsSHA256ToService();
            }
        }
    }

    // An empty list is never sent. The pairs are sent as two parallel lists through the binder's
    // setRules call. In the service process nothing is sent here, and a failing call is ignored
    // until the next change or reapplyConfiguration.
    private static void sendApplicationsSHA256ToService()
    {
        synchronized (applicationShas)
        {
            if (applicationShas.isEmpty())
            {
                return;
            }

            // split into package names and SHA-256 values for JNI
            Pair split = Utils.spitShas4JNI(applicationShas);

            if (!serviceProcess)
            {
                ITrafficInterceptorManager binder = mIRemoteService;
                if (null != binder)
                {
                    try
                    {
                        binder.setRules((List) split.first, (List) split.second);
                    }
                    catch (Throwable ignored)
                    {
                    }
                }
            }
        }
    }

    /**
     * @fn void setCountryInfo(String country, String region, String city)
     * @brief Set the country information
     * @return void
     */
    public static void setCountryInfo(String country, String region, String city)
    {
        // Unlike most binder calls here, this one does not take the class monitor.
        if (serviceProcess)
        {
            DnsResponder.setCountryInfo(country, region, city);
        }
        else
        {
            try
            {
                mIRemoteService.addRoute(country, region, city);
            }
            catch (DeadObjectException e)
            {
                mIRemoteService = null;
                LogE(TAG, "setCountryInfo: " + e);
            }
            catch (Throwable e)
            {
                LogE(TAG, "setCountryInfo: " + e);
            }
        }
    }

    /**
     * @fn void setAppName(String app_name)
     * @return void
     * @brief
     */
    public static void setAppName(String app_name)
    {
        // The title change is made under VpnNotificationListener's class monitor, not this
        // class's.
        synchronized (VpnNotificationListener.class)
        {
            VpnNotificationListener.setVpnTitle(app_name);
        }
    }

    // Last metrics string applied. The empty default makes the first non-empty call take effect,
    // and resetValues clears it again.
    private static String lastMetricsJSON = "";
    // Last device configuration sent to the service. It is used to skip resending an unchanged
    // one, as the SafeDns fallback, and by reapplyConfiguration.
    static PolicyParserUtils.DeviceConfiguration lastDeviceConfiguration = null;

    // Live stuck-detection settings, reset to their defaults each time the metrics JSON changes.
    private static boolean stuck_detection_on = false;
    private static int time_to_wait_for_response = default_time_to_wait_for_response;
    private static int interval = default_interval;
    private static int num_of_failed_requests = default_num_of_failed_requests;

    // The argument is in seconds since the epoch. It becomes the reputation-cache cutoff only when
    // it lies within the last 30 days and not in the future: a value three days old clears entries
    // before that moment, while one 40 days old is logged and ignored.
    private static void clearFromUnixEpoch(long clear_from_date_unix_epoch)
    {
        long milli = clear_from_date_unix_epoch * 1000;

        Calendar calendar = Calendar.getInstance();
        try
        {
            calendar.setTime(new Date(milli));
        }
        catch (Throwable e)
        {
            LogE(TAG, "clearFromUnixEpoch: invalid unix time " + milli);
            return;
        }

        long now = System.currentTimeMillis();

        long dontCleanBefore = now - TimeUnit.DAYS.toMillis(30);

        if (milli < dontCleanBefore || milli > now)
        {
            String timeStr = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(calendar.getTime());
            LogE(TAG, "clearFromUnixEpoch: invalid unix time " + milli + " (date " + timeStr + ")");

            return;
        }

        LogD(TAG, "clearFromUnixEpoch: clear_from_date_unix_epoch=" + milli);

        clearReputationCacheBefore(milli);
    }

    /**
     * @param metricsJSON is the entire metrics content as JSON string
     * @fn void setCustomMetricsJSONString(String metricsJSON)
     * @brief Set Metrics in a JSON string object format.
     * @return void
     */
    public static void setCustomMetricsJSONString(String metricsJSON)
    {
        // Works only when the text differs, ignoring case, from the last one. Stuck detection is
        // then reset to off with default values before parsing, so a new JSON without
        // stuck_detection turns it off in this process.
        synchronized (UrlReputationSdk.class)
        {
            if (!lastMetricsJSON.equalsIgnoreCase(metricsJSON))
            {
                lastMetricsJSON = metricsJSON;

                stuck_detection_on = false;
                time_to_wait_for_response = default_time_to_wait_for_response;
                interval = default_interval;
                num_of_failed_requests = default_num_of_failed_requests;
            }
            else
            {
                return;
            }

            try
            {
                JSONObject json = new JSONObject(metricsJSON);
                if (json.has("stuck_detection"))
                {
                    JSONObject stuck_detection = json.getJSONObject("stuck_detection");
                    if (null != stuck_detection)
                    {
                        stuck_detection_on = true;
                        // Missing keys fall back to the defaults: 8 for the wait, 120 for the
                        // interval and 10 for failed requests.
                        time_to_wait_for_response = stuck_detection.optInt("time_to_wait_for_response", default_time_to_wait_for_response);
                        interval = stuck_detection.optInt("interval", default_interval);
                        num_of_failed_requests = stuck_detection.optInt("num_of_failed_requests", default_num_of_failed_requests);

                        try
                        {
                            mIRemoteService.setStuckDetectionParams(stuck_detection_on, interval, num_of_failed_requests, time_to_wait_for_response);
                        }
                        catch (DeadObjectException e)
                        {
                            mIRemoteService = null;
                            LogE(TAG, "setStuckDetectionParams: " + e);
                        }
                        catch (Throwable ignored)
                        {
                        }
                    }
                }
                if (json.has("urlr_loglevel"))
                {
                    // The key is present here, so the default of 3 is used only when its value
                    // cannot be read as a number.
                    int logLevel = json.optInt("urlr_loglevel", 3);
                    setLogLevel(logLevel);
                }
                if (json.has("clear_from_date_unix_epoch"))
                {
                    long clear_from_date_unix_epoch = json.optLong("clear_from_date_unix_epoch", 0);
                    clearFromUnixEpoch(clear_from_date_unix_epoch);
                }
            }
            catch (Throwable e)
            {
                LogE(TAG, "setCustomMetricsJSONString: " + e);
            }
        }
    }

    // Default age of two days; cleanUp adds one hour to it when computing the reputation-cache
    // cutoff.
    private static volatile long reputationCacheMaxAge = TimeUnit.DAYS.toMillis(2);

    public static long getReputationCacheMaxAge()
    {
        return reputationCacheMaxAge;
    }

    public static void setReputationCacheMaxAge(long max_age)
    {
        reputationCacheMaxAge = max_age;
    }

    // API 28 and later use Application.getProcessName; older versions look the name up by PID
    // through Utils.
    public static String getProcessName()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            return Application.getProcessName();
        }

        String processName = Utils.getProcessName(android.os.Process.myPid());

        return processName;
    }

    // Bind state shared with the bind task and connection callbacks. bindStarted keeps
    // ensureBinder from starting a second bind, reconnect reads bindTime for its loop guard, and
    // mIRemoteService is null while no live binder is held.
    static volatile boolean bindStarted;
    static long bindTime;
    static ITrafficInterceptorManager mIRemoteService;

    // With the default of 5 and an external logger set, every level goes to that logger.
    private static volatile int logLevel = 5;

    // Stored in both processes; only the service process also forwards it to LogController.
    public static void setLogLevel(int logLevel)
    {
        UrlReputationSdk.logLevel = logLevel;

        if (serviceProcess)
        {
            try
            {
                LogController.setLogLevel(logLevel);
            }
            catch (Throwable ignored)
            {
            }
        }
    }

    private static String getLogThreadInfo()
    {
        return new StringBuilder().append('<').append(isServiceProcess() ? "service" : "app").append('/')
                .append(ThreadUtils.currentThreadName()).append("> ").toString();
    }

    // When logLevel is at least 5 and an external logger is set, the message goes to that logger
    // and not to logcat; otherwise it goes to logcat with a process and thread prefix. A file copy
    // is written in either case, through LogFileWriter in the app process or LogController in the
    // service process, falling back to logcat if the latter throws.
    public static void LogV(String tag, String s)
    {
        if (logLevel >= 5 && null != externalLogger)
        {
            externalLogger.onLog(5, tag + " " + s);
        }
        else
        {
            Log.v(tag, getLogThreadInfo() + s);
        }

        if (!serviceProcess)
        {
            LogFileWriter.verbose(tag, s);
        }
        else
        {
            try
            {
                LogController.logToFile(5, tag + ": " + s);
            }
            catch (Throwable ignored)
            {
                Log.v(tag, s);
            }
        }
    }

    // Same routing as LogV, at external level 4 and with debug logcat and file levels.
    public static void LogD(String tag, String s)
    {
        if (logLevel >= 5 && null != externalLogger)
        {
            externalLogger.onLog(4, tag + " " + s);
        }
        else
        {
            Log.d(tag, getLogThreadInfo() + s);
        }

        if (!serviceProcess)
        {
            LogFileWriter.debug(tag, s);
        }
        else
        {
            try
            {
                LogController.logToFile(4, tag + ": " + s);
            }
            catch (Throwable ignored)
            {
                Log.d(tag, s);
            }
        }
    }

    // Same routing as LogV, at external level 3.
    public static void LogI(String tag, String s)
    {
        if (logLevel >= 5 && null != externalLogger)
        {
            externalLogger.onLog(3, tag + " " + s);
        }
        else
        {
            Log.i(tag, getLogThreadInfo() + s);
        }

        if (!serviceProcess)
        {
            LogFileWriter.info(tag, s);
        }
        else
        {
            try
            {
                LogController.logToFile(3, tag + ": " + s);
            }
            catch (Throwable ignored)
            {
                Log.i(tag, s);
            }
        }
    }

    // Same routing as LogV, at external level 2.
    public static void LogW(String tag, String s)
    {
        if (logLevel >= 5 && null != externalLogger)
        {
            externalLogger.onLog(2, tag + " " + s);
        }
        else
        {
            Log.w(tag, getLogThreadInfo() + s);
        }

        if (!serviceProcess)
        {
            LogFileWriter.warn(tag, s);
        }
        else
        {
            try
            {
                LogController.logToFile(2, tag + ": " + s);
            }
            catch (Throwable ignored)
            {
                Log.w(tag, s);
            }
        }
    }

    // Same routing as LogV, at external level 1.
    public static void LogE(String tag, String s)
    {
        if (logLevel >= 5 && null != externalLogger)
        {
            externalLogger.onLog(1, tag + " " + s);
        }
        else
        {
            Log.e(tag, getLogThreadInfo() + s);
        }

        if (!serviceProcess)
        {
            LogFileWriter.error(tag, s);
        }
        else
        {
            try
            {
                LogController.logToFile(1, tag + ": " + s);
            }
            catch (Throwable ignored)
            {
                Log.e(tag, s);
            }
        }
    }

    // Shared service state. getStatus and setStatus guard it with currentStatusCS, a lock separate
    // from the class monitor, so reading the status never waits on that monitor.
    private static volatile ServiceStatus currentStatus = new ServiceStatus(ServiceStatus.ServiceState.Not_Initialized);
    private static final Object currentStatusCS = new Object();

    public static ServiceStatus getStatus()
    {
        synchronized (currentStatusCS)
        {
            return currentStatus;
        }
    }

    // Replaces the status object whole; callers pass a new ServiceStatus rather than changing the
    // current one.
    public static void setStatus(ServiceStatus status)
    {
        synchronized (currentStatusCS)
        {
            currentStatus.getState();
            status.getState();

            currentStatus = status;
        }
    }

    /**
     * @fn String Resource4Log(String)
     * @return the value itself when debug logs are on, otherwise its MD5 hash
     */
    public static String Resource4Log(String fileName)
    {
        // In the app process isDebugLogsOn makes a binder call, so each call here can cross
        // processes. An empty name is returned unchanged.
        if (TextUtils.isEmpty(fileName) || UrlReputationSdk.isDebugLogsOn())
        {
            return fileName;
        }

        return DomainActionResolver.MD5_Hash(fileName);
    }

    /**
     * @return boolean
     * @fn boolean isServiceProcess()
     * @brief check if running in the service process
     */
    public static boolean isServiceProcess()
    {
        // Checks the process name on each call rather than the serviceProcess flag, so the answer
        // does not depend on init having run.
        return getProcessName().endsWith(":externalONPProcess");
    }

    public static String nativeHeapStr()
    {
        // Example: 3145728 allocated bytes gives ", memory 3.00 MB".
        return String.format(Locale.US, ", memory %.2f MB", getMBytes(Debug.getNativeHeapAllocatedSize()));
    }

    private static float getMBytes(long size)
    {
        return size * 1.0f / (1024 * 1024);
    }

    // Logs system and native heap totals in MB; a failure to read them is only logged.
    public static void dumpMemory(String msg, Context context)
    {
        try
        {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            activityManager.getMemoryInfo(memoryInfo);

            LogI(TAG, String.format(Locale.US, msg + " memory total: %.2f avail %.2f",
                    getMBytes(memoryInfo.totalMem), getMBytes(memoryInfo.availMem)));
            LogI(TAG, String.format(Locale.US, msg + " memory native total: %.2f avail %.2f",
                    getMBytes(Debug.getNativeHeapSize()), getMBytes(Debug.getNativeHeapFreeSize())));
        }
        catch (Throwable e)
        {
            LogE(TAG, "memory: " + e);
        }
    }

    // Outside Not_Ready only the new status is logged. In Not_Ready the line also lists each
    // missing prerequisite of updateReadyStatus, for example " policy <null> customerID <null>".
    private static void dumpStatus(String from)
    {
        StringBuilder sb = new StringBuilder();

        if (getStatus().getState() != ServiceStatus.ServiceState.Not_Ready)
        {
            LogD(TAG, from + ": new status <" + currentStatus + ">");
        }
        else
        {
            sb.append(from);
            sb.append(": new status <").append(currentStatus).append(">");

            if (null == getPolicy())
            {
                sb.append(" policy <null>");
            }

            if (null == getCustomerID())
            {
                sb.append(" customerID <null>");
            }

            if (null == getProductKey())
            {
                sb.append(" productKey <null>");
            }

            if (!serviceProcess && null == mIRemoteService)
            {
                sb.append(" mIRemoteService <null>");
            }

            LogD(TAG, sb.toString());
        }
    }

    // App process only; sends the notification ID and channel through the binder's setHostPriority
    // call.
    private static void setupVPNForegroundNotificationRemote()
    {
        synchronized (UrlReputationSdk.class)
        {
            if (!serviceProcess)
            {
                try
                {
                    mIRemoteService.setHostPriority(foregroundServiceNotificationID, foregroundServiceNotificationChannelID);
                }
                catch (DeadObjectException e)
                {
                    mIRemoteService = null;
                    LogE(TAG, "setupVPNForegroundNotificationRemote: " + e);
                }
                catch (Throwable e)
                {
                    LogE(TAG, "setupVPNForegroundNotificationRemote: " + e);
                }
            }
        }
    }

    // Both handlers post to the main looper. OtherVPNHandler is separate so that stopVPNWatch can
    // remove all its callbacks without touching the ones posted to UIHandler.
    static final Handler UIHandler = new Handler(Looper.getMainLooper());
    static final Handler OtherVPNHandler = new Handler(Looper.getMainLooper());

    // Browser packages whose UIDs are handed to native code as SSL inspection apps; isBrowser also
    // matches against this list.
    static final String[] knownSSLBrowsers = new String[]{
            "com.brave.browser",
            "com.ecosia.android",
            "com.android.chrome",
            "com.chrome.canary",
            "com.chrome.dev",
            "com.chrome.beta",
            "arun.com.chromer",
            "com.microsoft.emmx",
            "com.fevdev.nakedbrowser",
            "com.fevdev.nakedbrowserlts",
            "com.opera.browser",
            "com.yandex.browser",
            "com.sec.android.app.sbrowser",
            "com.sec.android.app.sbrowser.beta",
            "com.huawei.browser",
            "org.bromite.bromite",
            "com.kiwibrowser.browser",
            "com.vivaldi.browser"
    };

    // Case-insensitive match against knownSSLBrowsers; false for an empty name.
    public static boolean isBrowser(String packageName)
    {
        if (TextUtils.isEmpty(packageName))
        {
            return false;
        }

        for (String sslBrowser : knownSSLBrowsers)
        {
            if (sslBrowser.equalsIgnoreCase(packageName))
            {
                return true;
            }
        }

        return false;
    }

    // Starts from the browser list and adds one extra package only when the host app's package
    // name matches the one checked below exactly.
    private static void updateSSLInspectionApps()
    {
        Context context = ContextHolder.getAppContext();

        List<String> blocked = new ArrayList<>(Arrays.asList(knownSSLBrowsers));

        String packageName = context.getPackageName();
        if (packageName.equals("com.velrino.onp"))
        {
            blocked.add("com.velrino.newruhttp");
        }

        setSSLInspectionApps(context, blocked);
    }

    public static void refreshPackages()
    {
        TrafficInterceptorManager.setPackages();

        updateSSLInspectionApps();
    }

    // Maps each package to its UID. Packages that are not installed make getApplicationInfo throw
    // and are skipped. The UIDs are collected as strings and converted to an int array for
    // DnsResponder.
    private static void setSSLInspectionApps(Context context, Collection<String> blocked)
    {
        LogD(TAG, "setSSLInspectionApps call");

        ActivityManager akt = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (null == akt)
        {
            return;
        }

        PackageManager pm = context.getPackageManager();
        ArrayList<String> uidList = new ArrayList<>();

        for (String packageName : blocked)
        {
            try
            {
                int uid = pm.getApplicationInfo(packageName, 0).uid;
                uidList.add("" + uid);

                LogD(TAG, "Added to SSL inspection " + packageName);
            }
            catch (Throwable ignored)
            {
            }
        }

        DnsResponder.setSSLInspectionApplications(Utils.toIntArray(uidList));
    }

    // Empty until setIntermediateCAAndKey runs; setNativePolicy resends the pair only when both
    // are non-empty.
    private static String intermediateCA = "";
    private static String intermediateCAKey = "";

    // Last cloud-infrastructure values, stored as given, nulls included.
    private static String stored_tenant_cloudinfra = null;
    private static String stored_sbm_tenant_id = null;
    private static String stored_sbm_tenant_name = null;
    private static String stored_sbm_device_id = null;

    // Skips the call only when all four stored values are non-null and equal to the new ones
    // ignoring case. Otherwise it stores the raw values and sends them to the service.
    public static void setCloudInfraInfo(String tenant_cloudinfra, String sbm_tenant_id,
                                         String sbm_tenant_name, String sbm_device_id)
    {
        synchronized (UrlReputationSdk.class)
        {
            if (null != stored_tenant_cloudinfra && null != stored_sbm_tenant_id &&
                    null != stored_sbm_tenant_name && null != stored_sbm_device_id &&
                    stored_tenant_cloudinfra.equalsIgnoreCase(tenant_cloudinfra) &&
                    stored_sbm_tenant_id.equalsIgnoreCase(sbm_tenant_id) &&
                    stored_sbm_tenant_name.equalsIgnoreCase(sbm_tenant_name) &&
                    stored_sbm_device_id.equalsIgnoreCase(sbm_device_id))
            {
                return;
            }

            stored_tenant_cloudinfra = tenant_cloudinfra;
            stored_sbm_tenant_id = sbm_tenant_id;
            stored_sbm_tenant_name = sbm_tenant_name;
            stored_sbm_device_id = sbm_device_id;

            ensureBinder(false);

            try
            {
                // Nulls are replaced with empty strings only in the values sent. The stored copies
                // keep null, so a later call with the same null values is sent again.
                if (null == tenant_cloudinfra)
                {
                    tenant_cloudinfra = "";
                }
                if (null == sbm_tenant_id)
                {
                    sbm_tenant_id = "";
                }
                if (null == sbm_tenant_name)
                {
                    sbm_tenant_name = "";
                }
                if (null == sbm_device_id)
                {
                    sbm_device_id = "";
                }

                mIRemoteService.addFilterRule(tenant_cloudinfra, sbm_tenant_id, sbm_tenant_name, sbm_device_id);
            }
            catch (DeadObjectException e)
            {
                mIRemoteService = null;
                LogE(TAG, "setCloudInfraInfo: " + e);
            }
            catch (Throwable e)
            {
                LogE(TAG, "setCloudInfraInfo: " + e);
            }
        }
    }

    static String get_tenant_cloudinfra()
    {
        return stored_tenant_cloudinfra;
    }

    static String get_sbm_tenant_id()
    {
        return stored_sbm_tenant_id;
    }

    static String get_sbm_tenant_name()
    {
        return stored_sbm_tenant_name;
    }

    public static String get_sbm_device_id()
    {
        return stored_sbm_device_id;
    }

    // Port read through the binder's getCount call, or -1 on failure. Unlike SASEGetProxyPort,
    // this method does not check for the main thread.
    public static int getONPProxyPort()
    {
        ensureBinder(false);

        synchronized (UrlReputationSdk.class)
        {
            try
            {
                int port = mIRemoteService.getCount();

                LogI(TAG, "getONPProxyPort = " + port);

                return port;
            }
            catch (Throwable e)
            {
                LogE(TAG, "getONPProxyPort: " + e);
            }

            return -1;
        }
    }

    // Port read through the binder's getState call, or -1 on failure; it also skips the
    // main-thread check.
    public static int getWireguardProxyPort()
    {
        ensureBinder(false);

        synchronized (UrlReputationSdk.class)
        {
            try
            {
                int port = mIRemoteService.getState();

                LogI(TAG, "getWireguardProxyPort = " + port);

                return port;
            }
            catch (Throwable e)
            {
                LogE(TAG, "getWireguardProxyPort: " + e);
            }

            return -1;
        }
    }

    // Starts at most one asynchronous bind: it does nothing before init, while a binder is held,
    // or while a bind is in flight. As a synchronized static method it uses the same class monitor
    // as the synchronized blocks in this class.
    private synchronized static void ensureBinder(boolean force)
    {
        if (ServiceStatus.ServiceState.Not_Initialized == getStatus().getState())
        {
            return;
        }

        if (null != mIRemoteService)
        {
            return;
        }

        if (bindStarted)
        {
            return;
        }

        bindStarted = true;
        // bindStarted is set before the task is queued, so a caller arriving in between returns
        // early. performBind clears it again if the bind request is refused.
        ThreadUtils.runAsync(new BooleanTaskA(force));
    }

    // The lock is held only while the task is queued; the update itself still runs on another
    // thread.
    public static void setupRemoteServiceSync()
    {
        synchronized (UrlReputationSdk.class)
        {
            setupRemoteService();
        }
    }

    // Background half of the service init. It prepares the Zero Phishing page, product branding,
    // telemetry, the SSL whitelist database from assets, location, localized block pages and SSL
    // inspection apps, then starts the cleaner, logging elapsed time after each step. Readiness is
    // re-evaluated at the end.
    public static void initBackground(Context context, String productName, String productIcon)
    {
        final long now = System.currentTimeMillis();
        LogD(TAG, "service background init start");

        ProcessCleaner.cleanOldProcesses(context.getApplicationContext());

        LogD(TAG, "service cleanpid init done " + (System.currentTimeMillis() - now) + nativeHeapStr());

        boolean prepared = ZeroPhishingManager.prepareZP(context, getZeroPhishingBlockAsset());
        if (!prepared)
        {
            LogE(TAG, "ZeroPhishingManager.prepareZP FAILED");
        }

        // Empty name and icon, as the short init passes, are filled from ZeroPhishingManager's
        // application values.
        if (TextUtils.isEmpty(productName))
        {
            productName = ZeroPhishingManager.getApplicationZPName(context);
        }
        if (TextUtils.isEmpty(productIcon))
        {
            productIcon = ZeroPhishingManager.getApplicationZPIcon(context);
        }

        ZeroPhishingManager.setProductCustomization(productName, productIcon);

        LogD(TAG, "service ZP init done " + (System.currentTimeMillis() - now) + nativeHeapStr());

        DnsResponder.setTelemetryProperties(Build.MANUFACTURER + " " + Build.MODEL, ServerLogger.getVersion(context), "6.0.22.0-SNAPSHOT", Build.VERSION.SDK_INT, "Android");

        LogD(TAG, "service telemetry init done " + (System.currentTimeMillis() - now) + nativeHeapStr());

        DnsResponder.setSSLWhitelist(context.getAssets(),
                "ssldb",
                ContextHolder.getFilesDirPath(),
                "6.0.22.0-SNAPSHOT"
        );

        LogD(TAG, "service SSL DB init done " + (System.currentTimeMillis() - now) + nativeHeapStr());

        URLFInfo.initLocation(context);

        LogD(TAG, "service location init done " + (System.currentTimeMillis() - now) + nativeHeapStr());

        // forceRefresh is false, so the Zero Phishing page is rebuilt only if it has never been
        // loaded.
        setLocalizedResources(context, false);

        LogD(TAG, "service localization init done " + (System.currentTimeMillis() - now) + nativeHeapStr());

        updateSSLInspectionApps();

        DeviceLogUtils.logFreeStorage(TAG);
        DeviceLogUtils.logBatteryLevel(context, TAG);
        DeviceLogUtils.logDhcpRange(TAG);

        startCleanerService();

        updateReadyStatus(false);

        LogD(TAG, "service background init done " + (System.currentTimeMillis() - now) + nativeHeapStr());
    }

    private static ScheduledExecutorService execService = null;

    // Runs ReputationRefreshTask every 21600 s (6 hours), with the first run after the same delay.
    // The executor is created once, and each call schedules a further periodic task on it.
    private static void startCleanerService()
    {
        int MARK = (int) TimeUnit.HOURS.toSeconds(6);
        synchronized (UrlReputationSdk.class)
        {
            if (null == execService)
            {
                execService = Executors.newScheduledThreadPool(1);
            }

            try
            {
                execService.scheduleAtFixedRate(new ReputationRefreshTask(), MARK, MARK, TimeUnit.SECONDS);

                LogV(TAG, "startCleanerService: dispatched");
            }
            catch (Throwable e)
            {
                LogE(TAG, "startCleanerService: " + e);
            }
        }
    }

    // Single receiver for every service broadcast; the app-process init registers it.
    private static final BroadcastReceiver ServiceToClientEvents = new IntentReceiver();

    // Creates the watcher once, using the API 28 and later variant where available, and attaches
    // it. stopVPNWatch detaches it and drops it.
    static void startVPNWatch()
    {
        synchronized (UrlReputationSdk.class)
        {
            if (null == otherVPNDisconnectWatcher)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                {
                    otherVPNDisconnectWatcher = new OtherVpnDisconnectWatcher2();
                }
                else
                {
                    otherVPNDisconnectWatcher = new OtherVpnDisconnectWatcher();
                }
            }

            otherVPNDisconnectWatcher.onAttach(ContextHolder.getAppContext());
        }
    }

    // Pending callbacks on OtherVPNHandler are removed as well, even when no watcher exists.
    private static void stopVPNWatch()
    {
        synchronized (UrlReputationSdk.class)
        {
            OtherVPNHandler.removeCallbacksAndMessages(null);
            if (null != otherVPNDisconnectWatcher)
            {
                otherVPNDisconnectWatcher.onDetach(ContextHolder.getAppContext());
                otherVPNDisconnectWatcher = null;
            }
        }
    }

    static String getURLReputationServer()
    {
        synchronized (UrlReputationSdk.class)
        {
            return URLReputationServer;
        }
    }

    static String getFileReputationServer()
    {
        synchronized (UrlReputationSdk.class)
        {
            return FileReputationServer;
        }
    }

    static String getReputationTokenServer()
    {
        synchronized (UrlReputationSdk.class)
        {
            return reputationTokenServer;
        }
    }

    // Does nothing only when all four stored values are non-null and equal to the new ones
    // ignoring case. Otherwise all four are replaced, the product key included, which can move the
    // state from Not_Ready to Ready.
    private static void setReputationServer(String key, String tokenServer, String URLServer, String FileServer)
    {
        synchronized (UrlReputationSdk.class)
        {
            if (null != reputationKey && null != reputationTokenServer && null != URLReputationServer && null != FileReputationServer
                    && reputationKey.equalsIgnoreCase(key) && reputationTokenServer.equalsIgnoreCase(tokenServer) && URLReputationServer.equalsIgnoreCase(URLServer) && FileReputationServer.equalsIgnoreCase(FileServer))
            {
                return;
            }

            reputationKey = key;
            reputationTokenServer = tokenServer;
            URLReputationServer = URLServer;
            FileReputationServer = FileServer;

            if (ServiceStatus.ServiceState.Not_Ready == getStatus().getState())
            {
                updateReadyStatus(false);
            }
        }

        dumpStatus("setReputationServer");
    }

    static volatile IUrlReputationSdkEvents clientHandler;

    private static ContextLifecycle otherVPNDisconnectWatcher = null;

    // The request time is handed to BindConnection. If bindService refuses the request,
    // bindStarted is reset so that ensureBinder may try again.
    private static void performBind(boolean notifyApp, boolean startAfterBind)
    {
        LogV(TAG, "performBind: start, notifyApp = <" + notifyApp + "> startAfterBind = <" + startAfterBind + ">");

        long now = System.currentTimeMillis();

        if (!TrafficInterceptorManager.bindService(ContextHolder.getAppContext(),
                new BindConnection(now, notifyApp, startAfterBind)))
        {
            bindStarted = false;
        }
    }

    public static void bindService(boolean notifyApp)
    {
        performBind(notifyApp, false);
    }

    public static void bindForStart(boolean startAfterBind)
    {
        performBind(false, startAfterBind);
    }

    // Each custom page is written to a temp file, and the eight paths go to the service in one
    // addDnsEntry call. If the service answers false, the local pages are reloaded with force. On
    // true, blockPagesFromDC stops setLocalizedResources from overwriting these pages later.
    private static void setBlockingPagesFromDC(PolicyParserUtils.DeviceConfiguration deviceConfig)
    {
        synchronized (UrlReputationSdk.class)
        {
            try
            {
                Context app = ContextHolder.getAppContext();

                String block_page_html = FileUtils.writeTempFile(app, "block", deviceConfig.customGeneralPage, true);
                String badssl_page_html = FileUtils.writeTempFile(app, "badssl", deviceConfig.customBadSslPage, true);
                String block_download_html = FileUtils.writeTempFile(app, "download", deviceConfig.customDownloadPage, true);
                String block_zero_phishing_html = FileUtils.writeTempFile(app, "zero", deviceConfig.customZpPage, true);
                String te_block_html = FileUtils.writeTempFile(app, "te_block", deviceConfig.customTeBlockPage, true);
                String te_fail_html = FileUtils.writeTempFile(app, "te_fail", deviceConfig.customTeFailPage, true);
                String te_progress_html = FileUtils.writeTempFile(app, "te_progress", deviceConfig.customTeProgressPage, true);
                String te_approved_html = FileUtils.writeTempFile(app, "te_approved", deviceConfig.customTeApprovedPage, true);
                boolean called = mIRemoteService.addDnsEntry(block_page_html, badssl_page_html, block_download_html,
                        block_zero_phishing_html, te_block_html, te_fail_html, te_progress_html, te_approved_html);
                if (!called)
                {
                    // fall back to the local block pages
                    useBlockPagesFromDC(false);

                    setLocalizedResources(app, true);

                    return;
                }

                useBlockPagesFromDC(true);
            }
            catch (Throwable e)
            {
                LogE(TAG, "setBlockingPagesFromDC: " + e);
            }
        }
    }

    private static boolean blockPagesFromDC = false;

    public static void useBlockPagesFromDC(boolean blockFromDC)
    {
        synchronized (UrlReputationSdk.class)
        {
            blockPagesFromDC = blockFromDC;
            LogD(TAG, "useBlockPagesFromDC: " + blockPagesFromDC);
        }
    }

    // After a successful save, the binder's isDnsEnabled call is made under the lock and its
    // result is only logged.
    public static void setLocalizations(JSONObject localizations)
    {
        if (LocalizationBundle.saveLocalizations(localizations))
        {
            synchronized (UrlReputationSdk.class)
            {
                try
                {
                    LogI(TAG, "setLocalizations = " + mIRemoteService.isDnsEnabled());
                }
                catch (Throwable e)
                {
                    LogE(TAG, "setLocalizations: " + e);
                }
            }
        }
    }

    // Saves only when a page changed. The binder's isReady result is then logged with each page's
    // length, 0 for empty pages.
    public static void setBlockingPages(String block_html,
                                        String badssl_html,
                                        String download_html,
                                        String phishing_html,
                                        String te_block_html,
                                        String te_fail_html,
                                        String te_progress_html,
                                        String te_approved_html)
    {
        if (!LocalizationBundle.blockingPagesChanged(block_html,
                badssl_html,
                download_html,
                phishing_html,
                te_block_html,
                te_fail_html,
                te_progress_html,
                te_approved_html
        ))
        {
            LogV(TAG, "setBlockingPages: no change");
            return;
        }

        if (LocalizationBundle.saveBlockingPages(block_html,
                badssl_html,
                download_html,
                phishing_html,
                te_block_html,
                te_fail_html,
                te_progress_html,
                te_approved_html
        ))
        {
            synchronized (UrlReputationSdk.class)
            {
                try
                {
                    boolean setBlockingPagesFromAWS = mIRemoteService.isReady();

                    LogI(TAG, "setBlockingPages setBlockingPagesFromAWS = " + setBlockingPagesFromAWS
                            + " " + (TextUtils.isEmpty(block_html) ? 0 : block_html.length())
                            + " " + (TextUtils.isEmpty(badssl_html) ? 0 : badssl_html.length())
                            + " " + (TextUtils.isEmpty(download_html) ? 0 : download_html.length())
                            + " " + (TextUtils.isEmpty(phishing_html) ? 0 : phishing_html.length())
                            + " " + (TextUtils.isEmpty(te_block_html) ? 0 : te_block_html.length())
                            + " " + (TextUtils.isEmpty(te_fail_html) ? 0 : te_fail_html.length())
                            + " " + (TextUtils.isEmpty(te_progress_html) ? 0 : te_progress_html.length())
                            + " " + (TextUtils.isEmpty(te_approved_html) ? 0 : te_approved_html.length())
                    );
                }
                catch (Throwable e)
                {
                    LogE(TAG, "setBlockingPagesFromAWS: " + e);
                }
            }
        }
    }

    // Reads the activate_vpn app-op for this app. Only MODE_ALLOWED counts as granted, and any
    // error means false.
    public static boolean isVPNPermissionGranted(Context context)
    {
        int res;

        try
        {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            res = appOpsManager.checkOpNoThrow("android:activate_vpn", android.os.Process.myUid(), context.getPackageName());
        }
        catch (Throwable e)
        {
            LogE(TAG, "isVPNPermissionGranted: " + e);
            return false;
        }

        return res == AppOpsManager.MODE_ALLOWED;
    }

    // Runs under the class monitor held by setPolicy. It returns false for a policy that isSameAs
    // the current one with the flag true, so nothing is resent.
    private static boolean setPolicyInternal(Policy newPolicy)
    {
        if (null != policy && policy.isSameAs(newPolicy, true))
        {
            LogD(TAG, "setPolicy: same policy");
            return false;
        }

        policy = newPolicy;
        LogD(TAG, "setPolicy: <" + policy.toString() + ">");

        return true;
    }

    // Read under the class monitor; null until the first policy is accepted.
    public static Policy getPolicy()
    {
        synchronized (UrlReputationSdk.class)
        {
            if (policy != null)
            {
                return policy;
            }
        }

        return null;
    }

    // Device configuration is merged into the policy before the lock is taken. Under the lock, a
    // policy with an older lastUpdate is dropped, while an equal value passes on to the sameness
    // check. With policyLastUpdate at 200, a policy at 150 is ignored and one at 200 goes on.
    public static void setPolicy(Policy newPolicy, String policyAdditionalJSON)
    {
        Policy finalPolicy = newPolicy;

        ensureBinder(false);

        if (TextUtils.isEmpty(policyAdditionalJSON))
        {
            LogW(TAG, "setPolicy: policyAdditionalJSON empty");
        }
        else
        {
            finalPolicy = setDeviceConfiguration(policyAdditionalJSON, newPolicy);
        }

        synchronized (UrlReputationSdk.class)
        {
            if (finalPolicy.getLastUpdate() < policyLastUpdate)
            {
                LogW(TAG, "setPolicy: last update " + finalPolicy.getLastUpdate() + " < " + policyLastUpdate);
                return;
            }

            // The timestamp is recorded before the sameness check, so even an identical policy
            // moves it forward.
            policyLastUpdate = finalPolicy.getLastUpdate();

            if (!setPolicyInternal(finalPolicy))
            {
                return;
            }

            // setNativePolicy reads the field just set by setPolicyInternal. Proxy rules are then
            // pushed, and readiness is re-checked only from Not_Ready.
            setNativePolicy(policy);

            VpnServiceLauncher.setProxyRules(ContextHolder.getAppContext(), finalPolicy.getProxyRules());

            if (ServiceStatus.ServiceState.Not_Ready == getStatus().getState())
            {
                updateReadyStatus(false);
            }
        }

        dumpStatus("setPolicy");
    }

    // Replays the cached configuration to a freshly bound service in a fixed order: parked device
    // configuration merged into the policy, app hashes, policy, customer ID, common name,
    // suppression time, notification settings, last device configuration. Nothing is sent when
    // there is no policy.
    public static void reapplyConfiguration()
    {
        synchronized (UrlReputationSdk.class)
        {
            if (null == policy)
            {
                return;
            }

            // Device configuration parked while no binder was bound is merged now, and the parked
            // copy is cleared here in every case.
            if (!TextUtils.isEmpty(deviceConfigurationJson))
            {
                policy = setDeviceConfiguration(deviceConfigurationJson, policy);
                deviceConfigurationJson = null;
            }

            sendApplicationsSHA256ToService();

            setNativePolicy(policy);

            if (!TextUtils.isEmpty(customerID))
            {
                setNativeCustomerID();
            }

            if (!TextUtils.isEmpty(certificateCommonName))
            {
                setServiceCertificateCommonName();
            }

            try
            {
                mIRemoteService.setThreshold(suppressionTime);
            }
            catch (Throwable ignored)
            {
            }

            if (foregroundServiceNotificationID > 0 && !TextUtils.isEmpty(foregroundServiceNotificationChannelID))
            {
                try
                {
                    mIRemoteService.setHostPriority(foregroundServiceNotificationID, foregroundServiceNotificationChannelID);
                }
                catch (Throwable ignored)
                {
                }
            }

            if (null != lastDeviceConfiguration)
            {
                setDeviceConfiguration(lastDeviceConfiguration);
            }
        }

        // Runs after the lock is released: re-checks trust, then readiness without forcing.
        getRootCAAndUpdateInstalledStatus();

        updateReadyStatus(false);
    }

    // Ready needs a policy, a customer ID, a product key, and either the service process or a
    // bound binder; anything missing gives Not_Ready. Unless forced, an existing Filtering state
    // is kept.
    static void updateReadyStatus(boolean forced)
    {
        if (!forced)
        {
            if (ServiceStatus.ServiceState.Filtering == getStatus().getState())
            {
                return;
            }
        }
        if (null != getPolicy())
        {
            if (null != getCustomerID())
            {
                if (null != getProductKey())
                {
                    if (serviceProcess || null != mIRemoteService)
                    {
                        setStatus(new ServiceStatus(ServiceStatus.ServiceState.Ready));

                        return;
                    }

                    setStatus(new ServiceStatus(ServiceStatus.ServiceState.Not_Ready));

                    return;
                }
            }
        }

        setStatus(new ServiceStatus(ServiceStatus.ServiceState.Not_Ready));
    }

    // Package and SHA-256 pairs, guarded by their own monitor rather than the class monitor.
    private static final List<Pair<String, String>> applicationShas = new ArrayList<>();

    // Foreground notification settings; -1 and the empty channel mean not set, and startWithResult
    // and reapplyConfiguration send them only when both are set.
    private static int foregroundServiceNotificationID = -1;
    private static String foregroundServiceNotificationChannelID = "";

    /**
     * @fn void setupVPNForegroundNotification(int id, String channelID)
     * @brief set the notification id and channel used for the foreground VPN service
     * @return void
     */
    public static void setupVPNForegroundNotification(int id, String channelID)
    {
        // The channel must be non-empty and the ID positive, and an unchanged pair (channel
        // compared ignoring case) sends nothing.
        synchronized (UrlReputationSdk.class)
        {
            if (TextUtils.isEmpty(channelID))
            {
                LogE(TAG, "setupVPNForegroundNotification: invalid channel id <" + channelID + ">");
                return;
            }

            if (id <= 0)
            {
                LogE(TAG, "setupVPNForegroundNotification: invalid notification id <" + id + ">");
                return;
            }

            if (id == foregroundServiceNotificationID && channelID.equalsIgnoreCase(foregroundServiceNotificationChannelID))
            {
                return;
            }

            LogD(TAG, "setupVPNForegroundNotification: <" + id + "> <" + channelID + ">");

            foregroundServiceNotificationID = id;
            foregroundServiceNotificationChannelID = channelID;

            setupVPNForegroundNotificationRemote();
        }
    }

    /**
     * @fn String getProductKey()
     * @brief Retreieve saved product key
     * @return String Product Key
     */
    public static String getProductKey()
    {
        // Read under the class monitor; null until init or a device configuration supplies a key.
        synchronized (UrlReputationSdk.class)
        {
            return reputationKey;
        }
    }

    /**
     * @fn String getCustomerID()
     * @brief Retreieve saved customer ID
     * @return String Customer ID
     */
    public static String getCustomerID()
    {
        // Read under the class monitor; null until init or setCustomerID supplies an ID.
        synchronized (UrlReputationSdk.class)
        {
            return customerID;
        }
    }

    // Sends the configuration JSON through the binder's removeHost call, then applies the
    // reputation key and servers and the enterprise VPN package list. Custom block pages are
    // applied only when the configuration carries every one of them.
    private static void setDeviceConfiguration(PolicyParserUtils.DeviceConfiguration configuration)
    {
        DeviceConfigurationBundle bundle = DeviceConfigurationBundle.fromConfig(configuration);

        String json = bundle.save(false);

        try
        {
            mIRemoteService.removeHost(json);
        }
        catch (DeadObjectException e)
        {
            mIRemoteService = null;
            LogE(TAG, "setONPSettings: " + e);

        }
        catch (Throwable e)
        {
            LogE(TAG, "setONPSettings: " + e);
        }

        setReputationServer(
                configuration.ptcUrlfClientKey,
                configuration.ptcUrlfTokenAddr,
                configuration.ptcUrlfUrlReputationAddr,
                configuration.ptcUrlfFileReputationAddr
        );

        setEnterpriseVPNApps(configuration.autoSuspendPackages);

        if (configuration.hasAllCustomPages())
        {
            setBlockingPagesFromDC(configuration);
        }
    }

    // With a binder, parses the JSON and builds a new policy carrying its SSL, detection and
    // vendor settings; an empty HTTPS port list falls back to Policy.DEFAULT_PORTS. Without a
    // binder, the JSON is parked and the old policy is returned. A parse failure also returns the
    // old policy.
    private static Policy setDeviceConfiguration(String configurationJson, Policy oldPolicy)
    {
        synchronized (UrlReputationSdk.class)
        {
            if (null != mIRemoteService)
            {
                PolicyParserUtils.DeviceConfiguration config = PolicyParserUtils.parseDeviceConfiguration(configurationJson);

                if (null == config)
                {
                    return oldPolicy;
                }

                Policy.GeneralSettings oldSettings = oldPolicy.getGeneralSettings();
                Policy.GeneralSettings newGeneral = new Policy.GeneralSettings.UrlFilter(oldSettings)
                        .setSslBypassCategoryIds(config.sslBypassCategoryIds)
                        .setSslExclusiveInspectionCategoryIds(config.sslExclusiveInspectionCategoryIds)
                        .setSslBypassTargets(config.sslBypassTargets)
                        .setSslInspectionMinimalRisk(config.sslInspectionMinimalRisk)
                        .build();
                Policy newPolicy = new Policy.Builder(oldPolicy)
                        .setGeneralSettings(newGeneral)
                        .setDetectMode(config.detectMode)
                        .setHttpsPorts(config.httpsPorts.isEmpty() ? Policy.DEFAULT_PORTS : config.httpsPorts)
                        .setSaseVendors(config.saseAllowedVendors, config.saseAllowedVendorsOnly)
                        .build();

                // The new policy is returned even when the configuration is unchanged; only the
                // service update and the stored copy are skipped.
                if (null != lastDeviceConfiguration && lastDeviceConfiguration.matchesConfiguration(config))
                {
                    LogD(TAG, "setDeviceConfiguration not changed");
                    return newPolicy;
                }

                PolicyParserUtils.dumpDeviceConfiguration(configurationJson);

                lastDeviceConfiguration = config;

                setDeviceConfiguration(config);

                return newPolicy;
            }

            deviceConfigurationJson = configurationJson;
        }

        return oldPolicy;
    }

    private static DomainActionResolver actionResolver = null;

    public static void refreshLocalizedResources(Context context)
    {
        setLocalizedResources(context, true);
    }

    // Order of precedence: saved pages from LocalizationBundle first, then pages from device
    // configuration, then the assets named by the app's own string resources.
    private static void setLocalizedResources(final Context context, boolean forceRefresh)
    {
        synchronized (UrlReputationSdk.class)
        {
            LocalizationBundle.BlockingPages blockingPages = LocalizationBundle.loadBlockingPages();
            if (null != blockingPages)
            {
                ServiceAidlImpl.setBlockPagesFromBundle(blockingPages);
                return;
            }

            if (blockPagesFromDC)
            {
                return;
            }
            // Read before the assignment below: the Zero Phishing page is rebuilt on the first
            // load or when forced.
            final boolean compareStrings = null == zeroPhishingBlockAsset;

            zeroPhishingBlockAsset = context.getString(block_zero_phishing_asset_id);

            if (forceRefresh || compareStrings)
            {
                ZeroPhishingManager.updateBlockPage(context, zeroPhishingBlockAsset);
            }

            DnsResponder.setBlockPages(
                    context.getAssets(),
                    context.getString(block_page_html_asset_id),
                    context.getString(badssl_page_html_asset_id),
                    context.getString(block_download_html_asset_id)
            );

            DnsResponder.setDownloadPages(
                    context.getAssets(),
                    context.getString(te_block_asset_id),
                    context.getString(te_fail_asset_id),
                    context.getString(te_progress_asset_id),
                    context.getString(te_approved_asset_id)
            );
        }
    }

    public static String getZeroPhishingBlockAsset()
    {
        return zeroPhishingBlockAsset;
    }

    // Builds the list on first use and returns the cached array itself, not a copy.
    public static String[] getDeviceCertificates()
    {
        synchronized (deviceCertificatesLock)
        {
            if (null == deviceCertificatesCache)
            {
                deviceCertificatesCache = loadDeviceCertificates();
            }

            return deviceCertificatesCache;
        }
    }

    public static void resetDeviceCertificates()
    {
        synchronized (deviceCertificatesLock)
        {
            deviceCertificatesCache = null;
        }
    }

    // Last value applied successfully; enableSSLInspection sends only changes from it.
    private static boolean enableSSLInspectionValue = false;

    /**
     * @brief For internal use only
     */
    static void resetValues()
    {
        // Also clears the proxy rules held by VpnServiceLauncher.
        synchronized (UrlReputationSdk.class)
        {
            enableSSLInspectionValue = false;

            lastMetricsJSON = "";
            lastDeviceConfiguration = null;

            VpnServiceLauncher.clearProxyRules();
        }
    }

    // Sends only when the value differs from the last one applied. A failed binder call keeps the
    // old value, so the next call tries again. It uses isServiceProcess, not the serviceProcess
    // flag.
    private static void enableSSLInspection(boolean enable)
    {
        synchronized (UrlReputationSdk.class)
        {
            if (enableSSLInspectionValue != enable)
            {
                LogD(TAG, "enableSSLInspection: " + enable);

                if (isServiceProcess())
                {
                    DnsResponder.enableSSLInspection(enable);

                    enableSSLInspectionValue = enable;
                }
                else
                {
                    try
                    {
                        mIRemoteService.setDetectionEnabled(enable);

                        enableSSLInspectionValue = enable;
                    }
                    catch (DeadObjectException e)
                    {
                        mIRemoteService = null;
                        LogE(TAG, "enableSSLInspection: " + e);
                    }
                    catch (Throwable e)
                    {
                        LogE(TAG, "enableSSLInspection: " + e);
                    }
                }
            }
        }
    }

    private static String zeroPhishingBlockAsset = null;

    // Returns null when the asset cannot be opened or read.
    public static byte[] loadAssetAsByteArray(Context context, String fileName)
    {
        try (InputStream stream = context.getAssets().open(fileName))
        {
            byte[] data = new byte[stream.available()];
            stream.read(data);

            return data;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // Joins lines with '\n' and adds no trailing newline, so "a\r\nb\n" becomes "a\nb". Returns
    // null when the asset cannot be opened or read.
    public static String loadAssetTextAsString(Context context, String fileName)
    {
        BufferedReader reader = null;

        try
        {
            StringBuilder builder = new StringBuilder();
            InputStream stream = context.getAssets().open(fileName);
            reader = new BufferedReader(new InputStreamReader(stream));

            boolean first = true;
            String line;
            while ((line = reader.readLine()) != null)
            {
                if (first)
                {
                    first = false;
                }
                else
                {
                    builder.append('\n');
                }
                builder.append(line);
            }

            return builder.toString();
        }
        catch (IOException e)
        {
            Log.e(TAG, "Error opening asset " + fileName);
        }
        finally
        {
            if (null != reader)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    Log.e(TAG, "Error closing asset " + fileName);
                }
            }
        }

        return null;
    }

    // Fields are public and mutable; needInstallCA lowers valid after construction when the issuer
    // fails its check.
    public static class CaInstallStatus
    {
        public boolean selfSigned;
        public boolean installed;
        public boolean valid;
        public Date notBefore;
        public Date notAfter;

        CaInstallStatus(boolean selfSigned, boolean installed, boolean valid, Date notBefore, Date notAfter)
        {
            this.selfSigned = selfSigned;
            this.installed = installed;
            this.valid = valid;
            this.notBefore = notBefore;
            this.notAfter = notAfter;
        }
    }

    // Receives needInstallCA's result on the main thread; the status may be null.
    public interface NeedCaCallback
    {
        void onResult(CaInstallStatus status);
    }

    // Receives the certificate install intent on the main thread; the intent may be null.
    public interface CertInstallCallback
    {
        void onResult(Intent intent);
    }

    // Receives the install intent after a root CA reset; null when there is nothing to install.
    public interface ResetRootCACallback
    {
        void onResult(Intent intent);
    }

    // Receives the reputation or scan result text.
    public interface ReputationInfoListener
    {
        void onReputationInfo(String result);
    }

    public interface XdrInfoListener
    {
        void onXdrInfo(boolean result);
    }

    // Receives the outcome of getReputationStats with a count.
    public interface ReputationStatsListener
    {
        void onReputationStats(boolean result, int count);
    }

    public interface TEDownloadListener
    {
        void onTEDownload(DownloadInfo download);
    }

    public interface TEDownloadDoneListener
    {
        void onTEDownloadDone();
    }

    // Receives all downloads managed by the TE agent.
    public interface TEDownloadsListener
    {
        void onTEDownloads(List<DownloadInfo> downloads);
    }
}
