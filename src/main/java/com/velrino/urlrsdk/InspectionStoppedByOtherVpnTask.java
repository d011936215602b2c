/*
 * Runnable that passes its captured boolean, stored as reason, to
 * IntentReceiver.notifyInspectionStoppedByOtherVpn when executed.
 */
package com.velrino.urlrsdk;

public final class InspectionStoppedByOtherVpnTask implements Runnable {

    public final boolean reason;

    public InspectionStoppedByOtherVpnTask(boolean reason){
        this.reason=reason;
    }

    @Override
    public void run() {
        IntentReceiver.notifyInspectionStoppedByOtherVpn(reason);
    }
}
