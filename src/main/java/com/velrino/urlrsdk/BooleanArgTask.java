/*
 * Runnable that, when run, passes the boolean captured at construction to
 * IntentReceiver.setFilteringOrUpdate.
 */
package com.velrino.urlrsdk;

public final class BooleanArgTask implements Runnable {

    public final boolean updateStatus;

    public BooleanArgTask(boolean updateStatus){
        this.updateStatus=updateStatus;
    }

    @Override
    public void run() {
        IntentReceiver.setFilteringOrUpdate(updateStatus);
    }
}
