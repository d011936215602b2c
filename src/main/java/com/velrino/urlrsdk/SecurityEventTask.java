package com.velrino.urlrsdk;

/**
 * Runnable that forwards the event info and count to IntentReceiver.notifySecurityEvent.
 */
public final class SecurityEventTask implements Runnable {

    public final String info;
    public final long count;

    public SecurityEventTask(String info, long count){
        this.info=info;
        this.count=count;
    }

    @Override
    public void run() {
        IntentReceiver.notifySecurityEvent(info,count);
    }
}
