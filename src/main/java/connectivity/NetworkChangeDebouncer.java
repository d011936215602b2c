/*
 * Coalesces bursts of network events into one call to
 * ConnectivityChangeHandler.onConnectivityChanged, run on the main thread two seconds after the
 * burst settles. onNetworkEvent counts events since the last run under the object's lock, and run
 * clears the count before calling the handler.
 */
package connectivity;

import android.os.Handler;
import android.os.Looper;

import app.log.LogCategory;
import app.log.Logger;

import java.util.concurrent.TimeUnit;

public class NetworkChangeDebouncer implements Runnable {
    //number of milliseconds to wait before handling change of events
    private static final long DEBOUNCE_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(2);
    private final ConnectivityChangeHandler connectivityHandler;
    private final Handler handler;
    /**
     * Events since the last run; touched only under this object's lock, since run executes on the
     * main looper.
     */
    private int pendingEventCount;

    public NetworkChangeDebouncer(ConnectivityChangeHandler connectivityHandler) {
        this.connectivityHandler = connectivityHandler;
        this.pendingEventCount = 0;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public synchronized void onNetworkEvent() {
        // The first event schedules the handling, the next two are ignored,
        // and any further event resets the delay.
        switch (pendingEventCount) {
            case 0:
                handler.postDelayed(this, DEBOUNCE_DELAY_MILLIS);
                break;
            case 1:
            case 2:
                Logger.debug(LogCategory.NETWORK,
                        String.format("Received event less than %s millis ago, ignoring..",
                                DEBOUNCE_DELAY_MILLIS));
                break;
            default:
                // For example, five quick events: event 1 posts, events 2 and 3 are ignored,
                // events 4 and 5 each cancel and repost, so handling runs two seconds after event
                // 5.
                handler.removeCallbacks(this);
                handler.postDelayed(this, DEBOUNCE_DELAY_MILLIS);
                Logger.debug(LogCategory.NETWORK, "Bulk detected, resetting the delay");
                break;
        }

        ++pendingEventCount;
    }

    @Override
    public void run() {
        synchronized (this) {
            // Reset before handling, so events that arrive while the handler runs start a new
            // cycle and post again.
            pendingEventCount = 0;
        }
        Logger.debug(LogCategory.NETWORK, "Network stabilized, invoking handling logic");
        connectivityHandler.onConnectivityChanged();
    }
}
