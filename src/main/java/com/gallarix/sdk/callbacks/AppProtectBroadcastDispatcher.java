/*
 * Sends broadcasts about authorization results, the first completed scan, risk status changes and
 * app installation changes. Each public method logs, builds extras where needed and funnels into
 * sendBroadcast(action, extras), which addresses the intent to the package of the context given at
 * construction. Success and failure of authorization share one action and differ by a boolean
 * extra. Installation changes travel as one JSON string extra built by AppChanges.
 */
package com.gallarix.sdk.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import app.protect.api.AppProtect;
import app.protect.AppChanges;
import app.protect.AppMetadata;

import java.util.List;

import app.log.Logger;

@Keep
public class AppProtectBroadcastDispatcher {

    /**
     * Intent action of the broadcast sent when apps are installed, updated or removed.
     */
    public static String ACTION_INSTALLATION_CHANGE = "com.velrino.app_protect.action.INSTALLATION_CHANGE";

    /**
     * Extra holding the installation change data as JSON.
     */
    public static String EXTRA_INSTALLATION_CHANGE_DATA = "com.velrino.app_protect.extra.INSTALLATION_CHANGE_DATA";

    /**
     * Used both for the package name the intents are restricted to and for sending them.
     */
    private final Context context;

    /**
     * Package-private, so only classes in com.gallarix.sdk.callbacks can create a dispatcher.
     */
    AppProtectBroadcastDispatcher(Context context) {
        this.context = context;
    }

    /**
     * Actions without data still take the common path, with Bundle.EMPTY as the extras.
     */
    private void sendBroadcast(String action) {
        sendBroadcast(action, Bundle.EMPTY);
    }

    private void sendBroadcast(String action, Bundle extras) {
        Intent intent = new Intent(action);

        // Restricting the intent to the app's own package keeps these broadcasts from reaching
        // receivers in other apps.
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);

        context.sendBroadcast(intent);
    }

    public void broadcastAuthorizationFailure(String message) {
        Logger.info("Sending authorization failure broadcast with message: " + message);
        Bundle extras = new Bundle();

        // Only the failure case carries a message extra, so receivers should check the success
        // flag before reading it.
        extras.putBoolean(AppProtect.EXTRA_AUTHORIZATION_SUCCESS, false);
        extras.putString(AppProtect.EXTRA_AUTHORIZATION_FAILURE_MESSAGE, message);

        sendBroadcast(AppProtect.ACTION_AUTHORIZATION_COMPLETE, extras);
    }

    public void broadcastAuthorizationSuccess() {
        Logger.info("Sending authorization success broadcast");
        Bundle extras = new Bundle();

        extras.putBoolean(AppProtect.EXTRA_AUTHORIZATION_SUCCESS, true);

        sendBroadcast(AppProtect.ACTION_AUTHORIZATION_COMPLETE, extras);
    }

    public void broadcastFirstScanCompleted() {
        Logger.info("Sending first scan completed broadcast");
        sendBroadcast(AppProtect.ACTION_FIRST_SCAN_COMPLETED);
    }

    public void broadcastInstallationChange(List<AppMetadata> newApps,
                                            List<AppMetadata> updatedApps,
                                            List<AppMetadata> removedApps) {
        // All three lists must be non-null, because their sizes are read for the log line before
        // anything is sent.
        Logger.info("Sending app installation status changed broadcast" +
                " [newApps=" + newApps.size() + ", updatedApps=" + updatedApps.size() + ", removedApps=" + removedApps.size() + "]");
        Bundle extras = new Bundle();
        // The three lists are serialized together by AppChanges, so receivers parse a single
        // string rather than three separate extras.
        String extraData = new AppChanges(newApps, updatedApps, removedApps).toJson();

        extras.putString(EXTRA_INSTALLATION_CHANGE_DATA, extraData);

        sendBroadcast(ACTION_INSTALLATION_CHANGE, extras);
    }

    public void broadcastRiskStatusChanged() {
        Logger.info("Sending risk status changed broadcast");
        sendBroadcast(AppProtect.ACTION_RISK_STATUS_CHANGED);
    }
}
