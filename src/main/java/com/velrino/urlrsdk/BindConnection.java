/*
 * Serves as the ServiceConnection for binding to the remote service. On connect it stores the
 * binder and clears bindStarted under the UrlReputationSdk class lock, then continues on a
 * background thread. There it checks health, resets shared values, and either reports the init
 * result to the client on the main thread or quietly schedules a start. A dead or disconnected
 * binding is handed to unbindAndReconnect with this connection.
 */
package com.velrino.urlrsdk;

import static com.velrino.urlrsdk.UrlReputationSdk.*;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.vpnsdk.dns.ITrafficInterceptorManager;
import com.velrino.vpnsdk.utils.ThreadUtils;

class BindConnection implements ServiceConnection {
    private static final String TAG = "UrlReputationSdk";

    /**
     * The moment binding began, used only to log how long the connection took.
     */
    final long startTime;
    final boolean notifyApp;
    final boolean startAfterBind;

    BindConnection(long startTime, boolean notifyApp, boolean startAfterBind) {
        this.startTime = startTime;
        this.notifyApp = notifyApp;
        this.startAfterBind = startAfterBind;
    }

    /**
     * Runs on a background thread after onServiceConnected has stored the binder, so
     * mIRemoteService here is the newly bound service.
     */
    static public void notifyBindResult(long startTime, boolean notifyApp, boolean startAfterBind) {
        boolean nativeLoaded = false;
        try {
            // If isHealthy throws, the error is swallowed and nativeLoaded stays false, so a
            // failed call counts as not loaded and no start follows.
            nativeLoaded = mIRemoteService.isHealthy();
        } catch (Throwable ignored) {
        }

        resetValues();

        LogV(TAG, "performBind: connected in " +
                (System.currentTimeMillis() - startTime) +
                " ms, nativeLoaded=" + nativeLoaded + ", notifyApp=" + notifyApp);

        final boolean loaded = nativeLoaded;
        // Example: notifyApp=false, nativeLoaded=true and startAfterBind=true post start on
        // UIHandler 500 ms later. notifyApp=false with nativeLoaded=false does nothing beyond the
        // log. notifyApp=true always reports to the client.
        if (notifyApp)
            ThreadUtils.runOnMainThread(() -> notifyInitFinished(loaded, startAfterBind));
        else if (nativeLoaded)
            if (startAfterBind)
                UIHandler.postDelayed(() -> startAfterBind(), 500);
    }

    /**
     * initFinished reaches the client whether or not ok is true; start is called only when ok and
     * startAfterBind are both true.
     */
    static public void notifyInitFinished(boolean ok, boolean startAfterBind) {
        clientHandler.initFinished(ok);
        if (ok)
            if (startAfterBind)
                start(ContextHolder.getAppContext());
    }

    static public void startAfterBind() {
        start(ContextHolder.getAppContext());
    }

    @Override
    public void onBindingDied(ComponentName componentName) {
        unbindAndReconnect("onBindingDied", this, false);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Takes the same class lock as the task classes, so none of them runs against a
        // half-swapped binder.
        synchronized (UrlReputationSdk.class) {
            bindTime = System.currentTimeMillis();
            LogV(TAG, "performBind: onServiceConnected " + (bindTime - startTime) + " MS, notifyApp = <" + notifyApp + "> startAfterBind = <" + startAfterBind + ">");

            setBinder(ITrafficInterceptorManager.Stub.asInterface(service));
            bindStarted = false;
        }

        // The health check and notifications run after the lock is released, on a background
        // thread instead of the binder callback thread.
        ThreadUtils.runAsync(() -> notifyBindResult(startTime, notifyApp, startAfterBind));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        unbindAndReconnect("onServiceDisconnected", this, false);
    }
}
