/*
 * Watches the system default network through ConnectivityManager. It logs availability, loss and
 * significant capability changes, and each logged event also notifies a NetworkChangeDebouncer.
 * Capability callbacks can repeat often, so only a new network, or wifi transport being added or
 * removed, counts as significant. The last network and capabilities are kept for that comparison.
 * start registers the callback and stop unregisters it, so the two should alternate, since
 * ConnectivityManager rejects a second registration of the same callback or the removal of one
 * that is not registered.
 */
package zenrolor;

import app.log.LogCategory;
import app.log.Logger;
import app.network.BaseNetworkChecker;
import app.network.NetworkType;
import connectivity.NetworkChangeDebouncer;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class DefaultNetworkMonitor extends ConnectivityManager.NetworkCallback implements ConnectivityWatcher
{
    private final ConnectivityManager connectivityManager;
    private final BaseNetworkChecker networkDescriber;
    private final NetworkChangeDebouncer changeListener;
    /**
     * These hold the values from the previous capabilities callback. Both stay null until the
     * first one arrives.
     */
    private Network lastNetwork;
    private NetworkCapabilities lastCapabilities;

    @Override
    public void stop()
    {
        connectivityManager.unregisterNetworkCallback(this);
    }

    private void logEvent(String type, Network network, String details)
    {
        // Each logged event also reaches the debouncer, so every onAvailable and onLost call
        // counts as a change, along with filtered capability changes.
        NetworkType networkInfo = networkDescriber.getNetworkType(network);
        Logger.debug(
            LogCategory.NETWORK, type + ": " + networkInfo + " handle: " + network.getNetworkHandle() + " details: " + details);
        changeListener.onNetworkEvent();
    }

    public DefaultNetworkMonitor(
        ConnectivityManager connectivityManager,
        BaseNetworkChecker networkDescriber,
        NetworkChangeDebouncer changeListener)
    {
        this.connectivityManager = connectivityManager;
        this.networkDescriber = networkDescriber;
        this.changeListener = changeListener;
    }

    /**
     * Returns true if nothing was recorded yet, the network differs from the last one,
     * or wifi transport was added or removed since the last capabilities callback.
     */
    private boolean isSignificantChange(Network network, NetworkCapabilities currentCapabilities)
    {
        // With no earlier callback there is nothing to compare against, so the first capabilities
        // update is always reported.
        if (lastNetwork == null || lastCapabilities == null) {
            return true;
        }

        if (!lastNetwork.equals(network)) {
            LogCategory category = LogCategory.NETWORK;
            Logger.debug(category, "onCapabilitiesChanged - network");
            return true;
        }

        // For example, on the same network, going from wifi to cellular only reports "wifi
        // removed". A bandwidth change while wifi stays present falls through both checks and
        // returns false.
        if (lastCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
            !currentCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            Logger.debug(LogCategory.NETWORK, "onCapabilitiesChanged - wifi removed");
            return true;
        }

        if (!lastCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
            currentCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            Logger.debug(LogCategory.NETWORK, "onCapabilitiesChanged - wifi added");
            return true;
        }

        return false;
    }

    @Override
    public void start()
    {
        connectivityManager.registerDefaultNetworkCallback(this);
    }

    @Override
    public void onAvailable(Network network)
    {
        super.onAvailable(network);
        // Availability is always logged and passed on, with no filtering.
        logEvent("onAvailable", network, null);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities)
    {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Capability changes are only logged and passed on when they are significant.
        if(isSignificantChange(network, networkCapabilities)) {
             logEvent("onCapabilitiesChanged", network, networkCapabilities.toString());
        }
        // The values are stored even when the change was not significant, so each comparison is
        // against the immediately previous callback, not the last logged one.
        lastNetwork = network;
        lastCapabilities = networkCapabilities;
    }

    @Override
    public void onLost(Network network)
    {
        super.onLost(network);
        // Loss is always reported. The last network is kept, so the next capabilities callback
        // compares against the lost one and a different network counts as significant.
        logEvent("onLost", network, null);
    }
}
