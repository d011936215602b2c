package app.rootdetection;

import androidx.work.ExistingPeriodicWorkPolicy;

import app.log.LogCategory;
import app.log.Logger;
import app.network.RootStatus;
import com.gallarix.core.root.RootDetectionWorker;
import config.ConfigStore;
import scheduling.WorkScheduler;

import java.util.Set;

/**
 * Keeps the lasting root state (RootDetector reads and writes it between scans) and starts or
 * stops the periodic root detection worker.
 */
public class RootChecker {
    private final ConfigStore configStore;
    private final WorkScheduler workScheduler;

    public RootChecker(ConfigStore configStore, WorkScheduler workScheduler) {
        this.configStore = configStore;
        this.workScheduler = workScheduler;
    }

    /**
     * Schedules the periodic root scan; an existing schedule is kept.
     */
    public void start(Set<String> enabledFeatures) {
        Logger.debug(LogCategory.ROOT_DETECTION, "starting periodic root detection");
        workScheduler.enqueuePeriodic(
                workScheduler.periodicRequest(RootDetectionWorker.class,
                                configStore.readLong(ConfigStore.LongKey.SEND_DEVICE_INFO_INTERVAL))
                        .setInputData(RootDetectionWorker.buildInputData(true))
                        .build(),
                ExistingPeriodicWorkPolicy.KEEP);
    }

    public void stop() {
        workScheduler.cancelWork(RootDetectionWorker.class);
    }

    /**
     * Stores the given state as the current one, so the next scan compares against it.
     */
    public void report(RootStatus status) {
        Logger.debug(LogCategory.ROOT_DETECTION, "root status: " + status);
        setState(status);
    }

    /**
     * Normal until a state has been stored.
     */
    public RootStatus getState() {
        String stored = configStore.readString(ConfigStore.StringKey.ROOT_DETECTION_STATE);
        if (stored == null || stored.isEmpty()) {
            return RootStatus.Normal;
        }
        try {
            return RootStatus.valueOf(stored);
        } catch (IllegalArgumentException e) {
            return RootStatus.Normal;
        }
    }

    public void setState(RootStatus status) {
        configStore.writeString(ConfigStore.StringKey.ROOT_DETECTION_STATE, status.name());
    }
}
