/*
 * Background worker whose run pings the ForegroundManager and always reports success. The
 * ForegroundManager arrives by field injection through the registry during construction.
 */
package com.gallarix.sdk.keepalive;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import com.gallarix.sdk.work.BaseSdkWorker;

import app.component.WorkerRegistry;

import foreground.ForegroundManager;

public class SdkKeepAliveWorker extends BaseSdkWorker {

    // package-private so that KeepAliveWorkerInjector can set it
    ForegroundManager keepAlive;

    public SdkKeepAliveWorker(Context context, WorkerParameters cwp) {
        super(context, cwp);
        WorkerRegistry registry = resolveRegistry();
        if (registry != null) {
            registry.injectKeepAliveWorker(this);
        }
    }

    @Override
    public ListenableWorker.Result runWork(Data input) {
        // keepAlive is set only when the registry was resolved in the constructor, so this
        // requires an existing AppProtectImpl instance.
        keepAlive.ping();
        return ListenableWorker.Result.success();
    }
}
