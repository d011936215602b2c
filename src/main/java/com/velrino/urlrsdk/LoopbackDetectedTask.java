/*
 * Argument-free Runnable that calls IntentReceiver.notifyLoopbackDetected when run.
 */
package com.velrino.urlrsdk;

public final class LoopbackDetectedTask implements Runnable {
    @Override
    public final void run() {
        UrlReputationSdk.IntentReceiver.notifyLoopbackDetected();
    }
}
