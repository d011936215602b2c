/*
 * Runnable that calls TrafficInterceptorManager.restartAfterNetworkLoss with the manager captured
 * at construction.
 */
package com.velrino.vpnsdk.dns;

public final class TrafficInterceptorJobTask implements Runnable {
    public final TrafficInterceptorManager manager;

    public TrafficInterceptorJobTask(TrafficInterceptorManager trafficInterceptorManager) {
        this.manager = trafficInterceptorManager;
    }

    @Override
    public final void run() {
        TrafficInterceptorManager.restartAfterNetworkLoss(this.manager);
    }
}
