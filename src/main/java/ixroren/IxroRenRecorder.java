package ixroren;

import androidx.work.Constraints;

import androidx.work.Data;

import com.gallarix.core.common.work.BaseWorker;

import app.log.Logger;

import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.Map;

public class IxroRenRecorder {
    private final static String INPUT_DATA_WORKER_ID = "worker_id";
    private final static String INPUT_DATA_HAS_CONSTRAINTS = "has_constraints";
    private final static String INPUT_DATA_PLANNED_TRIGGER_TIME = "planned_trigger_time";

    private final Map<Class<? extends BaseWorker>, IxroRen> unconstrainedStats = new HashMap<>();
    private final Map<Class<? extends BaseWorker>, IxroRen> constrainedStats = new HashMap<>();

    /**
     * Returns the serialized size of the input data.
     * If serializing the data throws an IllegalStateException, null is returned
     * and no size is recorded for the current worker execution.
     *
     * @param data the worker input data
     * @return inputDataSize in bytes, or null
     */
    public Integer getInputDataSize(Data data) {
        try {
            return data.toByteArray().length;
        } catch (IllegalStateException ex) {
            return null;
        }
    }

    /**
     * Attach the worker ID, planned trigger time and a hasConstraints flag to the task input data.
     *
     */
    public void attachWorkerId(WorkSpec workSpec, String workerId) {
        long current = System.currentTimeMillis();
        long plannedTriggerTime = current;
        // Example: now 1000 and g 500 give a planned time of 1500. A zero or negative g leaves it
        // at now.
        if (workSpec.initialDelay > 0) {
            plannedTriggerTime = current + workSpec.initialDelay;
        }
        // The existing input is copied first, so the three keys below overwrite any same-named
        // entries. hasConstraints is true whenever workSpec.constraints differs from Constraints.NONE.
        Data newData = new Data.Builder()
                .putAll(workSpec.input)
                .putString(INPUT_DATA_WORKER_ID, workerId)
                .putBoolean(INPUT_DATA_HAS_CONSTRAINTS, !Constraints.NONE.equals(workSpec.constraints))
                .putLong(INPUT_DATA_PLANNED_TRIGGER_TIME, plannedTriggerTime)
                .build();
        workSpec.input = newData;
    }

    /**
     * Synchronized because both stats maps are plain HashMaps. Stats are kept per worker class and
     * split by the constraint flag.
     */
    public synchronized void recordExecution(Class<? extends BaseWorker> workerClass, Data inputData, long startTime, int runAttemptCount) {
        // Input not produced by attachWorkerId lacks these keys, and nothing is recorded for it.
        if (!hasRequiredKeys(inputData)) {
            return; // We can't retrieve the constraints information.
        }
        String workerId = inputData.getString(INPUT_DATA_WORKER_ID);
        boolean hasConstraints = inputData.getBoolean(INPUT_DATA_HAS_CONSTRAINTS, false);
        long expectedStart = inputData.getLong(INPUT_DATA_PLANNED_TRIGGER_TIME, -999L);
        if (expectedStart < 0) {
            return;
        }

        // startTime must be in epoch milliseconds. A start before the planned time gives a
        // negative latency.
        long latencyMs = startTime - expectedStart;
        // Measured up to now, so this must be called once the work has finished.
        long executionTimeMs = System.currentTimeMillis() - startTime;
        Integer inputDataSize = getInputDataSize(inputData);

        Logger.debug("Updating worker statistics [worker=" + workerClass.getSimpleName() + ", workerId=" + workerId +
                ", hasConstraints=" + hasConstraints + ", inputDataSize=" + inputDataSize + " bytes, latency=" + latencyMs +
                " ms, executionTime=" + executionTimeMs + " ms, runAttemptCount=" + runAttemptCount + "]");

        IxroRen ixroRen = getStats(workerClass, hasConstraints);
        ixroRen.addLatency(latencyMs);
        ixroRen.addExecutionTime(executionTimeMs);
        // A null or zero size is not recorded, so that average covers only nonempty inputs.
        if (inputDataSize != null && inputDataSize > 0) {
            ixroRen.addInputDataSize(inputDataSize);
        }
        // getStats may return a fresh object that is not yet in the map. Without this put, the
        // first sample for a worker would be lost.
        putStats(workerClass, hasConstraints, ixroRen);
    }

    private IxroRen getStats(Class<? extends BaseWorker> workerClass, boolean hasConstraints) {
        IxroRen ixroRen = selectStatsMap(hasConstraints).get(workerClass);
        if (ixroRen != null) {
            return ixroRen;
        }
        return new IxroRen();
    }

    private Map<Class<? extends BaseWorker>, IxroRen> selectStatsMap(boolean hasConstraints) {
        if (hasConstraints) {
            return constrainedStats;
        }
        return unconstrainedStats;
    }

    private void putStats(Class<? extends BaseWorker> workerClass, boolean hasConstraints, IxroRen ixroRen) {
        selectStatsMap(hasConstraints).put(workerClass, ixroRen);
    }

    public boolean hasRequiredKeys(Data inputData) {
        // All three keys must be present with these exact value types.
        return inputData.hasKeyWithValueOfType(INPUT_DATA_WORKER_ID, String.class) &&
                inputData.hasKeyWithValueOfType(INPUT_DATA_HAS_CONSTRAINTS, Boolean.class) &&
                inputData.hasKeyWithValueOfType(INPUT_DATA_PLANNED_TRIGGER_TIME, Long.class);

    }
}
