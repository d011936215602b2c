/*
 * Worker for the "SCHEDULE_JOB_JOB" type; BaseWorker does the whole run, and this class only
 * supplies that job type string.
 */
package com.gallarix.core.common.work_manager.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class ScheduleJobWorker extends BaseWorker {

    private final String mJobType = "SCHEDULE_JOB_JOB";

    @Override
    public String getMJobType() {
        return mJobType;
    }
    public ScheduleJobWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

}
