package com.velrino.urlrsdk;

/**
 * Runnable that forwards the captured flag to UrlReputationSdk.bindService when run.
 */
public final class BooleanTaskA implements Runnable {

    public final boolean b;

    public BooleanTaskA(boolean bb){
        b=bb;
    }

    @Override
    public void run() {
        UrlReputationSdk.bindService(b);
    }
}
