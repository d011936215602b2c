/*
 * Assigns the package-private connectivity handler of ConnectivityChangeReceiver, a
 * NetworkChangeDebouncer, from a class in the same package.
 */
package com.gallarix.core.components.receivers;

import connectivity.NetworkChangeDebouncer;

public final class ConnectivityChangeReceiverInjector {
    public static void setConnectivityHandler(ConnectivityChangeReceiver connectivityChangeReceiver, NetworkChangeDebouncer connectivityHandler) {
        connectivityChangeReceiver.connectivityHandler = connectivityHandler;
    }
}
