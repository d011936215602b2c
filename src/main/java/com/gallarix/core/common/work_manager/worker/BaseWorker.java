/*
 * Runs one background job under WorkManager by handing it to a handler that is picked by the
 * subclass's job type. doWork first injects dependencies into the worker. It then asks
 * mJobHandlerFactory for a handler for getMJobType() and exits early if the work was stopped.
 * Otherwise it passes the input data map and the application context to the handler and turns the
 * handler's three-way result into a WorkManager Result. The factory field is read only after
 * inject() returns true, so injection must come first.
 */
package com.gallarix.core.common.work_manager.worker;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.gallarix.core.common.jobs.IJobHandler;
import com.gallarix.core.common.jobs.IJobHandlerFactory;
import app.log.Logger;
import com.gallarix.core.injection.Injector;

import kotlin.NoWhenBranchMatchedException;

import java.util.Map;

public abstract class BaseWorker extends Worker {
    /**
     * Key passed to createJobHandler and shown in every log line; each subclass returns its own
     * constant.
     */
    public abstract String getMJobType();

    public final IJobHandlerFactory getMJobHandlerFactory() {
        IJobHandlerFactory iJobHandlerFactory = mJobHandlerFactory;
        return iJobHandlerFactory;
    }

    public final void setMJobHandlerFactory(IJobHandlerFactory iJobHandlerFactory) {
        mJobHandlerFactory = iJobHandlerFactory;
    }

    /**
     * doWork reads this right after a successful inject(); if it is still null at that point, the
     * createJobHandler call throws a NullPointerException.
     */
    public IJobHandlerFactory mJobHandlerFactory;

    /**
     * Catches any Exception and returns false instead of letting it escape, so doWork can answer
     * with retry and WorkManager reschedules the run.
     */
    public boolean inject() {
        try {
            Injector.inject(getApplicationContext(), this);
            return true;
        } catch (Exception e) {
            Logger.logException("BaseWorker: inject: failed to inject members for jobType: " + getMJobType(), (Throwable) e);
            return false;
        }
    }
    public BaseWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Result workResult;
        Logger.log("BaseWorker: doWork: jobType:", getMJobType());
        // An injection failure gives retry, not failure, so a later attempt can succeed once
        // injection works.
        if (!inject()) {
            workResult = Result.retry();
            return workResult;
        }
        final IJobHandlerFactory jobHandlerFactory = mJobHandlerFactory;
        IJobHandler jobHandler = jobHandlerFactory.createJobHandler(getMJobType());

        // An unknown type gives failure, which ends this work request without the retry used for
        // injection errors.
        if (jobHandler == null) {
            Logger.logError("BaseWorker: doWork: failed to create job handler with type: " + getMJobType());
            workResult = Result.failure();
            return workResult;
        }

        if (isStopped()) {
            // in case the job might run after its been canceled
            Logger.log(new Object[]{"BaseWorker: doWork: jobType: " + getMJobType() + " - in stopStatus: exit"});
            workResult = Result.success();
            return workResult;
        }

        Logger.log("BaseWorker: doWork: staring work [jobType = " + getMJobType() + "]");

        Data inputData = getInputData();
        // The handler receives the input Data as a plain map, together with the application
        // context rather than the worker itself.
        Map<String, Object> keyValueMap = inputData.getKeyValueMap();
        Context applicationContext = getApplicationContext();
        IJobHandler.JobHandlerResult jobHandlerResult = jobHandler.executeJob(keyValueMap, applicationContext);

        Logger.log("BaseWorker: doWork: finish work [jobType = " + getMJobType() + "] [result = " + jobHandlerResult + "] ");

        return analyzeJobResult(jobHandlerResult);
    }

    /**
     * Maps SUCCESS, RETRY and FAILURE one to one; any other constant throws
     * NoWhenBranchMatchedException, and a null result throws NullPointerException at the switch.
     */
    private final ListenableWorker.Result analyzeJobResult(IJobHandler.JobHandlerResult jobResult) {
        ListenableWorker.Result workResult;
        switch (jobResult) {
            case SUCCESS:
                workResult = Result.success();
                break;
            case RETRY:
                workResult = Result.retry();
                break;
            case FAILURE:
                workResult = Result.failure();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return workResult;
    }

    /**
     * doWork checks isStopped() only once, before executeJob, so a stop that arrives while the
     * handler runs is only logged here.
     */
    @Override
    public void onStopped() {
        super.onStopped();
        Logger.log("BaseWorker: onStopped: jobType: " + getMJobType() + " - stop");
    }

}
