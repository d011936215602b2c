/*
 * Keeps the process-wide application Context and builds, from its package name, the action strings
 * the SDK broadcasts and listens for. setAppContext must run before any action getter,
 * getFilesDirPath or sendBroadcastToApp, because each of them reads the stored context and throws
 * NullPointerException while it is null. Broadcasts go through sendBroadcastSecure, which pins
 * them to the app's own package and requires the package-scoped IPC permission. Receivers are
 * registered through registerReceiverCompat, which passes an export flag on Android 13 and later.
 */
package com.velrino.urlrsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.velrino.urlrsdk.UrlReputationSdk;

public class ContextHolder {
    /**
     * Holds the application context, never the caller's own context (see setAppContext). Both the
     * getter and the setter guard it with the class lock.
     */
    private static Context appContext;

    /**
     * Each action is the package name plus a fixed suffix, so two apps that embed the SDK get
     * distinct actions. For package com.example.app this returns
     * com.example.app.UrlReputationSdk.ACTION_STARTED_CHANGED.
     */
    public static String getStartedChangedAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_STARTED_CHANGED";
    }

    public static String getStartAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_START";
    }

    public static String getBlockEventIdAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_BLOCK_EVENT_ID";
    }

    public static String getBlockEventDomainAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_BLOCK_EVENT_DOMAIN";
    }

    public static String getBlockEventAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_BLOCK_EVENT";
    }

    public static String getLoopbackEventAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_LOOPBACK_EVENT";
    }

    public static String getNemoResultAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_NEMO_RESULT";
    }

    public static String getTrustFailedAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_TRUST_FAILED";
    }

    public static String getCaptivePortalAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_CAPTIVE_PORTAL";
    }

    public static String getSafeDnsFailureAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_SAFE_DNS_FAILURE";
    }

    public static String getSafeDnsStatusResultAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_SAFE_DNS_STATUS_RESULT";
    }

    public static String getTeDownloadStartAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_TE_DOWNLOAD_START";
    }

    public static String getTeDownloadFileReadyAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_TE_DOWNLOAD_FILE_READY";
    }

    public static String getTeDownloadStopAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_TE_DOWNLOAD_STOP";
    }

    public static String getEnterpriseVpnDisconnectedAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_ENTERPRISE_VPN_DISCONNECTED";
    }

    public static String getNativeLoadFailedAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_NATIVE_LOAD_FAILED";
    }

    public static String getDisconnectedAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_DISCONNECTED";
    }

    public static String getRevokedAction() {
        return getAppContext().getPackageName() + ".UrlReputationSdk.ACTION_REVOKED";
    }

    /**
     * Used as the permission name in sendBroadcastSecure. It takes an explicit context, so unlike
     * the getters above it does not depend on setAppContext having run.
     */
    public static String getIpcAction(Context context) {
        return context.getPackageName() + ".urlf.IPC";
    }

    public static Context getAppContext() {
        synchronized (ContextHolder.class) {
            return appContext;
        }
    }

    public static String getFilesDirPath() {
        return getAppContext().getFilesDir().getAbsolutePath();
    }

    /**
     * On Android 13+ we must specify the "exported" flag.
     * Use RECEIVER_NOT_EXPORTED for internal receivers.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, boolean exportedForFutureCompat) {
    // Android 13 (API 33) adds the flags overload. Below it, the four-argument overload is used,
    // and its null scheduler means onReceive runs on the main thread. Either way the result is any
    // sticky intent matching the filter, or null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        int flags = exportedForFutureCompat
                ? Context.RECEIVER_EXPORTED
                : Context.RECEIVER_NOT_EXPORTED;
        return context.registerReceiver(receiver, filter, permission, null, flags);
    } else {
        return context.registerReceiver(receiver, filter, permission, null);
    }
}

    /**
     * Overload with no sender permission, so the filter alone decides which broadcasts reach the
     * receiver.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, boolean exportedForFutureCompat) {
        return registerReceiverCompat(context, receiver, filter, null, exportedForFutureCompat);
    }

    public static void sendBroadcastSecure(Context context, Intent i) {
        try {
            // setPackage limits delivery to receivers in this app's package, and the permission
            // argument below also requires those receivers to hold the IPC permission.
            i.setPackage(context.getPackageName());

            context.sendBroadcast(i, getIpcAction(context));
        } catch (Throwable t) {
            // Failures are only logged; the caller gets no sign that the broadcast did not go out.
            UrlReputationSdk.LogE("ContextHolder", "sendBroadcast: " + t.toString());
        }
    }

    public static void sendBroadcastToApp(Intent i) {
        sendBroadcastSecure(getAppContext(), i);
    }

    public static void setAppContext(Context context) {
        synchronized (ContextHolder.class) {
            // Stores getApplicationContext() so that passing in an Activity does not keep that
            // Activity alive in this static field.
            appContext = context.getApplicationContext();
        }
    }
}
