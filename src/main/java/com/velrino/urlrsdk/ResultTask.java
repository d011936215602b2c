package com.velrino.urlrsdk;

/**
 * Runnable that keeps only the CaInstallStatus; the NeedCaCallback argument is not stored.
 */
public final class ResultTask implements Runnable {

    public final UrlReputationSdk.CaInstallStatus listener;

    public ResultTask(UrlReputationSdk.NeedCaCallback n,UrlReputationSdk.CaInstallStatus s){
        listener=s;
    }

    @Override
    public void run() {
        UrlReputationSdk.invokeNeedInstallCallback(null,listener);
    }
}
