/*
 * Runnable that calls TrafficInterceptorManager.stopEverythingSync with the manager and Context
 * captured when it was built; it keeps that Context until it runs.
 */
package com.velrino.vpnsdk.dns;

import android.content.Context;

public final class TrafficInterceptorStartTask implements Runnable {
    public final TrafficInterceptorManager manager;
    public final Context context;

    public TrafficInterceptorStartTask(TrafficInterceptorManager trafficInterceptorManager, Context context) {
        this.manager = trafficInterceptorManager;
        this.context = context;
    }

    @Override
    public final void run() {
        TrafficInterceptorManager.stopEverythingSync(this.manager, this.context);
    }
}
