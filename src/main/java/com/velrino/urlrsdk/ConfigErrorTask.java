/*
 * Argument-free Runnable that calls UrlReputationSdk.notifyConfigError when run.
 */
package com.velrino.urlrsdk;

public final class ConfigErrorTask implements Runnable {
    @Override
    public final void run() {
        UrlReputationSdk.notifyConfigError();
    }
}
