/*
 * Runnable that calls UrlReputationSdk.notifyStatusAsync with the callChangeStatus flag captured
 * when the task was built.
 */
package com.velrino.urlrsdk;

public final class StatusNotifyTask implements Runnable {

    public final boolean callChangeStatus;

    public StatusNotifyTask(boolean callChangeStatus){
        this.callChangeStatus=callChangeStatus;
    }

    @Override
    public void run() {
        UrlReputationSdk.notifyStatusAsync(callChangeStatus);
    }
}
