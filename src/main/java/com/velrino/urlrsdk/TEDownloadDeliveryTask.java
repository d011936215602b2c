/*
 * Runnable that pairs a TEDownloadTask with a TEDownloadListener and, when run, passes both to the
 * static TEDownloadTask.deliverTEDownload.
 */
package com.velrino.urlrsdk;

public final class TEDownloadDeliveryTask implements Runnable {
    public final TEDownloadTask owner;
    public final UrlReputationSdk.TEDownloadListener listener;

    public TEDownloadDeliveryTask(TEDownloadTask owner, UrlReputationSdk.TEDownloadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        TEDownloadTask.deliverTEDownload(this.owner, this.listener);
    }
}
