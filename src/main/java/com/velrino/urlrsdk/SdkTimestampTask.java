/*
 * Runnable that passes a captured IntentReceiver instance and a long time value to the static
 * IntentReceiver.checkRevoke4OtherVpn.
 */
package com.velrino.urlrsdk;

public final class SdkTimestampTask implements Runnable {

    public final long time;
    public final IntentReceiver sdk;

    public SdkTimestampTask(IntentReceiver intentReceiver, long time){
        sdk=intentReceiver;
        this.time=time;
    }

    @Override
    public void run() {
        IntentReceiver.checkRevoke4OtherVpn(sdk,time);
    }
}
