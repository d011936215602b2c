/*
 * Tracks the device's active cellular or Wi-Fi network through ConnectivityManager callbacks. It
 * tells the shared listener set when that network changes, is lost, turns out to be peer-to-peer
 * Wi-Fi, or sits behind a suspected captive portal. Callbacks are routed through postMessage onto
 * a Handler, which collapses bursts so that only the latest pending event is handled.
 * handleNetworkChange and handleDisconnect own the remembered lastNetwork and proxyInfo, and a
 * change is applied only when the reported network is the active one. startWatching registers the
 * callback, and a listener that answers true to a network change makes the watcher unregister
 * itself.
 */
package com.velrino.vpnsdk.dns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.ProxyInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.HttpUtils;
import com.velrino.urlrsdk.utils.NetworkUtils;
import com.velrino.urlrsdk.utils.NetworkUtils2;
import com.velrino.vpnsdk.log.LogController;
import com.velrino.vpnsdk.utils.ThreadUtils;
import vpn.NetworkStateListener;

import java.net.Inet4Address;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Used on Android API level 28 and above
public class NetworkWatcher29 extends ConnectivityManager.NetworkCallback implements NetworkWatcher {
    private static final String LOG_TAG = "ConnectivityReceiver29";
    /**
     * Default delay for non-urgent events is 5000 ms. postMessage halves it to 2500 ms when an
     * earlier event is still pending.
     */
    private static final long NETWORK_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(5);

    /**
     * The network last applied. Null means no network is known, so the next qualifying change is
     * treated as new.
     */
    private Network lastNetwork = null;
    /**
     * HTTP proxy seen on lastNetwork, captured only on Android Q and above. A later proxy change
     * counts as a network change.
     */
    private ProxyInfo proxyInfo = null;

    private final ListenerRegistry listeners = new ListenerRegistry();
    /**
     * The request matches networks that have either the cellular or the Wi-Fi transport.
     */
    private final NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    /**
     * Prevents registering the callback twice. It is read and written under the lock on this.
     */
    private boolean registered = false;
    /**
     * Handler() binds to the Looper of the thread that constructs the watcher. WatcherProvider
     * creates it inside a task passed to ThreadUtils.runOnMainThread.
     */
    private final Handler handler = new Handler();

    public NetworkWatcher29(NetworkStateListener networkStateListener) {
        addListener(networkStateListener);
    }

    @Override
    public void startWatching(Context context) {
        synchronized (this) {
            // Runs on every call, even when the callback is already registered. A repeated start
            // therefore re-reads the active network and, for the same Wi-Fi network, reschedules
            // the VPN state check.
            initActiveNetwork(context);
            if (!registered) {
                try {
                    ConnectivityManager cm = NetworkUtils.getConnectivityManager(context);
                    cm.registerNetworkCallback(requestBuilder.build(), this);
                    // Set only after a successful registration, so a failed attempt is retried on
                    // the next startWatching.
                    registered = true;
                    UrlReputationSdk.LogV(LOG_TAG, "registered");
                } catch (Throwable ex) {
                    UrlReputationSdk.LogE(LOG_TAG, "startWatchNetwork: " + ex);
                }
            }
        }
    }

    @Override
    public void stopWatching(Context context) {
        synchronized (this) {
            if (registered) {
                try {
                    ConnectivityManager cm = NetworkUtils.getConnectivityManager(context);
                    cm.unregisterNetworkCallback(this);
                    // Cleared only on success. If unregistering throws, the flag stays true and a
                    // later stop tries again.
                    registered = false;
                    UrlReputationSdk.LogV(LOG_TAG, "unregistered");
                } catch (Throwable ex) {
                    UrlReputationSdk.LogE(LOG_TAG, "stopWatchingNetwork: " + ex);
                }
            }
        }
    }

    @Override
    public void reset() {
        // Not synchronized. After a reset, the next handleNetworkChange treats any network as new
        // because lastNetwork is null.
        lastNetwork = null;
        proxyInfo = null;
    }

    @Override
    public boolean removeListener(NetworkStateListener networkStateListener) {
        return listeners.removeListener(networkStateListener);
    }

    @Override
    public void addListener(NetworkStateListener networkStateListener) {
        listeners.addListener(networkStateListener);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Networks that lack the basic capability are ignored entirely.
        if (!NetworkUtils.hasBasicCapability(networkCapabilities)) {
            return;
        }

        LinkProperties linkProperties = NetworkUtils.getLinkProperties2(network);

        hasIpv4Address(linkProperties);
        // An IPv4 link address makes the dispatch immediate. Otherwise it waits
        // NETWORK_TIMEOUT_MS, so a burst of updates collapses into one.
        boolean haveNewDnsServer = hasIpv4Address(linkProperties);
        postMessage(() -> dispatchCapabilitiesChanged(this, network, linkProperties, networkCapabilities), haveNewDnsServer);
    }

    static public void dispatchCapabilitiesChanged(NetworkWatcher29 instance, Network network,
                                                   LinkProperties linkProperties,
                                                   NetworkCapabilities networkCapabilities) {
        // Runs on the handler's thread. Any failure is logged as a warning instead of propagating
        // out of the Handler.
        try {
            instance.handleNetworkChange("onCapabilitiesChanged", network, linkProperties, networkCapabilities);
        } catch (Throwable t) {
            UrlReputationSdk.LogW(LOG_TAG, "onCapabilitiesChanged: " + t.toString());
        }
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        // Capabilities are fetched here because this callback supplies only link properties.
        NetworkCapabilities networkCapabilities = NetworkUtils.getCapabilities(network);
        if (!NetworkUtils.hasBasicCapability(networkCapabilities)) {
            return;
        }

        boolean haveNewDnsServer = hasIpv4Address(linkProperties);
        postMessage(() -> dispatchLinkPropertiesChanged(this, network, linkProperties, networkCapabilities), haveNewDnsServer);
    }

    static public void dispatchLinkPropertiesChanged(NetworkWatcher29 instance, Network network,
                                                     LinkProperties linkProperties,
                                                     NetworkCapabilities networkCapabilities) {
        try {
            instance.handleNetworkChange("onLinkPropertiesChanged", network, linkProperties, networkCapabilities);
        } catch (Throwable t) {
            UrlReputationSdk.LogW(LOG_TAG, "onLinkPropertiesChanged: " + t.toString());
        }
    }

    @Override
    public synchronized void onLost(Network network) {
        try {
            // Losing some other network while a known one is tracked is only logged, and
            // lastNetwork and the listeners are left untouched.
            if (lastNetwork != null && !lastNetwork.equals(network)) {
                NetworkUtils.logNetworkDetails(LOG_TAG, "onLost: not lastKnownNetwork", network, null, null);
                return;
            }

            // State is cleared and listeners are told at once, while the search for a replacement
            // network is delayed.
            handleDisconnect("onLost", network);

            // Posted with the normal delay. Like every post, it replaces any event still pending.
            postMessage(new NetworkChangeTask(this, network), false);
        } catch (Throwable t) {
            UrlReputationSdk.LogW(LOG_TAG, "onLost: " + t.toString());
        }
    }

    /**
     * Looks for a replacement network after a loss. A missing active network, missing
     * capabilities, a failed basic-capability check or missing link properties each end the
     * attempt with a warning. Because handleDisconnect already cleared lastNetwork,
     * handleNetworkChange treats the active network as new.
     */
    static public void dispatchLost(NetworkWatcher29 instance, Network disconnectedNetwork) {
        try {
            ConnectivityManager cm = NetworkUtils.getConnectivityManager(null);
            Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork == null) {
                UrlReputationSdk.LogW(LOG_TAG, "onLost: activeNetwork == null");
                return;
            }
            NetworkCapabilities newNetworkCapabilities = NetworkUtils.getCapabilities(activeNetwork);
            if (null == newNetworkCapabilities) {
                UrlReputationSdk.LogW(LOG_TAG, "onLost: newNetworkCapabilities == null " + disconnectedNetwork);
                return;
            }
            if (!NetworkUtils.hasBasicCapability(newNetworkCapabilities)) {
                UrlReputationSdk.LogW(LOG_TAG, "onLost: !isValidated " + disconnectedNetwork);
                return;
            }
            LinkProperties newLinkProperties = NetworkUtils.getLinkProperties2(activeNetwork);
            if (null == newLinkProperties) {
                UrlReputationSdk.LogW(LOG_TAG, "onLost: newLinkProperties == null " + disconnectedNetwork);
                return;
            }
            instance.handleNetworkChange("onLost", activeNetwork, newLinkProperties, newNetworkCapabilities);
        } catch (Throwable t) {
            UrlReputationSdk.LogW(LOG_TAG, "onLost: " + t.toString());
        }
    }

    private void postNetworkCheck(Network network, LinkProperties linkProperties) {
        // Only Wi-Fi networks get the follow-up check, which VpnStateCheckTask runs 500 ms later.
        if (!NetworkUtils.isWifiNetwork(network)) {
            return;
        }
        ThreadUtils.scheduleDelayed(new VpnStateCheckTask(this), 500);
    }

    /**
     * Listeners hear only about CaptivePortalSuspected. Failed connections and the no-portal case
     * are just logged.
     */
    static public void checkCaptivePortal(NetworkWatcher29 instance) {
        HttpUtils.CaptivePortalStatus captivePortalStatus = HttpUtils.getCaptivePortalStatus();
        switch (captivePortalStatus) {
            case ConnectionFailed: {
                UrlReputationSdk.LogD(LOG_TAG, "checkForCaptivePortal: connection failed");
                break;
            }
            case NoCaptivePortal: {
                UrlReputationSdk.LogD(LOG_TAG, "checkForCaptivePortal: no captive portal detected");
                break;
            }
            case CaptivePortalSuspected: {
                UrlReputationSdk.LogD(LOG_TAG, "checkForCaptivePortal: captive portal suspected");
                instance.listeners.notifyCaptivePortal();
                break;
            }
            default: {
            }
        }
    }

    /**
     * Collapses bursts of events. Message.obtain makes the handler run the task, and every post
     * uses what 1234. If such a message is still queued, removeCallbacksAndMessages(null) drops
     * everything pending on the handler and the delay halves. Example: a second delayed post
     * within 5000 ms cancels the first and fires after 2500 ms. An immediate post also cancels
     * whatever is pending.
     */
    private void postMessage(Runnable task, boolean immediately) {
        synchronized (this) {
            Message msg = Message.obtain(handler, task);
            msg.what = 1234;
            long timeout = NETWORK_TIMEOUT_MS;
            if (handler.hasMessages(1234)) {
                handler.removeCallbacksAndMessages(null);
                timeout /= 2;
            }
            if (immediately) {
                handler.sendMessage(msg);
            } else {
                handler.sendMessageDelayed(msg, timeout);
            }
        }
    }

    /**
     * Seeds state from the current active network when watching starts. Unlike
     * handleNetworkChange, it records and applies the network without notifying listeners, and it
     * swallows any exception.
     */
    private void initActiveNetwork(Context context) {
        try {
            ConnectivityManager cm = NetworkUtils.getConnectivityManager(context);
            Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork == null) {
                UrlReputationSdk.LogW(LOG_TAG, "initActiveNetwork: activeNetwork == null");
                return;
            }
            LinkProperties linkProperties = NetworkUtils.getLinkProperties2(activeNetwork);
            if (linkProperties == null) {
                UrlReputationSdk.LogW(LOG_TAG, "initActiveNetwork: activeNetwork not connected");
                return;
            }
            // The network is already tracked, so only the Wi-Fi check is rescheduled.
            if (null != lastNetwork && lastNetwork.equals(activeNetwork)) {
                postNetworkCheck(lastNetwork, linkProperties);
                return;    // same active network
            }
            NetworkUtils.logNetworkDetails(LOG_TAG, "initActiveNetwork", activeNetwork, linkProperties, null);

            lastNetwork = activeNetwork;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                proxyInfo = NetworkUtils2.getHttpProxy2(cm, lastNetwork);
            }

            applyNetwork(lastNetwork, linkProperties);
        } catch (Throwable ignore) {
        }
    }

    private void checkNetworkChange(Network network, LinkProperties linkProperties,
                                    NetworkCapabilities networkCapabilities) {
        Context appContext = ContextHolder.getAppContext();
        Pair<List<String>, Boolean> dnsServers = NetworkUtils2.collectDnsServers(network, linkProperties, true);
        // If any listener returns true, the watcher stops and applyNetwork is skipped. The caller
        // has already updated lastNetwork by this point.
        if (listeners.notifyNetworkChange(appContext, dnsServers)) {
            stopWatching(appContext);
            return;
        }

        applyNetwork(network, linkProperties);
    }

    private void handleDisconnect(String who, Network network) {
        synchronized (this) {
            // Captured before reset so the log can tell a real disconnect from a loss with nothing
            // tracked.
            boolean isConnected = lastNetwork != null;

            reset();

            listeners.notifyConnectionLost();

            // 0 is passed in place of a network handle while no network is applied.
            DnsResponder.setNetwork(0);

            String logString = isConnected ? ": network disconnected" : ": no network";
            UrlReputationSdk.LogD(LOG_TAG, who + logString + " " + network);
        }
    }

    /**
     * Acts only when nothing is tracked, when the network differs from lastNetwork, or, on Q and
     * above, when its HTTP proxy differs from proxyInfo. The change is applied only if the
     * reported network is the active one. Events for a network that is not active are dropped
     * without logging.
     */
    private synchronized void handleNetworkChange(String who, Network network, LinkProperties linkProperties,
                                     NetworkCapabilities networkCapabilities) {
        try {
            ConnectivityManager cm = NetworkUtils.getConnectivityManager(null);
            // The null check comes first, so lastNetwork.equals cannot throw, and the proxy lookup
            // is skipped when nothing is tracked.
            if (null == lastNetwork
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && NetworkUtils2.isProxyChanged(NetworkUtils2.getHttpProxy2(cm, network), proxyInfo))
                    || !lastNetwork.equals(network)
            ) {
                Network activeNetwork = cm.getActiveNetwork();
                if (activeNetwork == null) {
                    UrlReputationSdk.LogW(LOG_TAG, who + ": activeNetwork == null");
                    return;
                }
                if (activeNetwork.equals(network)) {
                    // A peer-to-peer Wi-Fi network is reported to listeners but not recorded, so
                    // lastNetwork keeps its earlier value.
                    boolean isP2PWifi = NetworkUtils.isP2PWifi(network);
                    if (isP2PWifi) {
                        UrlReputationSdk.LogW(LOG_TAG, "newNetworkCheck: P2P connection detected");
                        listeners.notifyP2PConnected();
                        return;
                    }
                    NetworkUtils.logNetworkDetails(LOG_TAG, who +
                                    ((lastNetwork == null) ? ": new network" : ": changed network"),
                            network, linkProperties, networkCapabilities);
                    // Recorded before listeners are notified, so a repeat event for the same
                    // network and proxy is ignored.
                    lastNetwork = network;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        proxyInfo = NetworkUtils2.getHttpProxy2(cm, lastNetwork);
                    }
                    checkNetworkChange(lastNetwork, linkProperties, networkCapabilities);
                }
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Returns true when any link address is IPv4. An empty address list gives false. A null lp
     * throws inside the try, which is logged and also gives false.
     */
    private boolean hasIpv4Address(LinkProperties lp) {
        boolean haveNewDnsServer = false;
        try {
            List<LinkAddress> linkAddresses = lp.getLinkAddresses();
            for (LinkAddress linkAddress : linkAddresses) {
                if (linkAddress.getAddress() instanceof Inet4Address) {
                    haveNewDnsServer = true;
                    break;
                }
            }
        } catch (Throwable t) {
            UrlReputationSdk.LogW(LOG_TAG, "sendImmediately: " + t.toString());
        }
        return haveNewDnsServer;
    }

    private void applyNetwork(Network network, LinkProperties linkProperties) {
        // A non-null broadcast address array replaces LogController's list, and null clears that
        // list.
        int[] ports = NetworkUtils2.getBroadcastAddresses();
        if (null != ports) {
            LogController.setBroadcastIPs(ports);
        } else {
            LogController.clearBroadcastIPs();
        }
        // Points DnsResponder at this network's handle before scheduling the Wi-Fi check.
        DnsResponder.setNetwork(network.getNetworkHandle());
        postNetworkCheck(network, linkProperties);
    }
}
