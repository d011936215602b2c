/*
 * Runs as a background job on each connectivity change and compares the active network with the
 * network type saved by the previous run in SettingsStore. When the type changes, it records the
 * change and notifies the server. It turns WiFi mitigation on or off based on the MITM force-check
 * setting and whether the link is WiFi, and on WiFi it saves the gateway IP and reports the SSID.
 * It restarts retry sending after a return from the disconnected marker, saves the new state and
 * reports connectivity to the server on every run that completes.
 */
package com.gallarix.core.components.work_manager.worker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import connectivity.ServerNotifier;
import connectivity.WifiMitigation;

import retry.RetrySender;

import com.gallarix.core.common.utils.NetworkUtils;
import com.gallarix.core.common.work.BaseCoreWorker;

import javax.inject.Inject;

import monitoring.ConnectivityRecorder;

import app.log.Logger;

import netutils.NetworkHelper;

import preferences.SettingsStore;
import preferences.SettingsStore.NetworkSettingKey;
import preferences.SettingsStore.SettingKey;

public class ConnectivityChangeWorker extends BaseCoreWorker {
    @Inject
    WifiMitigation wifiMitigation;

    @Inject
    NetworkUtils networkUtils;
    @Inject
    SettingsStore settings;
    @Inject
    ServerNotifier serverNotifier;
    @Inject
    NetworkHelper networkHelper;
    @Inject
    ConnectivityRecorder connectivityRecorder;

    @Inject
    RetrySender retrySender;

    @Inject
    ConnectivityManager connectivityManager;

    @Inject
    WifiManager wifiManager;

    public ConnectivityChangeWorker(final Context context,
                                    WorkerParameters workerParams) {
        super(context, workerParams);
        // Injection must run here, before doWork, or every @Inject field would still be null when
        // the job executes.
        getComponent().inject(this);
    }

    /**
     * Called only once a connection is confirmed, so a stored 8 means the device has just come
     * back from having no network and queued messages can be retried.
     */
    private void handleDisconnect(int lastNetwork) {
        // 8 marks the stored "disconnected" state
        if (lastNetwork == 8) {
            Logger.info("updateServerAfterDisconnectState startRetrySendMsg");
            retrySender.startRetrySend();
        }
    }

    /**
     * Notifies the server only on a change of network type, then decides mitigation. For example,
     * stored WIFI (1) and now MOBILE (0) with force checks off gives a record, a server
     * notification, then mitigation disabled.
     */
    private void handleConnected(NetworkInfo networkInfo, int lastNetwork) {
        Logger.info("connected now to  " + networkInfo);
        int networkType = networkInfo.getType();

        // notify server about prev connection state only when network state changes
        if (networkType != lastNetwork) {
            Logger.info("[NetworkStateService]: Updating server with new connectivity change");
            connectivityRecorder.record(networkInfo);
            serverNotifier.notifyConnectionChanged(networkInfo);

        } else {
            Logger.info("Not updating the server, we have the same connection");
        }

        // Only an unchanged mobile type stops here, skipping the mitigation update. An unchanged
        // WiFi type falls through, so mitigation is re-applied and the gateway and SSID are stored
        // and reported again.
        if (networkType == lastNetwork &&
                (
                        networkType == ConnectivityManager.TYPE_MOBILE
                                || networkType == ConnectivityManager.TYPE_MOBILE_DUN
                                || networkType == ConnectivityManager.TYPE_MOBILE_HIPRI
                                || networkType == ConnectivityManager.TYPE_MOBILE_MMS
                                || networkType == ConnectivityManager.TYPE_MOBILE_SUPL
                )) {
            // doesn't care about the connection changes if we have same mobile connection
            return;
        }

        // check if we should enable MITM on 3G
        if (settings.isMitmForceChecksEnabled()) {
            Logger.info("MITM force checks are executed on both WiFi and 3g");

            // With force checks on, mitigation is enabled with the force flag for every network
            // type, mobile included.
            setWifiMitigation(true, true);

            if (networkType == ConnectivityManager.TYPE_WIFI) {
                // store the default gateway IP
                settings.setValue(SettingKey.LAST_WIFI_DEFAULT_GATEWAY_IP, networkHelper.getDefaultGatewayIp());

                // pass the connected wifi SSID
                String ssid = networkUtils.getConnectedWifiSsid(wifiManager.getConnectionInfo());
                serverNotifier.onWifiConnected(ssid);
            }

        } else {
            // With force checks off, only WiFi enables mitigation (unforced), and any other type
            // disables it.
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                setWifiMitigation(true, false);

                // store the default gateway IP
                settings.setValue(SettingKey.LAST_WIFI_DEFAULT_GATEWAY_IP, networkHelper.getDefaultGatewayIp());

                // pass the connected wifi SSID
                String ssid = networkUtils.getConnectedWifiSsid(wifiManager.getConnectionInfo());
                serverNotifier.onWifiConnected(ssid);
            } else {
                setWifiMitigation(false, false);
            }
        }
    }

    private void setWifiMitigation(boolean enable, boolean forceForAllProviders) {
        if (enable) {
            Logger.info("Enabling wifi mitigation actions [force=" + forceForAllProviders + "]");
            wifiMitigation.enable(forceForAllProviders);
        } else {
            Logger.info("Disabling wifi mitigation actions.");
            wifiMitigation.disable();
        }
    }

    /**
     * Returns null when no network is active; doWork treats that as the disconnected case.
     */
    private NetworkInfo getActiveNetwork() {
        return connectivityManager.getActiveNetworkInfo();
    }

    @Override
    public ListenableWorker.Result doWork(Data input) {
        try {
            Logger.info("executeJob start");

            NetworkInfo networkInfo = getActiveNetwork();
            // Holds either a ConnectivityManager type from an earlier connected run or the
            // disconnected marker 8.
            int lastNetwork = settings.getInt(NetworkSettingKey.LAST_NETWORK_KEY);
            Logger.info("last_network = " + networkHelper.getNetworkTypeName(lastNetwork) + ", value: " + lastNetwork);

            // No active network stores the disconnected marker and disables mitigation, so the
            // next connected run will trigger retry sending.
            if (networkInfo == null) {
                lastNetwork = 8;
                Logger.info("Current state: Not connected to wifi or 3G");
                setWifiMitigation(false, false);

            } else {
                // get network type (Wifi, 3G...)
                int networkType = networkInfo.getType();
                Logger.info("connected now to type=" + networkType +
                        ", subtype=" + networkInfo.getSubtypeName() + " and " + networkInfo);
                // get connection state (Connected, Disconnected)
                boolean connectionState = networkInfo.isConnected();
                Logger.info("networkInfo.isConnected() == " + connectionState);
                // if connected, update the server about the state change
                if (connectionState) {
                    handleConnected(networkInfo, lastNetwork);

                    // Must run before the assignment below, because it reads the previous state
                    // and not the new network type.
                    handleDisconnect(lastNetwork);

                    lastNetwork = networkType;
                }
            }
            // Written on every branch, including the no-network and unconnected cases.
            settings.setInt(NetworkSettingKey.LAST_NETWORK_KEY, lastNetwork);
            // sent also when not connected
            serverNotifier.sendConnectivityState(networkInfo);
        } catch (Exception e) {
            // Any exception ends the run as a failure and skips whatever steps had not yet run,
            // possibly including the state write and the server report.
            return ListenableWorker.Result.failure();
        }

        return ListenableWorker.Result.success();
    }
}
