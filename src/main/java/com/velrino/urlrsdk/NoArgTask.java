/*
 * Runnable that calls UrlReputationSdk.refreshPackages with no arguments when run.
 */
package com.velrino.urlrsdk;

public final class NoArgTask implements Runnable {

    @Override
    public void run() {
        UrlReputationSdk.refreshPackages();
    }
}
