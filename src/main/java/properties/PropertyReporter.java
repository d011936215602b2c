package properties;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;

import app.core2.CacheFiles;
import app.log.LogCategory;
import app.log.Logger;
import com.gallarix.check.CheckResult;
import com.gallarix.core.device.properties.DevicePropertiesWorker;
import config.ConfigStore;
import scheduling.WorkScheduler;

import java.util.Set;

/**
 * Starts and stops the periodic device properties worker, and hands check results (MITM checks)
 * to a one-time run of it.
 */
public class PropertyReporter {
    private final ConfigStore configStore;
    private final WorkScheduler workScheduler;
    private final CacheFiles cacheFiles;

    public PropertyReporter(ConfigStore configStore, WorkScheduler workScheduler, CacheFiles cacheFiles) {
        this.configStore = configStore;
        this.workScheduler = workScheduler;
        this.cacheFiles = cacheFiles;
    }

    /**
     * Schedules the periodic properties scan; an existing schedule is kept.
     */
    public void start(Set<String> enabledFeatures) {
        Logger.debug(LogCategory.PROPERTIES, "starting periodic device properties scan");
        workScheduler.enqueuePeriodic(
                workScheduler.periodicRequest(DevicePropertiesWorker.class,
                                configStore.readLong(ConfigStore.LongKey.SEND_DEVICE_INFO_INTERVAL))
                        .setInputData(DevicePropertiesWorker.buildInputData(cacheFiles, true))
                        .build(),
                ExistingPeriodicWorkPolicy.KEEP);
    }

    public void stop() {
        workScheduler.cancelWork(DevicePropertiesWorker.class);
    }

    /**
     * Runs the properties worker once on the given results; source names the caller in the log.
     */
    public void report(String source, CheckResult... results) {
        Logger.debug(LogCategory.PROPERTIES, "report from " + source + ": " + results.length + " results");
        workScheduler.enqueueOneTime(
                workScheduler.oneTimeRequest(DevicePropertiesWorker.class)
                        .setInputData(DevicePropertiesWorker.buildInputData(cacheFiles, false, results))
                        .build(),
                ExistingWorkPolicy.APPEND_OR_REPLACE);
    }
}
