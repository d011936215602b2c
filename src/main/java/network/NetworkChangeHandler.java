/*
 * Debounces network change notifications: onNetworkChanged schedules run on the main looper two
 * seconds after the first event, and run rereads the connectivity type, logs it against the
 * previous one and calls onNoNetwork when the network is off. eventCount links the two methods,
 * and the locking keeps it consistent between the caller's thread and the main thread.
 */
package network;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import app.notifications.ZaNotificationManager;

import java.util.concurrent.TimeUnit;

import app.log.Logger;

import network2.ConnectivityChecker;

public final class NetworkChangeHandler implements Runnable {
    private final ConnectivityChecker networkUtils;
    private final ZaNotificationManager zaNotificationManager;

    /**
     * Type seen at the last run, first read in the constructor; used only for logging.
     */
    private ConnectivityChecker.NetworkType connectivityType;

    private final long delayMillis = TimeUnit.SECONDS.toMillis(2);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int eventCount;

    public NetworkChangeHandler(ConnectivityChecker networkUtils, ZaNotificationManager zaNotificationManager) {
        this.networkUtils = networkUtils;
        this.zaNotificationManager = zaNotificationManager;
        ConnectivityChecker.NetworkType initConnectivityType = this.networkUtils.getConnectivityType();
        Intrinsics.checkNotNullExpressionValue(initConnectivityType, "getConnectivityType(...)");
        this.connectivityType = initConnectivityType;
    }

    /**
     * Events with count 1 or 2 are dropped, and from the fourth on each one restarts the
     * two-second wait; for events at 0, 0.5, 1 and 1.5 s, run fires at 3.5 s instead of 2 s.
     */
    public final synchronized void onNetworkChanged() {
        if (this.eventCount == 0) {
            this.handler.postDelayed(this, this.delayMillis);
        } else if (this.eventCount == 1 || this.eventCount == 2) {
            Logger.log("Received event less than " + this.delayMillis + " millis ago, ignoring..");
        } else {
            this.handler.removeCallbacks(this);
            this.handler.postDelayed(this, this.delayMillis);
            Logger.log("too many network change events, resetting the delay");
        }
        this.eventCount++;
    }

    @Override
    public void run() {
        // the next event starts a new delay window
        synchronized (this) {
            this.eventCount = 0;
        }
        ConnectivityChecker.NetworkType connectivityTypeNow = this.networkUtils.getConnectivityType();
        Intrinsics.checkNotNullExpressionValue(connectivityTypeNow, "getConnectivityType(...)");
        Logger.log("handling connectivity event [" + connectivityTypeNow + "] prev: [" + this.connectivityType + "]");
        this.connectivityType = connectivityTypeNow;
        if (ConnectivityChecker.NetworkType.NETWORK_OFF == connectivityTypeNow) {
            this.zaNotificationManager.onNoNetwork();
        }
    }
}
