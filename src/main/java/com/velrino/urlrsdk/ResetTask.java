/*
 * Runnable that calls IntentReceiver.notifyInspectionStopped when run; it holds no state.
 */
package com.velrino.urlrsdk;

public final class ResetTask implements Runnable {

    public ResetTask(){
    }

    @Override
    public void run() {
        IntentReceiver.notifyInspectionStopped();
    }
}
