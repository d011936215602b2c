/*
 * Runnable that calls TrafficInterceptorManager.stopAndRunTask with the manager passed to its
 * constructor.
 */
package com.velrino.vpnsdk.dns;

public final class TrafficInterceptorPurgeTask implements Runnable {
    public final TrafficInterceptorManager manager;

    public TrafficInterceptorPurgeTask(TrafficInterceptorManager trafficInterceptorManager) {
        this.manager = trafficInterceptorManager;
    }

    @Override
    public final void run() {
        TrafficInterceptorManager.stopAndRunTask(this.manager);
    }
}
