package app.protect.api;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;

import app.log.LogCategory;
import app.log.Logger;
import app.mitm.detection.MitmDetectorBase;
import app.scan.AppListJobScheduler;
import callbacks.ScanCallback;
import com.gallarix.core.app_processor.AppListProcessorWorker;
import com.gallarix.core.device.properties.DevicePropertiesWorker;
import com.gallarix.core.mitm.MitmDetectionWorker;
import com.gallarix.core.root.RootDetectionWorker;
import com.gallarix.storage.DetectionPreferences;
import detection.DetectionTypes;
import properties.PropertyReporter;
import scheduling.WorkScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the scans a caller asks for (AppProtect.scheduleScan) and answers with one ScanResult per
 * requested type: UNAUTHORIZED before the SDK is initialized, NOT_SUPPORTED for a type the policy
 * disables, otherwise SUCCESS once the scan is scheduled (its findings are read with getRisks()), or,
 * given a timeout, once the scan's work has finished, TIMEOUT when it has not finished in time.
 */
public class ScanScheduler {
    private final DetectionPreferences preferences;
    private final MitmDetectorBase mitmDetector;
    private final PropertyReporter propertyReporter;
    private final AppListJobScheduler appListJobScheduler;
    private final WorkScheduler workScheduler;

    public ScanScheduler(DetectionPreferences preferences, MitmDetectorBase mitmDetector, PropertyReporter propertyReporter,
                         AppListJobScheduler appListJobScheduler, WorkScheduler workScheduler) {
        this.preferences = preferences;
        this.mitmDetector = mitmDetector;
        this.propertyReporter = propertyReporter;
        this.appListJobScheduler = appListJobScheduler;
        this.workScheduler = workScheduler;
    }

    /**
     * A timeout below zero (or a null unit) means none; the answer does not wait for the scans.
     * Otherwise the answer comes from another thread when the scheduled work has finished.
     */
    public void schedule(ScanCallback callback, int timeout, TimeUnit unit, boolean initialized, ScanType... types) {
        Logger.debug(LogCategory.SDK, "scan requested: " + (types == null ? 0 : types.length) + " types, initialized " + initialized);
        List<ScanResult> results = new ArrayList<>();
        DetectionTypes enabled = preferences.readDetectionTypes();
        for (ScanType type : types == null ? new ScanType[0] : types) {
            ScanResult.ScanStatus status;
            if (!initialized) {
                status = ScanResult.ScanStatus.UNAUTHORIZED;
            } else if (!isEnabled(enabled, type)) {
                status = ScanResult.ScanStatus.NOT_SUPPORTED;
            } else {
                status = start(type) ? ScanResult.ScanStatus.SUCCESS : ScanResult.ScanStatus.FAILURE;
            }
            results.add(new ScanResult(type, status));
        }
        if (callback == null) {
            return;
        }
        if (timeout < 0 || unit == null) {
            callback.onResult(Collections.unmodifiableList(results));
            return;
        }
        long deadline = System.currentTimeMillis() + unit.toMillis(timeout);
        new Thread(() -> callback.onResult(awaitScans(results, types, deadline)), "scan-await").start();
    }

    /**
     * Each started scan whose work is still to run at the deadline answers TIMEOUT.
     */
    private List<ScanResult> awaitScans(List<ScanResult> results, ScanType[] types, long deadline) {
        List<ScanResult> answered = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            ScanResult result = results.get(i);
            boolean finished = result.getStatus() != ScanResult.ScanStatus.SUCCESS || awaitWork(workerOf(types[i]), deadline);
            answered.add(finished ? result : new ScanResult(types[i], ScanResult.ScanStatus.TIMEOUT));
        }
        return Collections.unmodifiableList(answered);
    }

    private boolean awaitWork(Class<? extends ListenableWorker> workerClass, long deadline) {
        try {
            while (workScheduler.isPending(workerClass)) {
                if (System.currentTimeMillis() >= deadline) {
                    return false;
                }
                Thread.sleep(200);
            }
            return true;
        } catch (Exception e) {
            Logger.info(LogCategory.SDK, "Failed to follow " + workerClass.getSimpleName(), e);
            return false;
        }
    }

    private static Class<? extends ListenableWorker> workerOf(ScanType type) {
        switch (type) {
            case APP:
                return AppListProcessorWorker.class;
            case NETWORK:
                return MitmDetectionWorker.class;
            case DEVICE_SETTINGS:
                return DevicePropertiesWorker.class;
            default:
                return RootDetectionWorker.class;
        }
    }

    private boolean isEnabled(DetectionTypes enabled, ScanType type) {
        switch (type) {
            case APP:
                return enabled.isAppsEnabled();
            case NETWORK:
                return enabled.isNetworkEnabled();
            case DEVICE_SETTINGS:
                return enabled.isDeviceSettingsEnabled();
            case ROOT:
                return enabled.isRootEnabled();
            default:
                return false;
        }
    }

    private boolean start(ScanType type) {
        try {
            switch (type) {
                case APP:
                    appListJobScheduler.scheduleOneTimeJob("scan");
                    break;
                case NETWORK:
                    mitmDetector.invalidate("scan", Collections.emptySet());
                    break;
                case DEVICE_SETTINGS:
                    propertyReporter.report("scan");
                    break;
                case ROOT:
                    workScheduler.enqueueOneTime(workScheduler.oneTimeRequest(RootDetectionWorker.class)
                            .setInputData(RootDetectionWorker.buildInputData(false)).build(), ExistingWorkPolicy.KEEP);
                    break;
            }
            return true;
        } catch (Exception e) {
            Logger.info(LogCategory.SDK, "Failed to start " + type + " scan", e);
            return false;
        }
    }
}
