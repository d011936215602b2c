/*
 * Background worker tagged with the SMS_OBSERVER_JOB type, set in the constructor and returned by
 * getMJobType; everything else is inherited from BaseWorker.
 */
package com.gallarix.core.components.work_manager.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.gallarix.core.common.work_manager.worker.BaseWorker;

public final class SMSObserverWorker extends BaseWorker {

    private final String mJobType;

    public SMSObserverWorker(Context context, WorkerParameters params) {
        super(context, params);
        mJobType = "SMS_OBSERVER_JOB";
    }

    @Override
    public String getMJobType() {
        return mJobType;
    }
}
