/*
 * Both values are captured at construction and routed through
 * UrlReputationSdk.invokeNeedInstallCallback rather than invoking the callback directly.
 */
package com.velrino.urlrsdk;

/**
 * Runnable that hands the CaInstallStatus to the NeedCaCallback.
 */
public final class ResultTask implements Runnable {

    public final UrlReputationSdk.CaInstallStatus status;

    public final UrlReputationSdk.NeedCaCallback callback;

    /**
     * Argument order is callback then status, the same order run passes them on.
     */
    public ResultTask(UrlReputationSdk.NeedCaCallback callback,UrlReputationSdk.CaInstallStatus status){
        this.callback=callback;
        this.status=status;
    }

    @Override
    public void run() {
        UrlReputationSdk.invokeNeedInstallCallback(callback,status);
    }
}
