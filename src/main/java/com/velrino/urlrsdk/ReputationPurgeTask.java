/*
 * Argument-free Runnable that calls IntentReceiver.notifyOtherVpnDisconnected when run.
 */
package com.velrino.urlrsdk;

public final class ReputationPurgeTask implements Runnable {
    @Override
    public final void run() {
        UrlReputationSdk.IntentReceiver.notifyOtherVpnDisconnected();
    }
}
