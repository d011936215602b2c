/*
 * Runnable that stores a string and a TEDownloadDoneListener and, when run, forwards both to
 * UrlReputationSdk.deleteTEDownloadRemote in that order.
 */
package com.velrino.urlrsdk;

public final class DeleteTEDownloadTask implements Runnable {
    public final String text;

    public final UrlReputationSdk.TEDownloadDoneListener listener;

    public DeleteTEDownloadTask(String text, UrlReputationSdk.TEDownloadDoneListener listener) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public final void run() {
        UrlReputationSdk.deleteTEDownloadRemote(this.text, this.listener);
    }
}
