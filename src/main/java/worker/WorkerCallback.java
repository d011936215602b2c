package worker;

import com.gallarix.core.app_processor.AppListProcessorWorker;
import com.gallarix.core.daily_tasks.DailyTasksWorker;
import com.gallarix.core.device.properties.DevicePropertiesWorker;
import com.gallarix.core.mitm.MitmDetectionWorker;
import com.gallarix.core.root.RootDetectionWorker;

/**
 * Fills the fields of the SDK's core workers from the core graph; a worker calls the method for
 * its own type from its constructor.
 */
public interface WorkerCallback {
    void handleAppListProcessing(AppListProcessorWorker worker);

    void handleDailyTasks(DailyTasksWorker worker);

    void handleDeviceProperties(DevicePropertiesWorker worker);

    void handleMitmDetection(MitmDetectionWorker worker);

    void handleRootDetection(RootDetectionWorker worker);
}
