/*
 * Runnable that applies a Safe DNS on or off setting later: run passes the captured manager and
 * boolean to TrafficInterceptorManager.applySafeDnsSetting.
 */
package com.velrino.vpnsdk.dns;

public final class TrafficInterceptorToggleTask implements Runnable {
    public final TrafficInterceptorManager manager;
    public final boolean enabled;

    public TrafficInterceptorToggleTask(TrafficInterceptorManager trafficInterceptorManager, boolean enabled) {
        this.manager = trafficInterceptorManager;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        TrafficInterceptorManager.applySafeDnsSetting(this.manager, this.enabled);
    }
}
