package com.velrino.urlrsdk;

import java.io.File;

/**
 * Keeps the owner task and the file so deliverStats receives both when run.
 */
public final class StatsDeliveryTask implements Runnable {
    public final ReputationStatsTask owner;
    public final File file;

    public StatsDeliveryTask(ReputationStatsTask owner, File file, UrlReputationSdk.ReputationStatsListener listener) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void run() {
        ReputationStatsTask.deliverStats(this.owner, this.file, null);
    }
}
