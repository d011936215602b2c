package com.velrino.urlrsdk;

/**
 * Runnable that forwards the captured flag to IntentReceiver.notifyInspectionStoppedByOtherVpn.
 */
public final class BooleanTaskB implements Runnable {

    public final boolean stage;

    public BooleanTaskB(boolean b){
        stage=b;
    }

    @Override
    public void run() {
        IntentReceiver.notifyInspectionStoppedByOtherVpn(stage);
    }
}
