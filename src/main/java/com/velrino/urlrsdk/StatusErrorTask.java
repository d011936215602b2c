/*
 * Argument-free Runnable that calls UrlReputationSdk.notifyStatusError when run.
 */
package com.velrino.urlrsdk;

public final class StatusErrorTask implements Runnable {
    @Override
    public final void run() {
        UrlReputationSdk.notifyStatusError();
    }
}
