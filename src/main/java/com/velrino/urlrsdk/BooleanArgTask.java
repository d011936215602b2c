package com.velrino.urlrsdk;

/**
 * Runnable that forwards the captured flag to IntentReceiver.setFilteringOrUpdate when run.
 */
public final class BooleanArgTask implements Runnable {

    public final boolean mode;

    public BooleanArgTask(boolean b){
        mode=b;
    }

    @Override
    public void run() {
        IntentReceiver.setFilteringOrUpdate(mode);
    }
}
