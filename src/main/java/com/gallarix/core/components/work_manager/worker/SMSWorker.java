/*
 * Worker whose job type is SMS_JOB, the same string ScanSMSService reports; the constructor fixes
 * it and getMJobType returns it.
 */
package com.gallarix.core.components.work_manager.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.gallarix.core.common.work_manager.worker.BaseWorker;

public final class SMSWorker extends BaseWorker {
    private final String mJobType;

    public SMSWorker(Context context, WorkerParameters params) {
        super(context, params);
        mJobType = "SMS_JOB";
    }

    @Override
    public String getMJobType() {
        return mJobType;
    }
}
