package locator;

import app.log.LogCategory;
import app.log.Logger;
import app.network.NetworkType;
import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher;
import connectivity.ConnectivityChangeListener;

/**
 * The worker graph's ConnectivityChangeListener: a changed network property changes the network
 * risk status, which the host app learns by the RISK_STATUS_CHANGED broadcast.
 */
public class Locator implements ConnectivityChangeListener {
    private final AppProtectBroadcastDispatcher dispatcher;

    public Locator(AppProtectBroadcastDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onConnectivityTypeChanged(NetworkType previousNetworkType, NetworkType newNetworkType) {
        Logger.debug(LogCategory.NETWORK, "network type changed: " + previousNetworkType + " -> " + newNetworkType);
    }

    @Override
    public void onPropertyChanged(String propertyName, boolean value) {
        Logger.debug(LogCategory.NETWORK, "network property " + propertyName + " = " + value);
        dispatcher.broadcastRiskStatusChanged();
    }
}
