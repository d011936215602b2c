/*
 * Sends commands to the TrafficInterceptorManager service as intents. Each public command builds
 * an intent with newServiceIntent, sets an action from ServiceActions, adds any extras and passes
 * the intent to startServiceSafely. The commands cover connect, disconnect and restart, SafeDNS,
 * SASE vendors, proxy rules and WireGuard. Only connect, disconnect and restart return whether the
 * start succeeded; the others drop that result. Proxy rules are the only shared state: the last
 * string sent is kept, so an identical string is not sent again until clearProxyRules resets it.
 */
package app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.Policy;
import com.velrino.vpnsdk.dns.TrafficInterceptorManager;

import java.util.ArrayList;

public class VpnServiceLauncher {
    /**
     * Holds the last rules setProxyRules sent. Null means nothing has been sent since the class
     * loaded or since clearProxyRules was called.
     */
    private static String lastProxyRules = null;

    public static void setSafeDns(Context context, boolean on) {
        Intent intent = newServiceIntent(context);
        intent.setAction(ServiceActions.setSafeDnsAction(context));
        intent.putExtra("com.velrino.vpnsdk.dns.EXTRA_ON", on);
        startServiceSafely(context, intent);
    }

    public static boolean connect(Context context) {
        Intent intent = newServiceIntent(context);
        intent.setAction(ServiceActions.connectAction(context));
        return startServiceSafely(context, intent);
    }

    public static boolean disconnect(Context context) {
        Intent intent = newServiceIntent(context);
        intent.setAction(ServiceActions.disconnectAction(context));
        return startServiceSafely(context, intent);
    }

    public static boolean restart(Context context) {
        Intent intent = newServiceIntent(context);
        intent.setAction(ServiceActions.restartAction(context));
        return startServiceSafely(context, intent);
    }

    public static void getSafeDnsStatus(Context context) {
        Context ctx = context;
        Intent intent = newServiceIntent(ctx);
        intent.setAction(ServiceActions.getSafeDnsStatusAction(ctx));
        startServiceSafely(context, intent);
    }

    public static void startSase(Context context, Policy.ServerEntry vendor) {
        // The log line uses vendor.format(true), while the "vendor" extra carries
        // vendor.format(false).
        UrlReputationSdk.LogV(saseLogTag(), "AppSideService.SASEStart " + vendor.format(true));
        Intent intent = newServiceIntent(context);
        intent.setAction(ServiceActions.startSaseAction(context));
        intent.putExtra("vendor", vendor.format(false));
        startServiceSafely(context, intent);
    }

    public static void clearProxyRules() {
        lastProxyRules = null;
    }

    /**
     * Make an intent addressed to TrafficInterceptorManager.
     * Send it with {@link #startServiceSafely(Context, Intent)}.
     */
    public static Intent newServiceIntent(Context context) {
        return new Intent(context, TrafficInterceptorManager.class);
    }

    public static void stopSase(Context context, String vendor) {
        UrlReputationSdk.LogV(saseLogTag(), "AppSideService.SASEStop");
        Intent intent = newServiceIntent(context);
        intent.setAction(ServiceActions.stopSaseAction(context));
        intent.putExtra("SASE_VENDORID", vendor);
        startServiceSafely(context, intent);
    }


    public static void setupWireGuard(Context context, String configuration, ArrayList<String> steeringFQDN) {
        UrlReputationSdk.LogI(wgLogTag(), "AppSideService.setupWG");
        Intent intent = newServiceIntent(context);
        intent.setAction(ServiceActions.setupWgAction(context));
        intent.putExtra("configuration", configuration);
        intent.putStringArrayListExtra("steeringFQDN", steeringFQDN);
        startServiceSafely(context, intent);
    }

    public static void getSaseStatus(Context context, String vendorID) {
        UrlReputationSdk.LogV(saseLogTag(), "AppSideService.SASEGetStatus");
        Intent intent = newServiceIntent(context);
        // The request uses saseStatusResultAction, and the vendor id goes in the "SASE_VENDORID"
        // extra.
        intent.setAction(ServiceActions.saseStatusResultAction(context));
        intent.putExtra("SASE_VENDORID", vendorID);
        startServiceSafely(context, intent);
    }

    public static void setProxyRules(Context context, String proxyRules) {
        // The comparison ignores case, so "DIRECT" sent after "direct" is skipped. A non-null
        // string never equals a null lastProxyRules, so the first call after a reset always sends.
        if (proxyRules.equalsIgnoreCase(lastProxyRules)) {
            return;
        }
        // The cache is updated before the start attempt. If the service cannot be started, the
        // same rules are still skipped on the next call until clearProxyRules runs.
        lastProxyRules = proxyRules;

        UrlReputationSdk.LogV(saseLogTag(), "AppSideService.SASESetProxyRules");
        Intent intent = newServiceIntent(context);
        intent.setAction(ServiceActions.setupProxyRulesAction(context));
        intent.putExtra("proxy_rules", TextUtils.isEmpty(proxyRules) ? "" : proxyRules);
        startServiceSafely(context, intent);
    }

    public static void startWireGuard(Context context) {
        UrlReputationSdk.LogI(wgLogTag(), "AppSideService.startWG");
        Intent intent = newServiceIntent(context);
        intent.setAction(ServiceActions.startWgAction(context));
        startServiceSafely(context, intent);
    }

    public static void stopWireGuard(Context context) {
        UrlReputationSdk.LogI(wgLogTag(), "AppSideService.stopWG");
        Intent intent = newServiceIntent(context);
        intent.setAction(ServiceActions.stopWgAction(context));
        startServiceSafely(context, intent);
    }

    public static void getWireGuardStatus(Context context) {
        UrlReputationSdk.LogI(wgLogTag(), "AppSideService.getWGStatus");
        Intent intent = newServiceIntent(context);
        intent.setAction(ServiceActions.wgStatusAction(context));
        startServiceSafely(context, intent);
    }

    /**
     * Starts the service, returning false instead of throwing when it cannot be started.
     */
    public static boolean startServiceSafely(Context context, Intent service) {
        try {
            ComponentName name = startServiceCompat(context, service);
            // startService returns a null ComponentName when the service is not found, so the
            // result is false without any exception.
            return name != null;
        } catch (Throwable t) {
            // Any throwable, including one from the foreground fallback, is logged with the
            // intent's action and turned into false.
            UrlReputationSdk.LogE("AppSideService", "startService(" + service.getAction() + "): " + t);
            return false;
        }
    }

    private static ComponentName startServiceCompat(Context context, Intent service) {
        try {
            // Recent Android releases throw IllegalStateException here when the app may not start
            // a background service. The same intent is then sent with startForegroundService, and
            // the platform expects the started service to call startForeground promptly.
            return context.startService(service);
        } catch (IllegalStateException e) {
            return context.startForegroundService(service);
        }
    }

    private static String saseLogTag() {
        return "AppSideService_SASE";
    }

    private static String wgLogTag() {
        return "AppSideService_WIREGUARD";
    }
}
