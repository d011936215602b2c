package locator;

import app.event.EventManager;
import app.event.EventSource;
import app.log.LogCategory;
import app.log.Logger;
import app.network.NetworkType;
import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher;
import connectivity.ConnectivityChangeListener;

/**
 * The worker graph's ConnectivityChangeListener: a changed network property changes the network
 * risk status, which the host app learns by the RISK_STATUS_CHANGED broadcast; connecting to Wi-Fi
 * is told to the event source's listeners (CONNECTED_TO_WIFI: AppProtectImpl then scans the apps).
 */
public class Locator implements ConnectivityChangeListener {
    private final AppProtectBroadcastDispatcher dispatcher;
    private final EventManager eventManager;

    public Locator(AppProtectBroadcastDispatcher dispatcher, EventManager eventManager) {
        this.dispatcher = dispatcher;
        this.eventManager = eventManager;
    }

    @Override
    public void onConnectivityTypeChanged(NetworkType previousNetworkType, NetworkType newNetworkType) {
        Logger.debug(LogCategory.NETWORK, "network type changed: " + previousNetworkType + " -> " + newNetworkType);
        if (newNetworkType == NetworkType.WIFI) {
            eventManager.notifyListeners(EventSource.EventType.CONNECTED_TO_WIFI);
        }
    }

    @Override
    public void onPropertyChanged(String propertyName, boolean value) {
        Logger.debug(LogCategory.NETWORK, "network property " + propertyName + " = " + value);
        dispatcher.broadcastRiskStatusChanged();
    }
}
