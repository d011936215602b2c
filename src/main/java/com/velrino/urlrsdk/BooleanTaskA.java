/*
 * Runnable that defers UrlReputationSdk.bindService, calling it with the notifyApp flag captured
 * at construction.
 */
package com.velrino.urlrsdk;

public final class BooleanTaskA implements Runnable {

    public final boolean notifyApp;

    public BooleanTaskA(boolean notifyApp){
        this.notifyApp=notifyApp;
    }

    @Override
    public void run() {
        UrlReputationSdk.bindService(notifyApp);
    }
}
