/*
 * Runnable that defers IntentReceiver.notifySafeDnsFailure, passing the SafeDnsFailure value
 * captured at construction as its only argument.
 */
package com.velrino.urlrsdk;

public final class ListenerTask implements Runnable {

    public final IUrlReputationSdkEvents.SafeDnsFailure listener;

    public ListenerTask(IUrlReputationSdkEvents.SafeDnsFailure listener){
        this.listener=listener;
    }

    @Override
    public void run() {
        IntentReceiver.notifySafeDnsFailure(listener);
    }
}
