package com.velrino.vpnsdk.dns;

/**
 * Runs TrafficInterceptorManager.updateIPVersionsSupported when posted; it holds no state.
 */
public final class TrafficInterceptorStopTask implements Runnable {
    @Override
    public final void run() {
        TrafficInterceptorManager.updateIPVersionsSupported();
    }
}
