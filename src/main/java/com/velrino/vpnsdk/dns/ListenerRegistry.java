/*
 * Holds a set of network state listeners and passes each event to every registered listener. All
 * access synchronizes on the set, so callbacks run while that lock is held. An exception from one
 * listener is swallowed so the rest still get the event.
 */
package com.velrino.vpnsdk.dns;

import android.content.Context;
import android.util.Pair;
import com.velrino.urlrsdk.utils.NetworkUtils2;
import vpn.NetworkStateListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListenerRegistry {
    /**
     * A HashSet ignores duplicate registrations of the same listener.
     */
    private final Set<NetworkStateListener> listeners = new HashSet<>();

    public void addListener(NetworkStateListener networkStateListener) {
        synchronized (listeners) {
            listeners.add(networkStateListener);
        }
    }

    /**
     * Listeners without a network state are skipped, and so are listeners that throw. The result
     * is true when the set is empty or when no listener reports a state.
     */
    public boolean isAllConnected() {
        synchronized (listeners) {
            for (NetworkStateListener listener : listeners) {
                try {
                    if (!listener.haveNetworkState()) {
                        continue;
                    }
                    if (!listener.isConnected()) {
                        return false;
                    }
                } catch (Throwable ignore) {
                }
            }
            return true;
        }
    }

    /**
     * Returns whether the listener was present.
     */
    public boolean removeListener(NetworkStateListener networkStateListener) {
        synchronized (listeners) {
            return listeners.remove(networkStateListener);
        }
    }

    public void notifyCaptivePortal() {
        synchronized (listeners) {
            for (NetworkStateListener pair : listeners) {
                try {
                    pair.onCaptivePortalDetected();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    public void notifyConnectionLost() {
        synchronized (listeners) {
            for (NetworkStateListener pair : listeners) {
                try {
                    pair.onConnectionLost();
                } catch (Throwable ignore) {
                }
            }
        }
    }

    // returns true if any listener returned true
    public boolean notifyNetworkChange(Context context, Pair<List<String>, Boolean> dnsServers) {
        synchronized (listeners) {
            // A null argument makes this method look up the DNS servers itself through
            // NetworkUtils2.getDnsServers(context, true).
            if (dnsServers == null) {
                dnsServers = NetworkUtils2.getDnsServers(context, true);
            }
            boolean finalResult = false;
            for (NetworkStateListener pair : listeners) {
                try {
                    boolean res = pair.onNetworkChange(context, dnsServers.first, dnsServers.second, null);
                    // Each listener is still called after another has returned true. A listener
                    // that throws counts as false.
                    finalResult = finalResult | res;
                } catch (Throwable ignore) {
                }
            }
            return finalResult;
        }
    }

    public void notifyP2PConnected() {
        synchronized (listeners) {
            for (NetworkStateListener pair : listeners) {
                try {
                    pair.onP2PWifiConnected();
                } catch (Throwable ignore) {
                }
            }
        }
    }
}
