/*
 * Runnable that calls TrafficInterceptorManager.handleServiceStart with the manager and Context
 * captured when it was built; it keeps that Context until it runs.
 */
package com.velrino.vpnsdk.dns;

import android.content.Context;

public final class TrafficInterceptorRestartTask implements Runnable {
    public final TrafficInterceptorManager manager;
    public final Context context;

    public TrafficInterceptorRestartTask(TrafficInterceptorManager trafficInterceptorManager, Context context) {
        this.manager = trafficInterceptorManager;
        this.context = context;
    }

    @Override
    public final void run() {
        TrafficInterceptorManager.handleServiceStart(this.manager, this.context);
    }
}
