/*
 * Base for SDK workers that gives subclasses a registry for field injection, built from the
 * current AppProtectImpl component around a WorkerHolder for this worker.
 */
package com.gallarix.sdk.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.gallarix.core.common.work.BaseWorker;

import app.component.WorkerRegistry;

import app.protect.api.AppProtectImpl;

import worker.WorkerHolder;

public abstract class BaseSdkWorker extends BaseWorker {

    public BaseSdkWorker(Context context, WorkerParameters cwp) {
        super(context, cwp);
    }

    protected WorkerRegistry resolveRegistry() {
        // no App Protect instance yet, so there is nothing to inject from
        AppProtectImpl appProtect = AppProtectImpl.peekInstance();
        if (appProtect == null) {
            return null;
        }
        // The worker is marked as injected only when an instance exists; with none, null is
        // returned and nothing is marked.
        markInjected();
        return appProtect.getComponent().createRegistry(new WorkerHolder(this));
    }
}
