/*
 * Decides when MITM detection work runs, and reports all-clear results when it cannot run.
 * invalidate first asks the connection checker whether it is ready. If it is, checking is enabled
 * and MitmDetectionWorker is scheduled: periodically the first time and as a one-time run
 * afterwards, tracked by the scheduled flag. If it is not, every MITM threat plus Captive is
 * reported as not detected and the worker is cancelled. canCheckMitm combines the root-state check
 * with a grace period stored as an absolute end time.
 */
package app.mitm.detection;

import com.google.gson.JsonObject;
import com.gallarix.core.mitm.MitmDetectionWorker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import com.gallarix.detection.NetworkThreat;
import com.gallarix.check.CheckResult;
import config.ConfigStore;
import app.core2.DeviceInfo;
import app.log.LogCategory;
import app.log.Logger;
import app.network.BaseNetworkChecker;
import properties.PropertyReporter;
import scheduling.WorkScheduler;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;

public abstract class MitmDetectorBase {
    private final ConfigStore config;
    protected final BaseNetworkChecker wifiConnectionChecker;
    protected final DeviceInfo networkState;
    private final PropertyReporter settings;
    private final WorkScheduler workScheduler;
    /**
     * True once periodic work has been enqueued. It is cleared only when the checker is not ready
     * and the work is cancelled, which makes the next ready invalidate schedule periodic work
     * again.
     */
    private boolean scheduled;
    public boolean mitmCheckEnabled;

    public MitmDetectorBase(ConfigStore config, PropertyReporter settings, BaseNetworkChecker wifiConnectionChecker,
                            WorkScheduler workScheduler, DeviceInfo networkState) {
        this.config = config;
        this.settings = settings;
        this.wifiConnectionChecker = wifiConnectionChecker;
        this.workScheduler = workScheduler;
        this.networkState = networkState;
    }

    private void scheduleIntervalCheck(Set<String> changedKeys) {
        long schedulerInterval = config.readLong(ConfigStore.LongKey.MITM_SCHEDULE_INTERVAL);
        Logger.debug(LogCategory.MITM_DETECTION, "Scheduling the Mitm detection interval " + schedulerInterval);

        PeriodicWorkRequest workRequest = workScheduler
                .periodicRequest(MitmDetectionWorker.class, schedulerInterval)
                .build();

        // UPDATE is used only when the interval key is in changedKeys, so a new interval replaces
        // the existing periodic work. Otherwise KEEP leaves the current schedule and its timing
        // alone.
        ExistingPeriodicWorkPolicy workPolicy = config.isInSet(changedKeys, ConfigStore.LongKey.MITM_SCHEDULE_INTERVAL.getKey())
                ? ExistingPeriodicWorkPolicy.UPDATE : ExistingPeriodicWorkPolicy.KEEP;

        workScheduler.enqueuePeriodic(workRequest, workPolicy);
    }

    private JsonObject createConnectionData() {
        JsonObject connectionDataJson = new JsonObject();
        connectionDataJson.add("ConnectionData", new JsonObject());
        return connectionDataJson;
    }

    private boolean isOutsideGracePeriod() {
        long gracePeriodUntil = config.readLong(ConfigStore.LongKey.MITM_CONNECTIVITY_CHANGE_TIMESTAMP);
        // The stored value is an end time; e.g. a value 30000 ms ahead of now blocks checks for
        // the next 30 s, while zero or any past time lets checks through.
        if (gracePeriodUntil > System.currentTimeMillis()) {
            Logger.debug(LogCategory.MITM_DETECTION, "Not trying to perform mitm check. " +
                    "Grace period is until " + new Date(gracePeriodUntil) + "(millis: " + gracePeriodUntil + ")");

            return false;
        }
        return true;
    }

    private void reportNoMitm() {
        List<CheckResult> checkResults = new ArrayList<>();
        String connectionData = createConnectionData().toString();
        // Captive is appended to the threat names from networkState, and each name gets a false
        // result that shares the same {"ConnectionData":{}} payload.
        List<String> mitmThreatNames = networkState.getMitmThreatNames();
        mitmThreatNames.add(NetworkThreat.Captive.name());
        for (String name : mitmThreatNames) {
            checkResults.add(new CheckResult(name, false, connectionData));
        }
        settings.report("reportNoMitm", checkResults.toArray(new CheckResult[0]));
    }

    private void scheduleOneTimeCheck() {
        Logger.debug(LogCategory.MITM_DETECTION, "Scheduling one time Mitm detection");

        workScheduler.enqueueOneTime(workScheduler.oneTimeRequest(MitmDetectionWorker.class).build(), ExistingWorkPolicy.KEEP);
    }

    public void invalidate(String reason, Set<String> changedKeys) {
        boolean mitmCheckIsAllowed = wifiConnectionChecker.isReady();

        Logger.debug(LogCategory.MITM_DETECTION, "invalidate : " + reason + " ,canCheckMitm: " + mitmCheckIsAllowed);

        if (mitmCheckIsAllowed) {
            mitmCheckEnabled = true;
            // On a connectivity change that falls in the grace period or fails the root check, the
            // method returns before scheduling. scheduled stays unchanged, but mitmCheckEnabled
            // has already been set.
            if ("onConnectivityChange".equals(reason) && !canCheckMitm()) {
                return;
            }
            if (!scheduled) {
                scheduleIntervalCheck(changedKeys);
            } else {
                scheduleOneTimeCheck();
            }
            scheduled = true;
        } else {
            reportNoMitm();

            workScheduler.cancelWork(MitmDetectionWorker.class);
            scheduled = false;
        }
    }

    public boolean canCheckMitm() {
        if (!config.checkRootState()) {
            return false;
        }
        return isOutsideGracePeriod();
    }

    public abstract boolean isMitmDetected(List<CheckResult> checkResults);

    public void reportNetworkScan(List<CheckResult> checkResults) {
        settings.report("onNetworkScanResults", checkResults.toArray(new CheckResult[0]));
    }

    /**
     * Clears only the enabled flag; scheduled work and the scheduled flag stay as they are.
     */
    public void reset() {
        mitmCheckEnabled = false;
    }

    public boolean isMitmCheckEnabled() {
        return mitmCheckEnabled;
    }
}
