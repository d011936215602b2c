/*
 * Runnable that calls onTEDownloadDone on its stored listener directly; a null listener is not
 * checked at construction and throws NullPointerException when run.
 */
package com.velrino.urlrsdk;

public final class ReputationThrowTask implements Runnable {

    public final UrlReputationSdk.TEDownloadDoneListener listener;

    public ReputationThrowTask(UrlReputationSdk.TEDownloadDoneListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onTEDownloadDone();
    }
}
