/*
 * Listens for changes to the system default network and forwards relevant ones, after logging
 * them, to a NetworkChangeHandler. startMonitoring registers this callback; after that onAvailable
 * and onLost always notify, while onCapabilitiesChanged notifies only when the network or its
 * Wi-Fi transport differs from the previous capabilities callback.
 */
package network;

import kotlin.jvm.internal.Intrinsics;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.log.Logger;

import network2.ConnectivityChecker;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    private final ConnectivityManager connectivityManager;
    private final ConnectivityChecker networkUtils;
    private final NetworkChangeHandler changeHandler;

    /**
     * Last network and capabilities reported to onCapabilitiesChanged; both stay null until its
     * first call.
     */
    private Network network;
    private NetworkCapabilities capabilities;


    public NetworkChangeCallback(ConnectivityManager connectivityManager, ConnectivityChecker networkUtils,
                                 NetworkChangeHandler connectivityChangeHandler) {
        super();
        this.connectivityManager = connectivityManager;
        this.networkUtils = networkUtils;
        this.changeHandler = connectivityChangeHandler;
    }

    /**
     * The logged network type comes from the ConnectivityChecker at this moment, not from the
     * callback arguments; a null details value is logged as the text null.
     */
    private void notifyChange(String event, Network network, String details) {
        Logger.log("event: " + event + ", network: " + this.networkUtils.getConnectivityType() + " [" + network.getNetworkHandle() + "] details: " + details);
        this.changeHandler.onNetworkChanged();
    }

    /**
     * True when no earlier state exists, when the network object differs, or when Wi-Fi was lost
     * or gained; previous capabilities with Wi-Fi and new ones without it give true, while two
     * Wi-Fi sets on the same network give false.
     */
    private boolean hasCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        if (this.network == null || this.capabilities == null) {
            return true;
        }
        if (!Intrinsics.areEqual(this.network, network)) {
            Logger.log("onCapabilitiesChanged - network");
            return true;
        }
        if (this.capabilities == null) {
            return false;
        }

        // transport 1 is Wi-Fi
        if (this.capabilities.hasTransport(1) && !capabilities.hasTransport(1)) {
            Logger.log("onCapabilitiesChanged - wifi removed");
            return true;
        }
        if (this.capabilities.hasTransport(1) || !capabilities.hasTransport(1)) {
            return false;
        }
        Logger.log("onCapabilitiesChanged - wifi added");
        return true;
    }

    /**
     * A failed registration is logged and swallowed, which leaves no callback registered;
     * registering the same callback a second time also ends here.
     */
    public final void startMonitoring() {
        try {
            Logger.log("start monitoring network change");
            this.connectivityManager.registerDefaultNetworkCallback(this);
        } catch (Exception e) {
            Logger.logError("error register connectivity receiver", e);
        }
    }

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);
        notifyChange("onAvailable", network, null);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
        super.onCapabilitiesChanged(network, networkCapabilities);
        // The comparison must run before the fields are overwritten below, or it would compare the
        // new capabilities with themselves.
        if (hasCapabilitiesChanged(network, networkCapabilities)) {
            notifyChange("onCapabilitiesChanged", network, networkCapabilities.toString());
        }
        this.network = network;
        this.capabilities = networkCapabilities;
    }

    @Override
    public void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onLost(network);
        notifyChange("onLost", network, null);
    }
}
