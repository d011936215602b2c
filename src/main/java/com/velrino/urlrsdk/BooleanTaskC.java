package com.velrino.urlrsdk;

/**
 * Runnable that forwards the captured flag to UrlReputationSdk.notifyStatusAsync when run.
 */
public final class BooleanTaskC implements Runnable {

    public final boolean stage;

    public BooleanTaskC(boolean b){
        stage=b;
    }

    @Override
    public void run() {
        UrlReputationSdk.notifyStatusAsync(stage);
    }
}
