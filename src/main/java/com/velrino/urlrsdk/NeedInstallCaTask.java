/*
 * Runnable that holds a NeedCaCallback and passes it to UrlReputationSdk.notifyNeedInstallCA when
 * run.
 */
package com.velrino.urlrsdk;

public final class NeedInstallCaTask implements Runnable {
    public final UrlReputationSdk.NeedCaCallback callback;

    public NeedInstallCaTask(UrlReputationSdk.NeedCaCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        UrlReputationSdk.notifyNeedInstallCA(this.callback);
    }
}
