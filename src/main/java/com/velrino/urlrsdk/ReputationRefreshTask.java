/*
 * Argument-free Runnable that calls UrlReputationSdk.cleanUp when run.
 */
package com.velrino.urlrsdk;

public final class ReputationRefreshTask implements Runnable {
    @Override
    public final void run() {
        UrlReputationSdk.cleanUp();
    }
}
