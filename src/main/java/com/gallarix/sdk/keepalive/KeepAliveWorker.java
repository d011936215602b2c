/*
 * Declares a WorkManager worker that hands the job name SDK_KEEP_ALIVE_JOB and its arguments to
 * BaseWorker.
 */
package com.gallarix.sdk.keepalive;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.gallarix.core.common.work_manager.worker.BaseWorker;

public class KeepAliveWorker extends BaseWorker {

	public KeepAliveWorker(Context context, WorkerParameters workerParams) {
		super("SDK_KEEP_ALIVE_JOB", context, workerParams);
	}
}
