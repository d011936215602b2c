/*
 * Base for SDK background workers that obtain their dependency component from the running SdkCore,
 * attached to the worker through a WorkerCallback.
 */
package com.gallarix.sdk;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.gallarix.core.common.work.BaseWorker;

import ge.SdkComponent;

import y9.WorkerCallback;

public abstract class BaseSdkWorker extends BaseWorker {

    public BaseSdkWorker(Context applicationContext, WorkerParameters workerParams) {
        super(applicationContext,workerParams);
    }

    protected SdkComponent createSdkComponent() {
        SdkCore sdkCore = SdkCore.getInstance();
        if (sdkCore == null) {
            // Before SdkCore exists the worker gets null and the created flag stays unset.
            return null;
        }
        setComponentWasCreated();
        return sdkCore.getSdkComponent().attachWorker(new WorkerCallback(this));
    }

}
