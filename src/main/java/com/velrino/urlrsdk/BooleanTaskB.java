package com.velrino.urlrsdk;

/**
 * Runnable that forwards the captured flag to IntentReceiver.notifyInspectionStoppedByOtherVpn.
 */
public final class BooleanTaskB implements Runnable {

    public final boolean reason;

    public BooleanTaskB(boolean reason){
        this.reason=reason;
    }

    @Override
    public void run() {
        IntentReceiver.notifyInspectionStoppedByOtherVpn(reason);
    }
}
