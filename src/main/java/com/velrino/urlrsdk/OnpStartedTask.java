/*
 * Runnable that holds a StartResult listener and, when run, passes it to
 * IntentReceiver.notifyOnpStarted.
 */
package com.velrino.urlrsdk;

public final class OnpStartedTask implements Runnable {
    public final IUrlReputationSdkEvents.StartResult listener;

    public OnpStartedTask(IUrlReputationSdkEvents.StartResult listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        UrlReputationSdk.IntentReceiver.notifyOnpStarted(this.listener);
    }
}
