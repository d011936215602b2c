/*
 * Argument-free Runnable that calls UrlReputationSdk.setupRemoteServiceSync when run.
 */
package com.velrino.urlrsdk;

public final class ReputationPauseTask implements Runnable {
    @Override
    public final void run() {
        UrlReputationSdk.setupRemoteServiceSync();
    }
}
