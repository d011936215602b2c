package com.velrino.urlrsdk;

public final class ReputationThrowTask implements Runnable {

    public ReputationThrowTask(UrlReputationSdk.TEDownloadDoneListener listener) {
    }

    @Override
    public final void run() {
        throw null;
    }
}
