package com.velrino.urlrsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.utils.Utils;

/**
 * Network look-ups of the network watchers (NetworkWatcher29, ValidNetworkWatcher2,
 * OtherVpnDisconnectWatcher2) and IntentReceiver. A null context means the SDK's app context.
 */
public class NetworkUtils {

    public static ConnectivityManager getConnectivityManager(Context context) {
        Context ctx = context != null ? context : ContextHolder.getAppContext();
        return (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** A network the tunnel can run over: it reaches the internet and is not a VPN. */
    public static boolean hasBasicCapability(NetworkCapabilities capabilities) {
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN);
    }

    public static LinkProperties getLinkProperties2(Network network) {
        try {
            return network == null ? null : getConnectivityManager(null).getLinkProperties(network);
        } catch (Throwable e) {
            return null;
        }
    }

    public static NetworkCapabilities getCapabilities(Network network) {
        try {
            return network == null ? null : getConnectivityManager(null).getNetworkCapabilities(network);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isWifiNetwork(Network network) {
        NetworkCapabilities capabilities = getCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** A Wi-Fi Direct link: Wi-Fi with the P2P capability or without DNS servers. */
    public static boolean isP2PWifi(Network network) {
        NetworkCapabilities capabilities = getCapabilities(network);
        if (capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return false;
        }
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_WIFI_P2P)
                || Utils.isP2PWifiDNS(getLinkProperties2(network));
    }

    /** Logs the network with its link properties and capabilities, reading those not given. */
    public static void logNetworkDetails(String tag, String msg, Network network,
                                         LinkProperties linkProperties, NetworkCapabilities capabilities) {
        LinkProperties lp = linkProperties != null ? linkProperties : getLinkProperties2(network);
        NetworkCapabilities caps = capabilities != null ? capabilities : getCapabilities(network);
        UrlReputationSdk.LogD(tag, msg + ": network <" + network + "> " + (lp == null ? "no link properties" : Utils.LinkProperties2String(lp))
                + " " + (caps == null ? "no capabilities" : Utils.NetworkCapabilities2String(caps)));
    }

    /** Logs the active network. */
    public static void logNetwork(String tag, String msg) {
        try {
            logNetworkDetails(tag, msg, getConnectivityManager(null).getActiveNetwork(), null, null);
        } catch (Throwable e) {
            UrlReputationSdk.LogW(tag, msg + ": " + e);
        }
    }
}
