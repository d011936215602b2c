/*
 * Base class for core workers that get their dependencies from the shared core component.
 */
package com.gallarix.core.common.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.di.CoreComponentHolder;
import worker.WorkerCallback;
import worker.WorkerHolder;

public abstract class BaseCoreWorker extends BaseWorker {
    public BaseCoreWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Marks injection first, so a second call throws before a new callback is built.
     */
    protected WorkerCallback injectComponent() {
        markInjected();
        return CoreComponentHolder.getCoreComponent().createWorkerCallback(new WorkerHolder(this));
    }
}
