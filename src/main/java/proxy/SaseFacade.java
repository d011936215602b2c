/*
 * Runs local proxy servers, one per vendor, and reports their status through broadcasts.
 * handleAction matches service intents: start requests are parsed and queued on a single-thread
 * executor, and handleStart checks for an existing session, then reachability and credentials,
 * then starts a LocalProxyServer on a random local port and records a VendorSession. The static
 * sessions list, guarded by the VendorSession class lock, is the state shared by starts, stops,
 * status queries and the proxy listener. The listener's callbacks count failing hosts per vendor
 * within a one-minute window and switch the reported status to ERROR at the eleventh.
 * broadcastStatus writes status, type, error and vendor extras, which handleSaseResult decodes for
 * the app callback on the main thread.
 */
package proxy;

import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.velrino.urlrsdk.IUrlReputationSdkEvents;
import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.manager.URLFInfo;
import com.velrino.urlrsdk.model.Policy;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.FileUtils;
import com.velrino.urlrsdk.utils.NetworkUtils2;
import com.velrino.vpnsdk.dns.TrafficInterceptorManager;
import com.velrino.vpnsdk.utils.NativeUtils;
import com.velrino.vpnsdk.utils.ThreadUtils;
import com.velrino.vpnsdk.utils.Utils;

import actions.ActionResult;
import app.service.ServiceActions;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Only static members: all state lives in the static fields below and is shared by every caller of
 * this class.
 */
@SuppressWarnings("ALL")
public class SaseFacade {
    /**
     * An existing sase vendor session
     */
    private static final List<VendorSession> sessions = new ArrayList<>();

    /**
     * Single thread executor for the SASE tasks
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ProxyThreadFactory());

    /***
     * connect timeout to sase service
     */
    private static final int connectTimeoutMs = (int) TimeUnit.SECONDS.toMillis(5);

    /**
     * Age limit for counted failing hosts, 60000 ms. Entries are dropped only when pruneOldErrors
     * runs, which happens just before a new host is recorded.
     */
    private static final long errorWindowMillis = TimeUnit.MINUTES.toMillis(1);

    /**
     * One listener instance is handed to every LocalProxyServer created in handleStart; its
     * callbacks carry only the vendor name, so dispatchStatus finds the session by a
     * case-insensitive name match.
     */
    private static final LocalProxyServer.ProxyListener eventListener = new LocalProxyServer.ProxyListener() {

        /**
         *
         * @param vendor the proxy vendor
         * @param message the error host, can be null if no error
         * @param error status the proxy will be reported
         */
        private void dispatchStatus(String vendor, String message, SaseError error) {
            // Holds the session lock for the whole update, so status queries and session removal
            // never see a half-updated error set. Only the first session whose name matches is
            // updated, and each branch returns while still inside the loop.
            synchronized (VendorSession.class) {
                for (VendorSession session : sessions) {
                    if (!session.vendorId.equalsIgnoreCase(vendor)) {
                        continue;
                    }
                    // The old kind is read only for the warning log below; session.error is
                    // overwritten before any early return, even when no host gets recorded.
                    SaseError previous = session.error;
                    session.error = error;
                    if (error == SaseError.NoError) {
                        // STARTED is broadcast only when hosts had been counted, so repeated ready
                        // callbacks on a healthy vendor send nothing. Example: three hosts
                        // recorded, then onReady empties the set and sends one STARTED; a second
                        // onReady finds the set empty and stays silent.
                        if (!session.errors.isEmpty()) {
                            session.errors.clear();
                            // clear error detected, just report status
                            broadcastStatus("sendStatusUpdate", vendor, SaseStatus.STARTED, session.error);
                        }
                        return;
                    }
                    // Without a host name nothing is counted: the error kind changes, but the
                    // count, and so getVendorStatus, does not.
                    if (TextUtils.isEmpty(message)) {
                        return;
                    }
                    // in case of failure only keep recent errors
                    pruneOldErrors(session.errors);
                    // Pruning first means the size checked below counts only recent hosts. A host
                    // string already in the set is not added again, since TimedHost equality
                    // ignores the timestamp, so it keeps its first timestamp and ages out one
                    // minute after its first report.
                    session.errors.add(new TimedHost(System.currentTimeMillis(), message));
                    UrlReputationSdk.LogW("SASEFacade", "Status <" + previous + "->" + error + "> vendor <" + session.vendorId + "> <" + session.errors.size() + " " + describeErrors(session.errors) + ">");
                    // This fires on the 11th distinct host within the window. The hosts stay
                    // counted, so a status query answers ERROR until they age out or the vendor is
                    // ready again, and the next ERROR needs the count to fall and reach 11 again.
                    if (session.errors.size() == 11) {
                        // if more than 10 errors in the last minute, we're in trouble, report it
                        broadcastStatus("sendStatusUpdate", vendor, SaseStatus.ERROR, session.error);
                    }

                    return;
                }
            }
            // Reached only when no session name matches the vendor; nothing is recorded then.
            UrlReputationSdk.LogW("SASEFacade", "unknown vendor " + vendor + " " + error);
        }

        /**
         * Reports connectivity issues for the vendor, unless there is no internet at all
         */
        @Override
        public void onMessage(String vendor, String message) {
            // Failures while the device has no active network are logged and dropped, so an
            // offline period does not push the vendor toward ERROR.
            if (!NetworkUtils2.hasActiveNetwork(ContextHolder.getAppContext())) {
                UrlReputationSdk.LogE("SASEFacade", "connectivityIssie: no internet?");
                return;
            }
            dispatchStatus(vendor, message, SaseError.ConnectivityIssues);
        }

        /**
         * Errors are ignored
         */
        @Override
        public void onError(Throwable error) {
            // no op
        }

        /**
         * Marks the vendor as working
         * @param vendor the proxy vendor
         */
        @Override
        public void onReady(String vendor) {
            // A null message takes dispatchStatus's ready path: the error kind resets to NoError
            // and the counted hosts are cleared.
            dispatchStatus(vendor, null, SaseError.NoError);
        }

        /**
         * Reports the vendor's service as unavailable
         */
        @Override
        public void onEvent(String vendor, String message) {
            // Unavailable-service reports go through the same per-host counting as connectivity
            // issues; only the stored error kind differs, and that kind is what an ERROR broadcast
            // carries.
            dispatchStatus(vendor, message, SaseError.ServiceUnavailable);
        }

    };

    /**
     *
     * @return true if self proxy is reachable
     */
    public static boolean validateReachability(Policy.ServerEntry policy) {
        // Three attempts: the pre-decrement runs the body with retry at 2, 1 and 0, so the logged
        // attempt numbers (3 - retry) are 1, 2 and 3. There is no pause between attempts, so a
        // host that never answers costs up to about three 5-second connect timeouts; refused
        // connections fail sooner.
        int retry = 3;
        while(--retry >= 0) {
            long start = System.currentTimeMillis();
            // A new socket for each attempt; the finally block closes every one of them.
            Socket testSocket = new Socket();
            int saveTag = -1;
            try {
                // The thread's traffic stats tag is swapped for a fixed one during the probe, so
                // the test connection is counted under that tag; the previous tag is saved for the
                // finally block.
                saveTag = TrafficStats.getAndSetThreadStatsTag(4321);
                // test the connection
                testSocket.connect(new InetSocketAddress(policy.host, policy.port), connectTimeoutMs);
                // connected, assume not blocked.
                UrlReputationSdk.LogV("SASEFacade", "validateReachability: #" + (3 - retry) + " " + policy.name
                        + " reached " + (System.currentTimeMillis() - start)
                        + "MS, have internet " + NetworkUtils2.hasActiveNetwork(ContextHolder.getAppContext()));
                // The first successful connect ends the probe; the finally block still closes the
                // socket and restores the tag before true is returned.
                return true;
            } catch (Throwable error) {
                // can't connect, try again
                UrlReputationSdk.LogE("SASEFacade", "validateReachability: #" + (3 - retry) + " " + policy.name
                        + " <" + error  + "> " + (System.currentTimeMillis() - start)
                        + "MS, have internet " + NetworkUtils2.hasActiveNetwork(ContextHolder.getAppContext()));
            } finally {
                FileUtils.closeQuietly(testSocket);
                TrafficStats.getAndSetThreadStatsTag(saveTag);
            }
        }
        // Every attempt threw, whether from a timeout or a refused connection; handleStart turns
        // this into a ServiceUnreachable error.
        return false;
    }


    /**
     * Stops the proxy of the given vendor and reports it as not started
     */
    public static void stopProxy(String vendor, String action) {
        // An empty or null vendor is ignored silently, with no broadcast.
        if (TextUtils.isEmpty(vendor)) {
            return;
        }
        // NOT_STARTED is broadcast even when no session existed, since removeSession's result is
        // not checked.
        removeSession(vendor, action);
        sendStatus(action, vendor, SaseStatus.NOT_STARTED);
    }

    /**
     * Starts the proxy client for given vendor after checking reachability and credentials
     * @param policy the proxy policy
     */
    public static void handleStart(Policy.ServerEntry policy) {
        // First check under the lock: a vendor that is already running is just re-reported as
        // STARTED, without repeating the network checks.
        synchronized (VendorSession.class) {
            VendorSession existing = findSession(policy.name);
            if (existing != null) {
                UrlReputationSdk.LogV("SASEFacade", "handleStart: already running " + policy.name);
                sendStatus("handleStart", policy.name, SaseStatus.STARTED);
                return;
            }
        }
        // Reachability and credentials are checked with the lock released, so the slow network
        // work does not hold up status queries, stops or listener callbacks.
        if (!validateReachability(policy)) {
            SaseError error = SaseError.ServiceUnreachable;
            UrlReputationSdk.LogE("SASEFacade", "handleStart: " + error + " " + policy.name);
            broadcastStatus("handleStart", policy.name, SaseStatus.ERROR, error);
            return;
        }
        SaseError error = validateCredentials(policy, policy.authData);
        if (SaseError.NoError != error) {
            UrlReputationSdk.LogE("SASEFacade", "handleStart: authenticationData invalid " + policy.name);
            broadcastStatus("handleStart", policy.name, SaseStatus.ERROR, error);
            return;
        }
        // The lock was released during validation, so a session for this vendor may exist by now;
        // checking again prevents a second server under the same name, and that case still ends in
        // a STARTED broadcast.
        synchronized (VendorSession.class) {
            VendorSession existing = findSession(policy.name);
            if (existing != null) {
                UrlReputationSdk.LogV("SASEFacade", "handleStart: already running " + policy.name);
            } else {
                // A null provider means an unsupported auth type or a failed constructor; both are
                // reported as ConfigurationError.
                LocalProxyServer.ProxyConnector socketProvider = createSocketProvider(policy);
                if (socketProvider == null) {
                    UrlReputationSdk.LogE("SASEFacade", "handleStart: failed to create socketImpl " + policy.name);
                    broadcastStatus("handleStart", policy.name, SaseStatus.ERROR, SaseError.ConfigurationError);
                    return;
                }
                // Starting, waiting and the port check all run while the session lock is held, so
                // a listener callback that arrives on another thread during startup waits and then
                // finds the recorded session; every other session operation waits for startup too.
                int port = NativeUtils.randomLocalPort();
                LocalProxyServer runner = new LocalProxyServer(policy.name, policy.host, policy.port, port, socketProvider, eventListener);
                runner.startServer();
                runner.awaitStarted("handleStart: start");
                // A server that did not come up, or that has no port assigned, is stopped before
                // the error is reported, so no started server is left without a session through
                // which it could later be stopped.
                if (!runner.isRunning() || !runner.isPortAssigned()) {
                    runner.stopServer();
                    UrlReputationSdk.LogE("SASEFacade", "handleStart: failed to to start SASE " + policy.name);
                    broadcastStatus("handleStart", policy.name, SaseStatus.ERROR, SaseError.ConfigurationError);
                    return;
                }

                // The session is added only after a successful start, so sessions holds only
                // servers that passed the running and port checks.
                VendorSession session = new VendorSession();
                session.port = port;
                session.proxy = runner;
                session.vendorId = policy.name;
                sessions.add(session);

                // Publishes the loopback address and the new port for this vendor, passing the
                // policy's enabled flag.
                URLFInfo.setProxyVendorAddress(policy.name, "127.0.0.1", port, policy.enabled);
            }
            // activeSessionCount takes the same lock again; Java monitors are reentrant, so this
            // does not block.
            UrlReputationSdk.LogI("SASEFacade", "handleStart: proxy started " + policy.name + ", total " + activeSessionCount());
            sendStatus("handleStart", policy.name, SaseStatus.STARTED);
        }
    }

    /**
     * Builds a maximum-priority thread named SASEThread for the given task; the thread is not
     * started here.
     */
    public static Thread createThread(Runnable r) {
        Thread t = new Thread(r);
        t.setPriority(Thread.MAX_PRIORITY);
        t.setName("SASEThread");
        return t;
    }

    /**
     * Runs the task, preparing a Looper for the current thread if needed
     */
    public static void runOnSaseThread(Runnable r) {
        // Threads without a Looper get one first, so Android code that needs a Looper on the
        // current thread can run inside the task; a failure to prepare is ignored and the task
        // still runs.
        try {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        } catch (Throwable ignored) {
            // no-op
        }
        // Any Throwable from the task is logged and swallowed, so it never propagates to the
        // calling thread.
        try {
            r.run();
        } catch (Throwable e) {
            UrlReputationSdk.LogE("SASEFacade", "runOnSASEThread: " + e);
        }
    }

    /**
     * Pushes the status to the app
     */
    public static void notifyStatusChange(IUrlReputationSdkEvents sdk, String vendor, Policy.ServerType type, SaseStatus status, SaseError detail) {
        // Forwards the values unchanged to the app callback, on whatever thread calls this.
        sdk.SASEStatusChange(vendor, type, status, detail);
    }

    /**
     * @param policyJson the vendor policy as JSON
     * @return the status value, or the negated error value if the vendor is in error
     */
    public static int getInternalStatus(String policyJson) {
        // The sign of the result tells the cases apart: status values are 1 to 4 and error values
        // 1 to 8. A vendor in ERROR for ConnectivityIssues returns -7, a healthy running vendor 3,
        // an unknown vendor 1, and unparsable JSON -3.
        try {
            JSONObject json = new JSONObject(policyJson);
            Policy.ServerEntry policy = Policy.parse(json);
            Pair<SaseStatus, SaseError> status = getVendorStatus(policy.name);
            if (status.first == SaseStatus.ERROR) {
                UrlReputationSdk.LogW("SASEFacade", "SASEGetInternalStatus: " + policy.name + " " + status.second);
                return -status.second.value();
            }
            UrlReputationSdk.LogV("SASEFacade", "SASEGetInternalStatus: " + policy.name + " " + status.first);
            return status.first.value();
        } catch (Throwable t) {
            UrlReputationSdk.LogE("SASEFacade", "invalid vendor " + t);
            return -SaseError.ConfigurationError.value();
        }
    }

    /**
     * @param vendorId the self proxy vendor
     * @return the local port where the proxy is listening or -1 if not started
     */
    public static int getLocalPort(String vendorId) {
        // Takes the session lock because findSession does no locking of its own; -1 covers a
        // vendor that was never started or has been stopped.
        synchronized (VendorSession.class) {
            VendorSession session = findSession(vendorId);
            return session == null ? -1 : session.port;
        }
    }

    /**
     *
     * @param policy
     * @return the socket provider for the vendor's authentication type, or null
     */
    private static LocalProxyServer.ProxyConnector createSocketProvider(Policy.ServerEntry policy) {
        // Maps the auth type to a connector; the TLS connector gets two null extra arguments.
        // Unsupported types and any constructor exception both end in null, which handleStart
        // reports as ConfigurationError.
        try {
            switch (policy.authType) {
                case mTlsSCEP:
                    return new ProxyTlsAuth(policy.name, policy.authData, null, null);
                case mHTTPBasic:
                    return new ProxyHttpAuth(policy.name, policy.authData, policy.options);
                case mHTTPJwt:
                    return new ProxyHttpJwt(policy.name, policy.authData, policy.options);
                default:
                    UrlReputationSdk.LogE("SASEFacade", "createSocketProvider: " + policy.name + " type " + policy.authType);
            }
        } catch (Throwable e) {
            UrlReputationSdk.LogE("SASEFacade", "createSocketProvider: " + policy.name + " " + e);
        }
        return null;
    }

    /**
     * Returns whether a session was found and removed; stopProxy ignores the result.
     */
    private static boolean removeSession(String vendor, String reason) {
        boolean handled = false;
        // The vendor's published address is reset to port -1 and disabled before the lock is taken
        // and the server stopped, and this happens even when no session exists.
        if (vendor != null) {
            // first disable
            URLFInfo.setProxyVendorAddress(vendor, "127.0.0.1", -1, false);
        }
        synchronized (VendorSession.class) {
            // Case-insensitive match; only the first matching session is stopped and removed.
            for (VendorSession next : sessions) {
                if (!next.vendorId.equalsIgnoreCase(vendor)) {
                    continue;
                }
                if (next.proxy != null) {
                    next.proxy.stopServer();
                }
                // Removing from the list inside a for-each loop works only because the loop breaks
                // at once; one more iteration would throw ConcurrentModificationException.
                sessions.remove(next);
                handled = true;
                break;
            }
        }
        // The remaining count is read after the lock was released, so it may already include
        // changes made by other threads.
        UrlReputationSdk.LogI("SASEFacade", reason + ": proxy stopped " + vendor + ", left " + activeSessionCount());
        return handled;
    }

    /**
     * Reads the size under the lock; it can be called inside or outside the session lock, since
     * that lock is reentrant.
     */
    private static int activeSessionCount() {
        synchronized (VendorSession.class) {
            return sessions.size();
        }
    }

    /**
     * Callers must hold the VendorSession class lock, and every caller here does. Matching ignores
     * case, and a null id matches nothing, because equalsIgnoreCase returns false for null.
     */
    private static VendorSession findSession(String vendorId) {
        for (VendorSession next : sessions) {
            if (next.vendorId.equalsIgnoreCase(vendorId)) {
                return next;
            }
        }
        return null;
    }

    /**
     * A session reports ERROR only when its last error kind is not NoError and at least 11 hosts
     * are counted, the same threshold that triggers the ERROR broadcast. The count is not pruned
     * here, so hosts older than a minute still count until the next recorded error prunes them or
     * onReady clears them. No matching session gives NOT_STARTED.
     */
    private static Pair<SaseStatus, SaseError> getVendorStatus(String vendor) {
        synchronized (VendorSession.class) {
            for (VendorSession next : sessions) {
                if (next.vendorId.equalsIgnoreCase(vendor)) {
                    return (next.error != SaseError.NoError && next.errors.size() > 10)
                            ? new Pair<>(SaseStatus.ERROR, next.error)
                            : new Pair<>(SaseStatus.STARTED, SaseError.NoError);
                }
            }
        }
        return new Pair<>(SaseStatus.NOT_STARTED, SaseError.NoError);
    }

    /**
     *
     * @param manager
     * @param intent
     * @param action the action
     * @return HANDLED if the action is a SASE message and it was processed
     */
    public static ActionResult handleAction(TrafficInterceptorManager manager, Intent intent, String action) {
        // Each branch compares the incoming action with an action string built for the service's
        // context; only these four actions are consumed, and any other returns NOT_HANDLED.
        Context context = manager.getApplicationContext();
        if (ServiceActions.setupProxyRulesAction(context).equals(action)) {
            UrlReputationSdk.LogV("SASEFacade", "handleAction: " + action + " <" + Utils.bundle2String(intent.getExtras()) + ">");
            String rules = intent.getStringExtra("proxy_rules");
            // A missing or empty rules extra is stored as an empty string, not null.
            URLFInfo.setProxyRules(TextUtils.isEmpty(rules) ? "" : rules);
            return ActionResult.HANDLED;
        }
        if (ServiceActions.startSaseAction(context).equals(action)) {
            UrlReputationSdk.LogV("SASEFacade", "handleAction: " + action + " <" + Utils.bundle2String(intent.getExtras()) + ">");
            // Start requests are queued only while the manager reports started; otherwise the
            // request is answered at once with NOT_STARTED.
            if (manager.isStarted()) {
                handleStartRequest(intent);
            } else {
                // The vendor name is taken from the policy JSON only for the reply; if parsing
                // fails the vendor is null and the broadcast carries no vendor extra.
                String vendor = intent.getStringExtra("vendor");
                try {
                    vendor = Policy.parse(new JSONObject(vendor)).name;
                } catch (Throwable t) {
                    vendor = null;
                }
                UrlReputationSdk.LogW("SASEFacade", "handleAction: can't start, ONP not running <" + vendor + ">");
                sendStatus(action, vendor, SaseStatus.NOT_STARTED);
            }
            return ActionResult.HANDLED;
        }
        if (ServiceActions.saseStatusResultAction(context).equals(action)) {
            UrlReputationSdk.LogV("SASEFacade", "handleAction: " + action + " <" + Utils.bundle2String(intent.getExtras()) + ">");
            // Status requests read the sessions only while the manager reports started; otherwise
            // NOT_STARTED is sent for the requested vendor.
            if (manager.isStarted()) {
                handleGetStatus(intent);
            } else {
                String vendor = intent.getStringExtra("SASE_VENDORID");
                sendStatus(action, vendor, SaseStatus.NOT_STARTED);
            }
            return ActionResult.HANDLED;
        }
        if (ServiceActions.stopSaseAction(context).equals(action)) {
            UrlReputationSdk.LogV("SASEFacade", "handleAction: " + action + " <" + Utils.bundle2String(intent.getExtras()) + ">");
            String vendor = intent.getStringExtra("SASE_VENDORID");
            // Stop requests go onto the same single-thread executor as starts, without checking
            // whether the manager is started, so a stop queued after a start runs after it.
            execute(new ProxyLogTask(vendor, action));
            return ActionResult.HANDLED;
        }

        return ActionResult.NOT_HANDLED;
    }

    /**
     * A missing vendor extra gives null, which matches no session, so the reply is NOT_STARTED
     * with no vendor extra.
     */
    private static void handleGetStatus(Intent intent) {
        String vendor = intent.getStringExtra("SASE_VENDORID");
        Pair<SaseStatus, SaseError> status = getVendorStatus(vendor);
        broadcastStatus("handleGetStatus", vendor, status.first, status.second);
    }

    /**
     * Handles SASE status results and passes them to the callback on the main thread
     * @param context
     * @param start if false the vendor is reported as not started with no error
     * @param intent
     * @param sasesink the callback
     * @return true if the intent is a SASE status result, false if not handled
     */
    public static boolean handleSaseResult(Context context, boolean start, Intent intent, IUrlReputationSdkEvents sasesink) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        if (ServiceActions.saseStatusResultAction(context).equals(action)) {
            UrlReputationSdk.LogI("SASEFacade", "handleSASEResult: " + action + " <" + Utils.bundle2String(intent.getExtras()) + ">");
            try {
                // When start is false, status and error are forced to NOT_STARTED and NoError, but
                // type and vendor are still read from the intent. Missing extras default to
                // NOT_STARTED (1), NoError (0) and HTTPProxy.
                SaseStatus saseStatus = start ? (SaseStatus.fromInt(intent.getIntExtra("SASE_STATUS", SaseStatus.NOT_STARTED.value()))) : SaseStatus.NOT_STARTED;
                SaseError saseError = start ? SaseError.fromInt(intent.getIntExtra("SASE_ERROR", SaseError.NoError.value())) : SaseError.NoError;
                Policy.ServerType saseType = Policy.ServerType.fromInt(intent.getIntExtra("SASE_TYPE", Policy.ServerType.HTTPProxy.value()));
                String saseVendor = intent.getStringExtra("SASE_VENDORID");
                // The callback runs on the main thread through ProxyEventTask.
                ThreadUtils.runOnMainThread(new ProxyEventTask(sasesink, saseVendor, saseType, saseStatus, saseError));
            } catch (Throwable t) {
                // An extra holding an unknown number makes fromInt throw; that is logged, no
                // callback is made, and the intent still counts as handled.
                UrlReputationSdk.LogE("SASEFacade", "handleSASEResult: " + t);
            }
            return true;
        }
        return false;
    }

    /**
     * An empty vendor extra and unparsable JSON are both answered with a ConfigurationError
     * broadcast that carries no vendor id, since no name is known yet.
     */
    private static void handleStartRequest(Intent intent) {
        String vendorJson = intent.getStringExtra("vendor");
        if (TextUtils.isEmpty(vendorJson)) {
            UrlReputationSdk.LogE("SASEFacade", "handleStart: empty vendor");
            broadcastStatus("handleStart", null, SaseStatus.ERROR, SaseError.ConfigurationError);
            return;
        }

        Policy.ServerEntry policy;
        try {
            JSONObject json = new JSONObject(vendorJson);
            policy = Policy.parse(json);

        } catch (Throwable t) {
            UrlReputationSdk.LogE("SASEFacade", "handleStart: invalid vendor " + t);
            broadcastStatus("handleStart", null, SaseStatus.ERROR, SaseError.ConfigurationError);
            return;
        }
        // Parsed requests run later on the single-thread executor, so start requests are processed
        // one at a time, in the order they arrive.
        execute(new ProxyValidateTask(policy));
    }

    /**
     * Iterator.remove deletes entries during the walk without a ConcurrentModificationException.
     */
    private static void pruneOldErrors(Set<TimedHost> errors) {
        Iterator<TimedHost> errs = errors.iterator();
        long now = System.currentTimeMillis();
        while(errs.hasNext()) {
            TimedHost h = errs.next();
            // remove old errors, we only count new ones
            if (now - h.timestamp > errorWindowMillis) {
                errs.remove();
            }
        }
    }

    /**
     * All queued work shares the one executor thread, each task wrapped in ProxyRunTask.
     */
    private static void execute(Runnable r) {
        executor.execute(new ProxyRunTask(r));
    }

    /**
     * Reports that carry only a status always send NoError as the error.
     */
    private static void sendStatus(String who, String vendor, SaseStatus status) {
        broadcastStatus(who, vendor, status, SaseError.NoError);
    }

    private static void broadcastStatus(String who, String vendor, SaseStatus status, SaseError error) {
        // The type extra is always HTTPProxy, whatever the vendor's policy says.
        Policy.ServerType type = Policy.ServerType.HTTPProxy;
        UrlReputationSdk.LogI("SASEFacade", "sendStatus: " + who + " SASE_VENDORID <" + vendor + "> SASE_TYPE <"
                + type.value() + "> SASE_STATUS <" + status.value() + "> SASE_ERROR <" + error.value() + ">");
        Context context = ContextHolder.getAppContext();
        Intent intent = new Intent(ServiceActions.saseStatusResultAction(context));
        intent.putExtra("SASE_STATUS" , status.value());
        intent.putExtra("SASE_TYPE", type.value());
        intent.putExtra("SASE_ERROR", error.value());
        // The vendor extra is left out when null or empty, so receivers reading SASE_VENDORID get
        // null.
        if (!TextUtils.isEmpty(vendor)) {
            intent.putExtra("SASE_VENDORID", vendor);
        }
        // handleSaseResult reads these same extra keys back.
        ContextHolder.sendBroadcastSecure(context, intent);
    }

    /**
     * Builds one host-and-age item per entry, joined by commas, for example hostA 1200MS, hostB
     * 300MS; the order follows HashSet iteration and is not fixed.
     */
    private static String describeErrors(Set<TimedHost> errors) {
        long now = System.currentTimeMillis();
        StringBuilder result = new StringBuilder();
        for (TimedHost error : errors) {
            // A separator goes before every item except the first, which is detected by the
            // builder still being empty.
            if (!result.toString().isEmpty()) {
                result.append(", ");
            }
            result.append(error.host).append(' ').append(now - error.timestamp).append("MS");

        }
        return result.toString().trim();
    }

    /**
     * @param policy
     * @param credentials
     * @return NoError if credentials are valid
     */
    public static SaseError validateCredentials(Policy.ServerEntry policy, String credentials) {
        // All validations lock the monitor of the interned string literal, so at most one
        // validation runs at a time.
        synchronized ("vendor") {
            try {
                switch (policy.authType) {
                    case mHTTPBasic:
                        // Basic and JWT policies both go through the HTTP credential check; TLS
                        // policies have their certificates checked instead.
                        return ProxyHttpAuth.validateCredentials(policy, credentials);
                    case mHTTPJwt:
                        return ProxyHttpAuth.validateCredentials(policy, credentials);
                    case mTlsSCEP:
                        return ProxyTlsAuth.validateCertificates(policy, credentials);
                    default:
                        UrlReputationSdk.LogE("SASEFacade", "validateCredentials: " + policy.name + " type " + policy.authType);
                }
            } catch (Throwable e) {
                UrlReputationSdk.LogE("SASEFacade", "validateCredentials: " + policy.name + " " + e);
            }
            // Unsupported auth types and any exception thrown by a check fall through to
            // ConfigurationError.
            return SaseError.ConfigurationError;
        }
    }

    /**
     * Each vendor will be assigned a port, and it will be returned to developer upon successful start
     * also each vendor will have a name for error reporting
     */
    static final class VendorSession {
        // the local proxy server
        public LocalProxyServer proxy = null;
        // the assigned port
        public int port = -1;
        // the vendor
        public String vendorId = null;
        // the status
        public SaseError error = SaseError.NoError;
        // the errors
        public final Set<TimedHost> errors = new HashSet<>();
    }

    /**
     * A failing host with the time it was first recorded; equality and hash use only the host, so
     * a set of these holds one entry per host string, whatever its timestamp.
     */
    static final class TimedHost {
        // time in ms of creation
        public long timestamp;
        // the host which generated error
        public String host;

        /**
         * @param timestamp the time when msg was generated
         * @param host the host name
         */
        public TimedHost(long timestamp, String host) {
            this.timestamp = timestamp;
            this.host = host;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TimedHost that = (TimedHost) o;
            // Host comparison ignores case; the timestamp plays no part.
            return host.equalsIgnoreCase(that.host);
        }

        @Override
        public int hashCode() {
            return Objects.hash(host);
        }

        @Override
        public String toString() {
            return "Error {" +
                    "timestamp=" + timestamp +
                    ", host='" + host + '\'' +
                    '}';
        }
    }
    /**
     * The status returned to client
     */
    public enum SaseStatus {
        /**
         * Values 1 to 4 travel in the SASE_STATUS extra and as getInternalStatus's positive
         * results; this class never broadcasts CONNECTING.
         */
        NOT_STARTED(0x1, "NOT_STARTED"),
        CONNECTING(0x2, "CONNECTING"),
        STARTED(0x3, "STARTED"),
        ERROR(0x4, "ERROR");
        private final int value;

        private final String description;

        private SaseStatus(int value, String description) {
            this.value = value;
            this.description = description;
        }

        /**
         * Reverse lookup by numeric value; an unknown value throws RuntimeException rather than
         * returning null, and handleSaseResult catches it.
         */
        public static SaseStatus fromInt(int saseStatus) {
            for (SaseStatus status : SaseStatus.values()) {
                if (status.value == saseStatus) {
                    return status;
                }
            }
            throw new RuntimeException("SASEStatus invalid value " + saseStatus);
        }

        /**
         * Lookup by description, ignoring case; throws when nothing matches.
         */
        public static SaseStatus fromString(String saseStatus) {
            for (SaseStatus status : SaseStatus.values()) {
                if (status.description.equalsIgnoreCase(saseStatus)) {
                    return status;
                }
            }
            throw new RuntimeException("SASEStatus invalid value " + saseStatus);
        }

        public String description() {
            return description;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Error kinds with values 0 to 8; 0 is NoError, so negating any other kind in
     * getInternalStatus gives a value below zero.
     */
    public enum SaseError {
        NoError(0, "NoError"),
        CertificateNotFound(1, "certificateNotFound"),
        BadCredentials(2, "badCredentials"),
        ConfigurationError(3, "configurationError"),
        LoginFailed(4, "loginFailed"),
        LoginCanceled(5, "loginCanceled"),
        ServiceUnreachable(6, "serviceUnreachable"),
        ConnectivityIssues(7, "connectivityIssues"),
        ServiceUnavailable(8, "serviceUnavailable");
        private final int value;

        private final String description;

        private SaseError(int value, String description) {
            this.value = value;
            this.description = description;
        }

        /**
         * Reverse lookup by value; an unknown value throws RuntimeException.
         */
        public static SaseFacade.SaseError fromInt(int saseStatus) {
            for (SaseFacade.SaseError status : SaseError.values()) {
                if (status.value == saseStatus) {
                    return status;
                }
            }
            throw new RuntimeException("SASEError invalid value " + saseStatus);
        }

        /**
         * Case-insensitive lookup by description; throws when nothing matches.
         */
        public static SaseFacade.SaseError fromString(String saseError) {
            for (SaseError status : SaseError.values()) {
                if (status.description.equalsIgnoreCase(saseError)) {
                    return status;
                }
            }
            throw new RuntimeException("SASEError invalid value " + saseError);
        }

        public String description() {
            return description;
        }

        public int value() {
            return value;
        }
    }
}
