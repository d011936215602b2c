/*
 * Argument-free Runnable that calls UrlReputationSdk.onTrustStorageChanged when run.
 */
package com.velrino.urlrsdk;

public final class ReputationClearTask implements Runnable {
    @Override
    public final void run() {
        UrlReputationSdk.onTrustStorageChanged();
    }
}
