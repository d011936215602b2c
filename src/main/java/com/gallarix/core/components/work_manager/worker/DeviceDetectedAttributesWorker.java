/*
 * Background worker that reports the device-detected-attribute job type through getMJobType, the
 * same string DeviceDetectedAttributesService uses; all other behavior comes from BaseWorker.
 */
package com.gallarix.core.components.work_manager.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.gallarix.core.common.work_manager.worker.BaseWorker;

public final class DeviceDetectedAttributesWorker extends BaseWorker {
    private final String mJobType;

    public DeviceDetectedAttributesWorker(Context context, WorkerParameters params) {
        super(context, params);
        mJobType = "DEVICE_DETECTED_ATTRIBUTE_JOB";
    }

    @Override
    public String getMJobType() {
        return mJobType;
    }
}
