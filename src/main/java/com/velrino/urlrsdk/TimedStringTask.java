package com.velrino.urlrsdk;

/**
 * Runnable that forwards a file name and a long value to IntentReceiver.notifySecurityEvent.
 */
public final class TimedStringTask implements Runnable {

    public final String filename;
    public final long mb;

    public TimedStringTask(String file, long l){
        filename=file;
        mb=l;
    }

    @Override
    public void run() {
        IntentReceiver.notifySecurityEvent(filename,mb);
    }
}
