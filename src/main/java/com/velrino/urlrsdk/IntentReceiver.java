/*
 * Turns the SDK's broadcasts into status changes and client callbacks. onReceive compares the
 * action with names from ContextHolder in a fixed order. Most events are forwarded to the main
 * thread, rebind requests go to a background thread, and unmatched actions are offered to WgFacade
 * and then SaseFacade before being logged as unhandled. Most static notify helpers catch every
 * Throwable, so a failing client callback is dropped silently. After a VPN revoke, a 3-second poll
 * on OtherVPNHandler decides whether another VPN took over or inspection simply stopped.
 */
package com.velrino.urlrsdk;

import static com.velrino.urlrsdk.UrlReputationSdk.*;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import com.velrino.urlrsdk.model.DownloadInfo;
import com.velrino.urlrsdk.model.ServiceStatus;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.NetworkUtils;
import com.velrino.urlrsdk.utils.NetworkUtils2;
import com.velrino.urlrsdk.utils.OtherVpnDisconnectWatcher;
import com.velrino.vpnsdk.utils.ThreadUtils;
import com.velrino.vpnsdk.utils.Utils;

import proxy.SaseFacade;
import app.service.ServiceActions;
import app.vpn.work.WgFacade;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

class IntentReceiver extends BroadcastReceiver {
    private static final String TAG = "UrlReputationSdk";

    /**
     * A true flag sets the Filtering state directly; false recomputes readiness through
     * updateReadyStatus(true).
     */
    static public void setFilteringOrUpdate(boolean updateStatus) {
        try {
            if (updateStatus)
                setStatus(new ServiceStatus(ServiceStatus.ServiceState.Filtering));
            else
                updateReadyStatus(true);
        } catch (Throwable ignored) {
        }
    }

    @SuppressWarnings("SameParameterValue")
    static public void notifySafeDnsStatus(boolean enabled, boolean enabledInPolicy) {
        try {
            getClientHandler().onSafeDNSStatus(enabled, enabledInPolicy);
        } catch (Throwable ignored) {
        }
    }

    static public void notifyInspectionStopped() {
        try {
            getClientHandler().inspectionStopped();
        } catch (Throwable ignored) {
        }
    }

    /**
     * A null DownloadInfo, which TEDownloadTask delivers when its lookup fails, is dropped without
     * any client callback.
     */
    static public void notifyDownloadFileReady(DownloadInfo downloadInfo) {
        if (downloadInfo != null)
            getClientHandler().TEDownloadFileReady(downloadInfo);
    }

    /**
     * Decides what a VPN revoke meant. It returns early with Filtering if the service reports it
     * is started again, and keeps polling every 3 seconds while no VPN is up and the window has
     * not passed. For example, a revoke at time t0 is checked at t0, t0+3 s, t0+6 s and so on,
     * until a VPN appears or OtherVpnDisconnectWatcher.INITIAL_CHECK_DELAY_MS is exceeded.
     */
    static public void checkRevoke4OtherVpn(IntentReceiver intentReceiver, long startTime) {
        try {
            // An error from isStarted is ignored and treated as not started.
            if (mIRemoteService.isStarted()) {
                LogD(TAG, "startCheckingRevoke4OtherVPN: ONP connected??");
                setStatus(new ServiceStatus(ServiceStatus.ServiceState.Filtering));
                return;
            }
        } catch (Throwable ignored) {
        }

        long elapsedMs = System.currentTimeMillis() - startTime;
        // Once the window has passed, control falls through to handleNoVpn below and reports a
        // plain inspection stop.
        if (elapsedMs > OtherVpnDisconnectWatcher.INITIAL_CHECK_DELAY_MS)
            LogD(TAG, "startCheckingRevoke4OtherVPN: no other VPN connection detected after " + elapsedMs + "MS");
        else {
            // No VPN yet: recheck later with the original startTime, so elapsedMs keeps growing
            // across retries.
            if (!NetworkUtils2.isVpnConnected(ContextHolder.getAppContext())) {
                intentReceiver.scheduleRevokeCheck(startTime);
                return;
            }
            // A VPN came up within the window, so the revoke is attributed to another VPN.
            intentReceiver.handleRevoke();
            return;
        }
        intentReceiver.handleNoVpn();
    }

    /**
     * Looks up the download by id through getTEDownload and reports it as started;
     * fetchTEDownloadAlt and fetchTEDownloadStop do the same for file-ready and stop.
     */
    static public void fetchTEDownload(String downloadId) {
        try {
            getTEDownload(downloadId, downloadInfo -> notifyDownloadStart(downloadInfo));
        } catch (Throwable ignored) {
        }
    }

    static public void notifyLoopbackDetected() {
        try {
            getClientHandler().loopbackDetected();
        } catch (Throwable ignored) {
        }
    }

    static public void notifySecurityEvent(String info, long count) {
        try {
            getClientHandler().securityEvent(info, count);
        } catch (Throwable ignored) {
        }
    }

    static public void notifyNativeLoadFailed() {
        try {
            getClientHandler().nativeLoadFailed();
        } catch (Throwable ignored) {
        }
    }

    static public void notifyDownloadStop(DownloadInfo downloadInfo) {
        if (downloadInfo != null)
            //noinspection DataFlowIssue
            getClientHandler().TEDownloadStop(downloadInfo);
    }

    /**
     * @param event type of safe dns failure
     */
    static public void notifySafeDnsFailure(IUrlReputationSdkEvents.SafeDnsFailure event) {
        try {
            getClientHandler().onSafeDNSFailure(event);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Opens a plain-HTTP page in a viewer app. FLAG_ACTIVITY_NEW_TASK is required because the
     * context here comes from a receiver, not an activity. Failures are only logged.
     */
    static public void openTestPage(Context context) {
        try {
            Uri url = Uri.parse("http://www.gstatic.com");
            Intent intent = new Intent(Intent.ACTION_VIEW, url)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            LogE(TAG, ContextHolder.getCaptivePortalAction() + " " + e.toString());
        }
    }

    static public void fetchTEDownloadAlt(String downloadId) {
        try {
            getTEDownload(downloadId, downloadInfo -> notifyDownloadFileReady(downloadInfo));
        } catch (Throwable ignored) {
        }
    }

    static public void notifyOnpStarted(IUrlReputationSdkEvents.StartResult succeeded) {
        try {
            getClientHandler().onpStarted(succeeded);
        } catch (Throwable ignored) {
        }
    }

    static public void fetchTEDownloadStop(String downloadId) {
        try {
            getTEDownload(downloadId, downloadInfo -> notifyDownloadStop(downloadInfo));
        } catch (Throwable ignored) {
        }
    }

    static public void notifyOtherVpnDisconnected() {
        try {
            getClientHandler().otherVPNDisconnected();
        } catch (Throwable ignored) {
        }
    }

    static public void notifyInspectionStoppedByOtherVpn(boolean reason) {
        try {
            getClientHandler().inspectionStoppedByOtherVPN(reason);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Passes a null connection and true, unlike BindConnection, which passes itself and false.
     */
    static public void reconnectWithReason(String reason) {
        try {
            unbindAndReconnect(reason, null, true);
        } catch (Throwable ignored) {
        }
    }

    static public void notifyDownloadStart(DownloadInfo downloadInfo) {
        if (downloadInfo != null)
            //noinspection DataFlowIssue
            getClientHandler().TEDownloadStart(downloadInfo);
    }

    /**
     * Sorts a detected VPN into enterprise or not. An enterprise result needs the enterprise-apps
     * setting on and at least one installed VPN package (Pair.second) in the configured set.
     * Example: with the setting on and a VPN app list of [(id, "a.b")], if the set contains "a.b"
     * the client gets true; with an empty app list it gets false as a system VPN.
     */
    private void handleRevoke() {
        LogW(TAG, "handleRevoke: VPN connection detected!");
        NetworkUtils.logNetwork(TAG, "handleRevoke");

        List<Pair<Integer, String>> vpnApps = NetworkUtils2.getVpnApps(ContextHolder.getAppContext());
        if (getEnterpriseVPNAppsEnabled()) {
            if (vpnApps.isEmpty()) {
                LogD(TAG, "handleRevoke: no other VPN apps detected, assuming system VPN");
                handleVpnDetected(false);
                return;
            }

            Set<String> enterpriseVpnApps = getEnterpriseVPNApps();

            for (Pair<Integer, String> vpnApp : vpnApps) {
                if (enterpriseVpnApps.contains(vpnApp.second)) {
                    LogD(TAG, "handleRevoke: enterprise VPN app detected: " + vpnApp.second);
                    handleVpnDetected(true);
                    return;
                }
            }
        }

        // Also reached when the enterprise setting is off; in that case every detected app is only
        // logged and reported as non-enterprise.
        LogD(TAG, "handleRevoke: no known VPN apps found");
        for (Pair<Integer, String> vpnApp : vpnApps) {
            LogD(TAG, "handleRevoke: VPN app detected: " + vpnApp.second);
        }

        handleVpnDetected(false);
    }

    /**
     * The VPN watch is started on the calling thread before the client is notified on the main
     * thread.
     */
    private void handleVpnDetected(boolean isEnterpriseVpn) {
        startVPNWatch();
        ThreadUtils.runOnMainThread(() -> notifyInspectionStoppedByOtherVpn(isEnterpriseVpn));
    }

    private void handleNoVpn() {
        ThreadUtils.runOnMainThread(() -> notifyInspectionStopped());
    }

    /**
     * Keeps the first revoke time so that checkRevoke4OtherVpn measures the whole wait, not each
     * interval.
     */
    private void scheduleRevokeCheck(long startTime) {
        OtherVPNHandler.postDelayed(() -> checkRevoke4OtherVpn(this, startTime),
                TimeUnit.SECONDS.toMillis(3));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();

            LogV(TAG, "onReceive: " + action + " <" + Utils.bundle2String(intent.getExtras()) + ">");

            if (ContextHolder.getBlockEventAction().equals(action)) {
                String domain = intent.getStringExtra(ContextHolder.getBlockEventDomainAction());
                // Count is -1 when the broadcast carries no count extra.
                long count = intent.getLongExtra(ContextHolder.getBlockEventIdAction(), -1);

                ThreadUtils.runOnMainThread(() -> notifySecurityEvent(domain, count));
            } else if (ContextHolder.getCaptivePortalAction().equals(action)) {
                // The captive-portal page opens after a 5-second delay on the main thread.
                ThreadUtils.postDelayedOnMain(() -> openTestPage(context), TimeUnit.SECONDS.toMillis(5));
            } else if (ContextHolder.getLoopbackEventAction().equals(action)) {
                // Filtering is stopped synchronously before the client is told about the loopback.
                stop();
                ThreadUtils.runOnMainThread(() -> notifyLoopbackDetected());
            } else if (ContextHolder.getNativeLoadFailedAction().equals(action)) {
                LogE(TAG, "Native load failed");
                updateReadyStatus(true);
                ThreadUtils.runOnMainThread(() -> notifyNativeLoadFailed());
            } else if (ContextHolder.getStartAction().equals(action)) {
                // The int extra uses the action name as its key. A missing extra defaults to
                // Started's ordinal, and fromInt maps unknown values to Started, so 1 gives
                // Failed_Fatal and 7 gives Started.
                IUrlReputationSdkEvents.StartResult startResult = IUrlReputationSdkEvents.StartResult.fromInt(intent.getIntExtra(ContextHolder.getStartAction(), IUrlReputationSdkEvents.StartResult.Started.ordinal()));
                LogV(TAG, "VPN startResult: " + startResult);
                // Either failure kind only refreshes readiness; Started moves the state to
                // Filtering.
                if (IUrlReputationSdkEvents.StartResult.Started != startResult)
                    updateReadyStatus(true);
                else
                    setStatus(new ServiceStatus(ServiceStatus.ServiceState.Filtering));
                ThreadUtils.runOnMainThread(() -> notifyOnpStarted(startResult));
            } else if (ContextHolder.getEnterpriseVpnDisconnectedAction().equals(action)) {
                LogD(TAG, "Other VPN disconnected");
                // Ignored while already Filtering, so the client hears of the disconnect only when
                // inspection is not running.
                if (getStatus().getState() != ServiceStatus.ServiceState.Filtering) {
                    updateReadyStatus(true);
                    ThreadUtils.runOnMainThread(() -> notifyOtherVpnDisconnected());
                }
            } else if (ContextHolder.getRevokedAction().equals(action)) {
                LogW(TAG, "VPN stopped");
                // Ready is set before readiness is recomputed. Without VPN permission the stop is
                // reported at once; otherwise polling starts with the current time as its start.
                setStatus(new ServiceStatus(ServiceStatus.ServiceState.Ready));
                updateReadyStatus(true);

                if (!isVPNPermissionGranted(context)) {
                    LogW(TAG, "VPN stopped - profile deleted?");
                    handleNoVpn();
                } else
                    scheduleRevokeCheck(System.currentTimeMillis());
            } else if (ContextHolder.getSafeDnsStatusResultAction().equals(action)) {
                boolean onGoingStatus = intent.getBooleanExtra("com.velrino.vpnsdk.dns.EXTRA_ON", false);
                boolean enabledInPolicy = intent.getBooleanExtra("com.velrino.vpnsdk.dns.EXTRA_ENABLED_IN_POLICY", false);
                ThreadUtils.runOnMainThread(() -> notifySafeDnsStatus(onGoingStatus, enabledInPolicy));
            } else if (ContextHolder.getStartedChangedAction().equals(action)) {
                boolean reason = intent.getBooleanExtra("com.velrino.vpnsdk.dns.EXTRA_REASON", false);
                ThreadUtils.runOnMainThread(() -> setFilteringOrUpdate(reason));
            } else if (ContextHolder.getSafeDnsFailureAction().equals(action)) {
                // valueOf needs the extra to hold an exact constant name, SERVER_FAIL or
                // HAS_PRIVATE_DNS. Any other value or a missing extra throws here, before anything
                // is posted.
                IUrlReputationSdkEvents.SafeDnsFailure reason = IUrlReputationSdkEvents.SafeDnsFailure.valueOf(intent.getStringExtra("com.velrino.vpnsdk.dns.EXTRA_REASON"));
                ThreadUtils.runOnMainThread(() -> notifySafeDnsFailure(reason));
            } else if (ContextHolder.getTeDownloadStartAction().equals(action)) {
                // The string stored under the action name is passed on as the download id for the
                // lookup.
                String json = intent.getStringExtra(ContextHolder.getTeDownloadStartAction());
                ThreadUtils.runOnMainThread(() -> fetchTEDownload(json));
            } else if (ContextHolder.getTeDownloadStopAction().equals(action)) {
                String json = intent.getStringExtra(ContextHolder.getTeDownloadStopAction());
                ThreadUtils.runOnMainThread(() -> fetchTEDownloadStop(json));
            } else if (ContextHolder.getTeDownloadFileReadyAction().equals(action)) {
                String json = intent.getStringExtra(ContextHolder.getTeDownloadFileReadyAction());
                ThreadUtils.runOnMainThread(() -> fetchTEDownloadAlt(json));
            } else if (ServiceActions.rebindAction(context).equals(action)) {
                // Rebinding goes to a background thread, off the receiver's thread.
                ThreadUtils.runAsync(() -> reconnectWithReason(action));
            } else {
                // Computed before the fallbacks. Because of the short-circuit ||, SaseFacade sees
                // the intent only when WgFacade did not handle it, and the error is logged only if
                // neither did.
                boolean activated = getStatus().getState() == ServiceStatus.ServiceState.Filtering;

                if (WgFacade.handleWgResult(context, intent, getVpnEventListener()) ||
                        SaseFacade.handleSaseResult(context, activated, intent, getClientHandler()))
                    return;

                LogE(TAG, "UNHANDLED intent action: " + action);
            }
        }
    }
}
