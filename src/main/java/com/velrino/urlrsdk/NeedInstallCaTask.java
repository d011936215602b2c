package com.velrino.urlrsdk;

/**
 * Runnable that calls UrlReputationSdk.notifyNeedInstallCA when it is run.
 */
public final class NeedInstallCaTask implements Runnable {
    public NeedInstallCaTask(UrlReputationSdk.NeedCaCallback callback) {
    }

    @Override
    public final void run() {
        UrlReputationSdk.notifyNeedInstallCA(null);
    }
}
