/*
 * Maps a job type string to the Worker class that should run it, adding the push-notification job
 * on top of the mappings inherited from CoreWorkManagerWrapper. The constructor hands every
 * dependency straight to the parent, and only the type lookup is overridden here.
 */
package com.gallarix.sdk.work_manager.manager;

import android.app.AlarmManager;
import android.content.Context;

import androidx.work.Worker;

import com.gallarix.core.common.persistence.PersistenceManager;
import app.log.Logger;
import com.gallarix.core.common.utils.ForegroundServiceUtils;
import com.gallarix.core.components.work_manager.manager.CoreWorkManagerWrapper;
import com.gallarix.sdk.work_manager.worker.PushNotificationWorker;

@SuppressWarnings("WeakerAccess")
public final class SdkWorkManagerWrapper extends CoreWorkManagerWrapper {

    public SdkWorkManagerWrapper(Context context,
                                 PersistenceManager persistenceManager,
                                 AlarmManager alarmManager, ForegroundServiceUtils foregroundServiceUtils) {
        super(context, persistenceManager, alarmManager, foregroundServiceUtils);
    }

    @Override
    public Class<? extends Worker> getWorkerClass(String type) {
        Class<? extends Worker> workerClass;

        // A switch on a String throws NullPointerException when type is null, so callers must pass
        // a non-null type.
        switch (type) {
            case "PUSH_NOTIFICATION_JOB":
                workerClass = PushNotificationWorker.class;
                break;

            default: {
                // Fall back to the core workers for all other job types
                workerClass = super.getWorkerClass(type);
                // An unknown type is only logged, not thrown, so the caller receives null and must
                // handle it.
                if (workerClass == null) {
                    Logger.log("SdkWorkManagerWrapper: getWorkerClass - can find worker for type: " + type);
                }
            }
        }

        return workerClass;

    }

}
