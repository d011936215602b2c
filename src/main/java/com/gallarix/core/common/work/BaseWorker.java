/*
 * Wraps each worker run in guard checks, logging and execution tracking, then hands off to the
 * subclass's runWork. A stopped worker succeeds at once, and one that was never injected fails.
 * Otherwise runWork's result is returned, and any throwable becomes a failure.
 */
package com.gallarix.core.common.work;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.log.LogCategory;
import app.log.Logger;
import ixroren.IxroRenRecorder;

public abstract class BaseWorker extends Worker {

    /**
     * Set by BaseWorkerInjector, and it must be set before any attempt reaches runWork, because
     * the finally block reads it.
     */
    IxroRenRecorder tracker;

    private boolean injected = false;

    public BaseWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public void onStopped() {
        Logger.warn(LogCategory.WORK, "Worker " + this.getClass().getSimpleName() + " just stopped");
    }

    @Override
    public Result doWork() {
        if(isStopped()) {
            LogCategory category = LogCategory.LEGACY;
            return Result.success();
        }

        if (!injected) {
            Logger.warn(LogCategory.WORK, "Cannot execute worker " + this.getClass().getSimpleName() + " without injecting dependencies");
            return Result.failure();
        }

        // startup stats
        final long start = System.currentTimeMillis();

        Result result = Result.success();
        try {
            Logger.debug(LogCategory.WORK, "Worker " + this.getClass().getSimpleName() + " starting");
            result = runWork(getInputData());
            Logger.debug(LogCategory.WORK, "Worker " + this.getClass().getSimpleName() + " is done [result=" + result + "]");
            return result;
        } catch (Throwable throwable) {
            Logger.info(LogCategory.WORK, "Worker " + this.getClass().getSimpleName() + " failed to execute", throwable);
        } finally {
            // Runs on both success and failure, so attempts that throw are recorded too, with the
            // start time taken before runWork.
            tracker.recordExecution(this.getClass(), getInputData(), start, getRunAttemptCount());
        }
        return Result.failure();
    }

    public abstract Result runWork(Data data);

    /**
     * Allows one injection per instance; a second call throws instead of silently re-injecting.
     */
    protected void markInjected() {
        if (injected) {
            throw new RuntimeException("inject should be only done once");
        }
        injected = true;
    }
}
