/*
 * Runnable that holds an AllDownloadsTask and a downloads listener and, when run, passes both to
 * the static AllDownloadsTask.deliverAllDownloads.
 */
package com.velrino.urlrsdk;

public final class AllDownloadsDeliveryTask implements Runnable {
    public final AllDownloadsTask owner;
    private final UrlReputationSdk.TEDownloadsListener listener;

    public AllDownloadsDeliveryTask(AllDownloadsTask owner, UrlReputationSdk.TEDownloadsListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        AllDownloadsTask.deliverAllDownloads(this.owner, this.listener);
    }
}
