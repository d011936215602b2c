/*
 * Runnable that keeps a ReputationStatsTask, a File and a ReputationStatsListener and, when run,
 * passes all three to the static ReputationStatsTask.deliverStats.
 */
package com.velrino.urlrsdk;

import java.io.File;

public final class StatsDeliveryTask implements Runnable {
    public final ReputationStatsTask owner;
    public final File file;
    private final UrlReputationSdk.ReputationStatsListener listener;

    public StatsDeliveryTask(ReputationStatsTask owner, File file, UrlReputationSdk.ReputationStatsListener listener) {
        this.owner = owner;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ReputationStatsTask.deliverStats(this.owner, this.file, this.listener);
    }
}
