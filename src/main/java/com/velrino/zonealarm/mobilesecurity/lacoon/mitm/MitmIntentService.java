package com.velrino.zonealarm.mobilesecurity.lacoon.mitm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.velrino.zonealarm.mobilesecurity.Activities.AlertActivity;
import com.velrino.zonealarm.mobilesecurity.Notifications.ForegroundNotifier;
import com.velrino.zonealarm.mobilesecurity.Notifications.MitmNotification;
import com.velrino.zonealarm.mobilesecurity.Notifications.NetworkNotification;
import com.velrino.zonealarm.mobilesecurity.Utils.ForegroundObserver;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.gallarix.sdk.AppProtectDetectionType;
import com.gallarix.sdk.AppProtectScanResult;

import checkresult.CheckResult;
import checkresult.CheckResultPolicy;

import config.ScanConfig;

import detection.CheckResultSource;

import logging.Logger;

import network.NetworkUtils;

import results.ResultHolder;

import scan.ScanCallback;

import sdk.ScanManager;

import settings.MitmSettings;

import utils.LicenseUtils;
import utils.UserSettings;
import utils.WifiIdProvider;

import java.util.List;

/**
 * IntentService handles intents one at a time on a worker thread. The fields are filled by
 * injection in onHandleIntent, not by the constructor.
 */
public class MitmIntentService extends IntentService {

    WifiIdProvider wifiIdProvider;
    UserSettings userSettings;
    MitmSettings mitmSettings;
    ForegroundObserver foregroundObserver;
    MitmStateTracker mitmStateTracker;
    ResultHolder resultHolder;
    ForegroundNotifier notificationQueue;
    CheckResultSource checkResultSource;
    LicenseUtils licenseManager;
    NetworkUtils networkUtils;
    ScanConfig scanConfig;
    ScanManager scanner;

    public MitmIntentService() {
        super("MitmIntentService");
    }

    /**
     * Static entry point that lets code outside this class reach the private onScanFinished.
     */
    public static void forwardScanResult(MitmIntentService serviceHandler, Context context, int scanState, List<AppProtectScanResult> scanResults) {
        serviceHandler.onScanFinished(context, scanState, scanResults);
    }

    /**
     * Connectivity types 0 and 1 map to mode 0, and types 2 and 3 map to mode 1. Any other value
     * is logged and falls back to 0.
     */
    static int toScanMode(NetworkUtils networkUtils) {
        int connectivityType = networkUtils.getConnectivityType();
        switch (connectivityType) {
            case 0:
            case 1:
                return 0;

            case 2:
            case 3:
                return 1;
        }

        Logger.warn("Unfamiliar ConnectivityType!");
        return 0;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Injection runs only for a non-null intent, so for a null intent every field stays unset.
        if (intent != null) {
            // Injection
            ((ZaApplication) getApplicationContext()).getAppComponent().inject(this);

            final String action = intent.getAction();
            if ("com.velrino.zonealarm.mobilesecurity.lacoon.mitm.action.CHECKMITM".equals(action)) {
                // A missing state extra defaults to 6, which isBackgroundScan treats as a
                // background scan.
                final int state = intent.getIntExtra("com.velrino.zonealarm.mobilesecurity.lacoon.mitm.extra.STATE", 6);
                Context context = getApplicationContext();
                // State 1 runs even when background scanning is disabled. Every other state needs
                // the setting.
                if (MitmSettings.isBackgroundScanEnabled(context) || state == 1) {
                    handleCheckMitm(state, context);
                } else {
                    Logger.info("Background Network Scan is disabled");
                }
            }
        }
    }

    /**
     * Handle check mitm using ProtectSDK.
     */
    private void handleCheckMitm(final int state, Context context) {
        if (context == null) {
            return;
        }

        Logger.info("handleActionCheckMitm, state: " + state);

        // States 1 and 2 skip prepareScan. All other states reset the tracker before the
        // foreground check.
        if (isBackgroundScan(state)) {
            // reset the scanner state; for state 6 no scan is started while the app is in foreground
            Logger.info("handleActionCheckMitm - Running mitm service from background...");
            prepareScan();

            if (state == 6 && foregroundObserver.isInForeground()) {
                Logger.info("handleActionCheckMitm - App is running is foreground, returning...");
                return;
            }
        }

        // canScan is checked before the license result is used, so notifications are cancelled
        // only when scanning is otherwise permitted.
        boolean isLicenseOk = licenseManager.isLicenseValid();
        if (!canScan()) return;

        if (!isLicenseOk) {
            Logger.info("license is not ok, returning from handleActionCheckMitm!");
            notificationQueue.cancelAll();
            return;
        }

        // For every state except 1, the held result is cleared before the new scan starts.
        if (state != 1) {
            resultHolder.setResult(null);
        }

        // The outcome arrives later through ScanCallback, which carries this service, the context
        // and the state.
        scanner.getSdk().scan(new ScanCallback(this, context, state), -1, null, AppProtectDetectionType.NETWORK);
    }

    private void handleScanResult(Context context, CheckResult result, final int state) {
        // This runs even for a null result, so a failed scan also replaces the current result.
        MitmStateTracker.setCurrentResult(result, context);

        if (result != null) {
            result.configure(state != 1, scanConfig);

            // markNetworkSeen runs only for policy 0 or 2. A new network with any other policy
            // stays new and is checked again on later scans.
            if (result.isWifi() && isNewNetwork(result.getBssid(), context)) {
                int policyResult = CheckResultPolicy.getInstance().getPolicy(result);
                if(policyResult == 0 || policyResult == 2) {
                    //queue the new network notification
                    notificationQueue.enqueue(new MitmNotification(getApplicationContext(), result));
                    markNetworkSeen(result.getBssid(), context); // next time this network is not 'new' anymore
                }
            }

            //queue the network alert notification
            NetworkNotification networkNotification = new NetworkNotification(context, result);
            notificationQueue.enqueue(networkNotification);
        }

        // send broadcast with result to activity
        Bundle data = new Bundle();
        // The result is put into the bundle even when it is null.
        data.putSerializable("CHECK_RESULT", result);
        Intent intent;
        // State 1 stores the result and always sends the foreground broadcast. It never shows the
        // alert popup.
        if (state == 1) {

            if (result != null) {
                result.store(context, userSettings);
            }

            intent = new Intent("mitmActionForeground");
            intent.putExtras(data);
            sendBroadcast(intent);
            Logger.info("finished network scan - send foreground broadcast");
        } else if (result != null) {

            intent = null;
            if(CheckResultPolicy.getInstance().getPolicy(result) == 1) {
                // Load the previous result before result.store below overwrites it.
                CheckResult previousResult = CheckResult.load(context, userSettings);
                // On the Android O path, the popup is shown only when there is no stored result or
                // the state is 4 or 5.
                if (!result.isAndroidO()) {
                    /*
                     * Show the alert activity popup when there is no stored result,
                     * the network changed, or the stored result's policy is 0.
                     */
                    if ((previousResult == null) || // no stored result
                            (result.getBssid() != null && !result.getBssid().equals(previousResult.getBssid())) || // new network
                            (CheckResultPolicy.getInstance().getPolicy(previousResult) == 0))  // stored result's policy is 0
                    {
                        intent = createAlertIntent(context, result.getNetworkName());
                        Logger.info("send malicious network popup (regular)");
                    }
                } else if (previousResult == null || state == 4 || state == 5) {
                    intent = createAlertIntent(context, result.getNetworkName());
                    Logger.info("send malicious network popup (Android O)");
                }
            }

            // store result
            Logger.info("Store new CheckResult in background");
            result.store(context, userSettings);

            // From API 29 the popup is never started here and the flow falls through to the
            // broadcast. When the activity is started, no background broadcast is sent.
            if (intent != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                context.startActivity(intent);
                return;
            }

            // send broadcast to activity update
            intent = new Intent("mitmActionBackground");
            intent.putExtra("check_result_stored", true);
            // NEW_DETAILS_AVAILABLE is added only for state 2.
            if (state == 2) {
                intent.putExtra("NEW_DETAILS_AVAILABLE", true);
            }
            sendBroadcast(intent);

        }
    }

    /**
     * Returns the id under which a wifi is stored: the given one, or the provider's id
     * when Android O constraints apply.
     * @param fromWho wifi id of the scan result
     * @param logDetails receives a log line when not null
     * @return wifi string id
     */
    private String appendWifiId(String fromWho, StringBuilder logDetails) {
        // When Android O constraints apply, the passed id is ignored and the provider's id is
        // used, so isNewNetwork and markNetworkSeen use the same key.
        String wifiId;
        if (!wifiIdProvider.hasAndroidOConstraints()) {
            wifiId = fromWho;
            if (logDetails != null) {
                logDetails.append("id of new wifi = ").append(fromWho);
            }
        } else {
            wifiId = wifiIdProvider.getWifiId();
            if (logDetails != null) {
                logDetails.append("id of new wifi (Android O constrains) = ").append(wifiId);
            }
        }

        return wifiId;
    }

    /**
     * Checks whether the currently connected network was not seen before,
     * i.e. its id is not marked in SharedPreferences.
     *
     * @param widId wifi id to test if it's a new one
     * @param context app context
     * @return true if {@param widId} isn't marked in SharedPreferences, otherwise false
     */
    private boolean isNewNetwork(String widId, Context context) {
        SharedPreferences wifisPreferences = context.getSharedPreferences("com.velrino.zonealarm.mobilesecurity.lacoon.mitm.wifi_shared_preferences_name", Context.MODE_PRIVATE);
        final StringBuilder info = new StringBuilder();
        String wifiId = appendWifiId(widId, info);
        // An id that is not in preferences defaults to false, so the network counts as new.
        boolean isNew = !wifisPreferences.getBoolean(wifiId, false);

        if (isNew) {
            Logger.info(info.toString());
        }

        return isNew;
    }

    private boolean isBackgroundScan(int state) {
        switch (state) {
            case 1:
            case 2:
                return false;
            default:
                return true;
        }
    }

    private void onScanFinished(Context context, int state, List<AppProtectScanResult> scanResults) {

        CheckResult result = null;
        // Only the first entry is examined. An empty list throws IndexOutOfBoundsException.
        AppProtectScanResult.Status status = scanResults.get(0).getStatus();
        Logger.info("Finished scanning network (status: " + status + ")");

        if (status == AppProtectScanResult.Status.SUCCESS) {

            result = checkResultSource.getCheckResult();

        } else {
            Logger.info("Failed to scan network. Reason: " + scanResults.get(0).toString());
        }

        handleScanResult(context, result, state);
    }

    /**
     * Create an intent with network alert to launch the activity
     *
     * @param context app context
     * @param networkName name of the network shown in the alert
     * @return intent with malicious network alert
     */
    private Intent createAlertIntent(final Context context, final String networkName) {
        final Intent intent = new Intent(context, AlertActivity.class);
        intent.putExtra("network_name", networkName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Building the intent also sets a static type on AlertActivity.
        AlertActivity.setAlertType(1);

        return intent;
    }

    private boolean canScan() {
        if (!userSettings.isTutorialFinished()) {
            Logger.info("privilegeToScan, user didn't finish tutorial - returning");
            return false;
        }
        if (userSettings.isOldVersion()) {
            Logger.info("privilegeToScan, This client is using an old version, returning from MitmIntentService");
            return false;
        }

        return true;
    }

    /**
     * The order matters: reset the tracker, then set the mode from current connectivity, then
     * refresh the settings.
     */
    private void prepareScan() {
        mitmStateTracker.reset();
        int mode = toScanMode(networkUtils);
        mitmStateTracker.setScanMode(mode);
        mitmSettings.refresh();
    }

    private void markNetworkSeen(String bssin, Context context) {
        SharedPreferences wifisPreferences = context.getSharedPreferences("com.velrino.zonealarm.mobilesecurity.lacoon.mitm.wifi_shared_preferences_name", Context.MODE_PRIVATE);
        String wifiId = appendWifiId(bssin, null);

        // commit writes synchronously. The check avoids a write when the id is already marked.
        if (!wifisPreferences.getBoolean(wifiId, false)) {
            // mark this network as seen, so it is no longer treated as new
            wifisPreferences.edit().putBoolean(wifiId, true).commit();
        }
    }
}
