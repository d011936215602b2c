package com.velrino.urlrsdk;

/**
 * Keeps the owner task so deliverAllDownloads can read it when the task runs.
 */
public final class AllDownloadsDeliveryTask implements Runnable {
    public final AllDownloadsTask owner;

    public AllDownloadsDeliveryTask(AllDownloadsTask owner, UrlReputationSdk.TEDownloadsListener listener) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AllDownloadsTask.deliverAllDownloads(this.owner, null);
    }
}
