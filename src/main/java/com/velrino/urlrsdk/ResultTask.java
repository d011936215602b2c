package com.velrino.urlrsdk;

/**
 * Runnable that hands the CaInstallStatus to the NeedCaCallback.
 */
public final class ResultTask implements Runnable {

    public final UrlReputationSdk.CaInstallStatus listener;

    public final UrlReputationSdk.NeedCaCallback callback;

    public ResultTask(UrlReputationSdk.NeedCaCallback n,UrlReputationSdk.CaInstallStatus s){
        callback=n;
        listener=s;
    }

    @Override
    public void run() {
        UrlReputationSdk.invokeNeedInstallCallback(callback,listener);
    }
}
