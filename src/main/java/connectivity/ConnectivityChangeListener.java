/*
 * Callback that ConnectivityChangeHandler invokes with the old and new network types.
 */
package connectivity;

import app.network.NetworkType;

public interface ConnectivityChangeListener {

    void onConnectivityTypeChanged(NetworkType previousNetworkType, NetworkType newNetworkType);

    void onPropertyChanged(String propertyName, boolean value);
}
