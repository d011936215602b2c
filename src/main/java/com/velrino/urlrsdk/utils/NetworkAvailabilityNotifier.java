/*
 * Keeps a set of listeners and calls each one's onValidNetworkAvailable when notifyListeners runs.
 * The HashSet drops duplicate registrations and gives no fixed call order.
 */
package com.velrino.urlrsdk.utils;

import java.util.HashSet;
import java.util.Set;

public class NetworkAvailabilityNotifier {

    private final Set<NetworkAvailabilityListener> listeners = new HashSet<>();

    public void addListener(NetworkAvailabilityListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void notifyListeners() {
        synchronized (listeners) {
            for (NetworkAvailabilityListener l : listeners) {
                try {
                    // Each listener's exceptions are swallowed so the rest still run. The lock is
                    // held for the whole loop.
                    l.onValidNetworkAvailable();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public interface NetworkAvailabilityListener {
        void onValidNetworkAvailable();
    }
}
