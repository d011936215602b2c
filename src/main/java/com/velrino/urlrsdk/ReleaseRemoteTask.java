/*
 * Argument-free Runnable that calls UrlReputationSdk.releaseRemote when run.
 */
package com.velrino.urlrsdk;

public final class ReleaseRemoteTask implements Runnable {
    @Override
    public final void run() {
        UrlReputationSdk.releaseRemote();
    }
}
