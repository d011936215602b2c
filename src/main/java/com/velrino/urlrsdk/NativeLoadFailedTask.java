/*
 * Argument-free Runnable that calls IntentReceiver.notifyNativeLoadFailed when run.
 */
package com.velrino.urlrsdk;

public final class NativeLoadFailedTask implements Runnable {
    @Override
    public final void run() {
        UrlReputationSdk.IntentReceiver.notifyNativeLoadFailed();
    }
}
