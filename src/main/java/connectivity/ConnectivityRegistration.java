/*
 * Owns a connectivity watcher built from the connectivity manager, the network checker and the
 * debouncer, and exposes start and stop that delegate to it. Both log failures at info level
 * instead of throwing, so a caller cannot tell from the call whether it succeeded.
 */
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;

import app.core2.DeviceInfo;
import app.log.LogCategory;
import app.log.Logger;
import zenrolor.ConnectivityWatcher;
import zenrolor.DefaultNetworkMonitor;
import app.network.BaseNetworkChecker;

public class ConnectivityRegistration {

    private final ConnectivityWatcher watcher;

    public ConnectivityRegistration(Context context,
                                    DeviceInfo deviceInfo,
                                    BaseNetworkChecker connectivityProvider,
                                    ConnectivityManager connectivityManager,
                                    NetworkChangeDebouncer networkChangeDebouncer) {

        // The watcher is created once here; start and stop both act on this same instance.
        watcher = new DefaultNetworkMonitor(
                connectivityManager,
                connectivityProvider,
                networkChangeDebouncer
        );
    }

    public void start() {
        try {
            Logger.debug(LogCategory.NETWORK, "registering connectivity listener");
            watcher.start();
        } catch (Exception e) {
            Logger.info(LogCategory.NETWORK, "error register connectivity listener", e);
        }
    }

    public void stop() {
        try {
            Logger.debug(LogCategory.NETWORK, "unregister connectivity listener");
            watcher.stop();
        } catch (Exception e) {
            Logger.info(LogCategory.NETWORK, "error unregister connectivity listener", e);
        }
    }
}
