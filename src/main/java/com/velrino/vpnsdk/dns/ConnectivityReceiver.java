/*
 * Tracks the active non-VPN network from CONNECTIVITY_ACTION broadcasts and passes changes to
 * listeners and the native DNS layer. startWatching seeds activeNetwork and registers the
 * receiver, and onReceive accepts a network through updateActiveNetwork, which schedules a
 * ConnectivityCheckTask one second later. That task either stops watching or applies the state:
 * broadcast addresses go to LogController, a network id to DnsResponder.setNetwork and, on Wi-Fi,
 * a captive-portal probe runs 500 ms later. When nothing is connected, listeners get
 * notifyConnectionLost and the network id is reset.
 */
package com.velrino.vpnsdk.dns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.HttpUtils;
import com.velrino.urlrsdk.utils.HttpUtils.CaptivePortalStatus;
import com.velrino.urlrsdk.utils.NetworkUtils2;
import com.velrino.vpnsdk.log.LogController;
import com.velrino.vpnsdk.utils.ThreadUtils;
import com.velrino.vpnsdk.utils.Utils;
import vpn.NetworkStateListener;

import java.util.concurrent.TimeUnit;

public class ConnectivityReceiver extends BroadcastReceiver implements NetworkWatcher {
    private static final String TAG = "ConnectivityReceiver";
    /**
     * The last network accepted as active; it stays null until one is seen or after reset, and
     * while null the next connected network counts as new.
     */
    private NetworkInfo activeNetwork = null;
    /**
     * Set only after registering succeeds and cleared only after unregistering succeeds, so a
     * failed call leaves it unchanged.
     */
    private boolean registered = false;
    /**
     * Holds the NetworkStateListener set; every notify call and the isAllConnected check go
     * through it.
     */
    private final ListenerRegistry connectivityState = new ListenerRegistry();


    /**
     * The listener passed here is added at once; the receiver is not registered until
     * startWatching.
     */
    public ConnectivityReceiver(NetworkStateListener listener) {
        addListener(listener);
    }

    @Override
    public void startWatching(final Context context) {
        // Runs before the lock and before registering, even when the receiver is already
        // registered.
        initActiveNetwork(context);
        // Locks on the class, not the instance, so all ConnectivityReceiver objects share one
        // lock.
        synchronized (ConnectivityReceiver.class) {
            if (!registered) {
                try {
                    ContextHolder.registerReceiverCompat(context, this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), true);
                    registered = true;
                    UrlReputationSdk.LogV(TAG, "registered");
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public void stopWatching(Context context) {
        synchronized (ConnectivityReceiver.class) {
            if (registered) {
                try {
                    context.unregisterReceiver(this);
                    registered = false;
                } catch (Throwable ignored) {
                }
                UrlReputationSdk.LogV(TAG, "unregistered");
            }
        }
    }

    @Override
    public void reset() {
        activeNetwork = null;
    }

    @Override
    public boolean removeListener(NetworkStateListener listener) {
        return connectivityState.removeListener(listener);
    }

    @Override
    public void addListener(NetworkStateListener listener) {
        connectivityState.addListener(listener);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }

        // The network this broadcast is about, which can differ from the default active network
        // and can be null.
        NetworkInfo intentInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
        if (intentInfo != null &&
                (intentInfo.getType() == android.net.ConnectivityManager.TYPE_VPN
                        || intentInfo.getType() == android.net.ConnectivityManager.TYPE_BLUETOOTH)) {
            // VPN and Bluetooth networks are ignored
            UrlReputationSdk.LogD(TAG, "onReceive: IGNORE " + Utils.bundle2String(intent.getExtras()));
            return;
        }
        // The Wi-Fi manager is used only for the RSSI in the log line.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        UrlReputationSdk.LogD(TAG, "got: " + Utils.bundle2String(intent.getExtras()) + ", WiFi Signal:" + (wifiManager != null ? wifiManager.getConnectionInfo().getRssi() + " dBm" : "n/a"));
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            UrlReputationSdk.LogW(TAG, "onReceive: failed to get ConnectivityManager");
            return;
        }
        // A P2P Wi-Fi connection ends handling here and never replaces the active network.
        if (intentInfo != null && intentInfo.isConnectedOrConnecting()) {
            if (Utils.isP2PWifiConnection(cm, intentInfo)) {
                UrlReputationSdk.LogW(TAG, "onReceive: P2P connection detected");
                connectivityState.notifyP2PConnected();
                return;
            }
        }
        // Read before either update attempt, so both compare against the same listener state.
        final boolean wasConnected = connectivityState.isAllConnected();
        NetworkInfo defActiveNetwork = cm.getActiveNetworkInfo();

        // The default active network is tried first; the broadcast's own network counts only if
        // the default is null or not connected. Either success ends handling, so the loss path
        // below runs only when neither is connected.
        if (updateActiveNetwork(context, cm, defActiveNetwork, wasConnected) || updateActiveNetwork(context, cm, intentInfo, wasConnected)) {
            return;
        }

        if (defActiveNetwork != null) {
            UrlReputationSdk.LogV(TAG, "Network disconnected: " + defActiveNetwork);
        } else {
            UrlReputationSdk.LogV(TAG, "no network");
        }
        connectivityState.notifyConnectionLost();

        // Passes 0, which updateNetworkId turns into -1 unless more than one cellular network is
        // active.
        updateNetworkId(context, cm, 0);
    }

    private void scheduleWifiCheck(final Context context) {
        // Needs activeNetwork set; networks other than Wi-Fi get no portal probe.
        if (activeNetwork.getType() != ConnectivityManager.TYPE_WIFI) {
            return;
        }

        // On Wi-Fi, check for a captive portal shortly after the network change
        ThreadUtils.scheduleDelayed(new CaptivePortalCheckTask(this), 1000 / 2);
    }

    /**
     * Returns true for any connected or connecting network, new or not. Only a new network
     * replaces activeNetwork and schedules the notify, and when wasConnected is false even an
     * equal network counts as new. For example, with an equal network and wasConnected true it
     * logs "Same active network" and schedules nothing.
     */
    private boolean updateActiveNetwork(final Context context, final ConnectivityManager cm, NetworkInfo network, boolean wasConnected) {
        if (network == null) {
            return false;
        }

        if (!network.isConnectedOrConnecting()) {
            return false;
        }

        if (activeNetwork == null) {
            logNetworkChange("New active network (connected, previous == null)", cm, network);
        } else if (wasConnected && Utils.isEqualNetwork(activeNetwork, network)) {
            logNetworkChange("Same active network", cm, network);
            return true;
        } else {
            logNetworkChange("New active network", cm, network);
        }

        activeNetwork = network;
        scheduleNetworkNotify(context, cm);
        return true;
    }

    private static void logNetworkChange(String log, final ConnectivityManager cm, NetworkInfo network) {
        UrlReputationSdk.LogD(TAG, log + ": <" + Utils.getInterfaceName(cm, network) + "> " + network + " " + Utils.getNetworkCapabilities(cm, network));
    }

    private void scheduleNetworkNotify(Context context, final ConnectivityManager cm) {
        ThreadUtils.scheduleDelayed(new ConnectivityCheckTask(this, context, cm), TimeUnit.SECONDS.toMillis(1));
    }

    /**
     * Only CaptivePortalSuspected reaches listeners; the other two results are just logged.
     */
    public static void checkForCaptivePortal(ConnectivityReceiver receiver) {
        CaptivePortalStatus status = HttpUtils.getCaptivePortalStatus();
        switch (status) {
            case ConnectionFailed:
                UrlReputationSdk.LogD(TAG, "checkForCaptivePortal: connection failed");
                break;
            case CaptivePortalSuspected:
                UrlReputationSdk.LogD(TAG, "checkForCaptivePortal: captive portal suspected");
                receiver.connectivityState.notifyCaptivePortal();
                break;
            case NoCaptivePortal:
                UrlReputationSdk.LogD(TAG, "checkForCaptivePortal: no captive portal detected");
                break;
        }
    }

    public static void handleConnectivityChange(ConnectivityReceiver receiver, Context context, ConnectivityManager cm) {
        // A true result from notifyNetworkChange unregisters this receiver instead of applying the
        // new network state.
        if (receiver.connectivityState.notifyNetworkChange(context, null)) {
            receiver.stopWatching(context);
        } else {
            receiver.applyNetworkState(context, cm);
        }
    }

    /**
     * Get the network info
     */
    private void initActiveNetwork(final Context context) {
        // Each early return below leaves activeNetwork as it was.
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            UrlReputationSdk.LogW(TAG, "initActiveNetwork: failed to get ConnectivityManager");
            return;
        }

        NetworkInfo nwInfo = cm.getActiveNetworkInfo();
        if (nwInfo == null) {
            UrlReputationSdk.LogW(TAG, "initActiveNetwork: activeNetwork == null");
            return;
        }

        if (!nwInfo.isConnectedOrConnecting()) {
            UrlReputationSdk.LogW(TAG, "initActiveNetwork: activeNetwork not connected");
            return;
        }

        // An unchanged network skips the DnsResponder update and only re-arms the Wi-Fi portal
        // check.
        if (activeNetwork != null && Utils.isEqualNetwork(activeNetwork, nwInfo)) {
            scheduleWifiCheck(context);
            return;
        }

        logNetworkChange("New active network (initActiveNetwork)", cm, nwInfo);
        activeNetwork = nwInfo;
        // Applied at once here, while changes from broadcasts wait for the one-second
        // ConnectivityCheckTask.
        applyNetworkState(context, cm);
    }

    private void updateNetworkId(Context context, final ConnectivityManager cm, long networkID) {
        if (!Utils.isMultiCellularActive(context, cm)) {
            UrlReputationSdk.LogD(TAG, "Not multi sim");
            // For example, an id of 42 still reaches DnsResponder as -1 unless
            // Utils.isMultiCellularActive is true.
            networkID = -1;
        } else {
            UrlReputationSdk.LogD(TAG, "networkID " + networkID);
        }

        DnsResponder.setNetwork(networkID);
    }

    private void applyNetworkState(Context context, final ConnectivityManager cm) {
        // A null result clears the stored broadcast addresses instead of keeping the old ones.
        int[] broadcasts = NetworkUtils2.getBroadcastAddresses();
        if (broadcasts != null) {
            LogController.setBroadcastIPs(broadcasts);
        } else {
            LogController.clearBroadcastIPs();
        }

        // Reads activeNetwork, not the broadcast's network, so callers set that field first.
        long activeNetworkNetworkID = Utils.getNetworkID(cm, activeNetwork);
        updateNetworkId(context, cm, activeNetworkNetworkID);
        scheduleWifiCheck(context);
    }
}
