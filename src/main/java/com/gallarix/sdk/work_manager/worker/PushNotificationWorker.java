/*
 * Worker for the push-notification job type, which supplies only its job-type string and relies on
 * BaseWorker for the rest.
 */
package com.gallarix.sdk.work_manager.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.gallarix.core.common.work_manager.worker.BaseWorker;

@SuppressWarnings("WeakerAccess")
public final class PushNotificationWorker extends BaseWorker {

    /**
     * Must equal the case label in SdkWorkManagerWrapper.getWorkerClass that maps this type back
     * to this class.
     */
    private final String mJobType = "PUSH_NOTIFICATION_JOB";

    @Override
    public String getMJobType() {
        return mJobType;
    }

    public PushNotificationWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

}
