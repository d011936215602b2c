/*
 * Resolves a job type string to the Worker class, or to the Service class, that carries out that
 * job, on behalf of the base WorkManagerWrapper. The two lookups list the same nineteen job types
 * in the same order. Each type maps to a Worker and a Service whose names share a stem, for
 * example "DATA_CLEAR_JOB" to ClearDataWorker and ClearDataService. A type that is not listed is
 * logged as an error and gives null, so callers must check the result. "SCHEDULE_JOB_JOB", the
 * type of ScheduleJobWorker, is in neither switch, so both lookups return null for it.
 */
package com.gallarix.core.components.work_manager.manager;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;

import androidx.work.Worker;

import com.gallarix.core.common.persistence.PersistenceManager;
import app.log.Logger;
import com.gallarix.core.common.service_manager.ApkBackupService;
import com.gallarix.core.common.service_manager.AppListProcessorService;
import com.gallarix.core.common.service_manager.ClearDataService;
import com.gallarix.core.common.service_manager.ConnectivityChangeService;
import com.gallarix.core.common.service_manager.ConnectivityService;
import com.gallarix.core.common.service_manager.DeviceConfigurationService;
import com.gallarix.core.common.service_manager.DeviceMsgQueueService;
import com.gallarix.core.common.service_manager.DevicePropertiesService;
import com.gallarix.core.common.service_manager.EventMsgQueueService;
import com.gallarix.core.common.service_manager.FastAnalysisService;
import com.gallarix.core.common.service_manager.LoadDexService;
import com.gallarix.core.common.service_manager.LogsUploaderService;
import com.gallarix.core.common.service_manager.ODDDownloadService;
import com.gallarix.core.common.service_manager.PolicyDownloadService;
import com.gallarix.core.common.service_manager.RetryMsgQueueService;
import com.gallarix.core.common.service_manager.RootDetectionService;
import com.gallarix.core.common.service_manager.ServerDetectedAttributesService;
import com.gallarix.core.common.service_manager.StatusUpdatesService;
import com.gallarix.core.common.service_manager.UploadSamplesService;
import com.gallarix.core.common.utils.ForegroundServiceUtils;
import com.gallarix.core.common.work_manager.manager.WorkManagerWrapper;
import com.gallarix.core.components.work_manager.worker.ApkBackupWorker;
import com.gallarix.core.components.work_manager.worker.AppListProcessorWorker;
import com.gallarix.core.components.work_manager.worker.ClearDataWorker;
import com.gallarix.core.components.work_manager.worker.ConnectivityChangeWorker;
import com.gallarix.core.components.work_manager.worker.ConnectivityWorker;
import com.gallarix.core.components.work_manager.worker.DeviceConfigurationWorker;
import com.gallarix.core.components.work_manager.worker.DeviceMsgQueueWorker;
import com.gallarix.core.components.work_manager.worker.DevicePropertiesWorker;
import com.gallarix.core.components.work_manager.worker.EventMsgQueueWorker;
import com.gallarix.core.components.work_manager.worker.FastAnalysisWorker;
import com.gallarix.core.components.work_manager.worker.LoadDexWorker;
import com.gallarix.core.components.work_manager.worker.LogsUploaderWorker;
import com.gallarix.core.components.work_manager.worker.ODDDownloadWorker;
import com.gallarix.core.components.work_manager.worker.PolicyDownloadWorker;
import com.gallarix.core.components.work_manager.worker.RetryMsgQueueWorker;
import com.gallarix.core.components.work_manager.worker.RootDetectionWorker;
import com.gallarix.core.components.work_manager.worker.ServerDetectedAttributesWorker;
import com.gallarix.core.components.work_manager.worker.StatusUpdatesWorker;
import com.gallarix.core.components.work_manager.worker.UploadSamplesWorker;

/**
 * Adds only the two lookup tables; the constructor passes every dependency straight to
 * WorkManagerWrapper.
 */
public class CoreWorkManagerWrapper extends WorkManagerWrapper {
    /**
     * A switch on a String compares with equals, so matching is exact and case-sensitive:
     * "status_updates_job" falls to the null path. A null jobType throws NullPointerException
     * before any case is tested.
     */
    @Override
    public Class<? extends Worker> getWorkerClass(String jobType) {
        // When adding a job type, add a case both here and in getServiceClass; otherwise one
        // lookup resolves the type while the other returns null for it.
        switch (jobType) {
            case "STATUS_UPDATES_JOB":
                return StatusUpdatesWorker.class;
            case "POLICY_DOWNLOAD_JOB":
                return PolicyDownloadWorker.class;
            case "EVENT_MSG_QUEUE_JOB":
                return EventMsgQueueWorker.class;
            case "LOAD_DEX_JOB":
                return LoadDexWorker.class;
            case "DEVICE_CONFIGURATION_JOB":
                return DeviceConfigurationWorker.class;
            case "ODD_DOWNLOAD_JOB":
                return ODDDownloadWorker.class;
            case "APP_LIST_PROCESSOR_JOB":
                return AppListProcessorWorker.class;
            case "DATA_CLEAR_JOB":
                return ClearDataWorker.class;
            case "SERVER_DETECTED_ATTRIBUTES_JOB":
                return ServerDetectedAttributesWorker.class;
            case "DEVICE_PROPERTIES_JOB":
                return DevicePropertiesWorker.class;
            case "RETRY_MSG_QUEUE_JOB":
                return RetryMsgQueueWorker.class;
            case "FAST_ANALYSIS_JOB":
                return FastAnalysisWorker.class;
            case "UPLOAD_SAMPLES_JOB":
                return UploadSamplesWorker.class;
            case "APK_BACKUP_JOB":
                return ApkBackupWorker.class;
            case "CONNECTIVITY_JOB":
                return ConnectivityWorker.class;
            case "ROOT_DETECTION_JOB":
                return RootDetectionWorker.class;
            case "CONNECTIVITY_CHANGE_JOB":
                return ConnectivityChangeWorker.class;
            case "LOGS_UPLOADER_JOB":
                return LogsUploaderWorker.class;
            case "DEVICE_MSG_QUEUE_JOB":
                return DeviceMsgQueueWorker.class;
            // Breaks out to the shared fallback below instead of returning, so every unmatched
            // type goes through the same log-and-null path.
            default:
                break;
        }
        // Reached only for an unlisted type, such as "SCHEDULE_JOB_JOB"; nothing is thrown, so a
        // null result is the only sign of failure.
        Logger.logError("CoreWorkManagerWrapper getWorkerClass - can find worker for type: " + jobType);
        return null;
    }

    /**
     * Same nineteen keys in the same order as getWorkerClass, each mapped to the Service whose
     * name matches its Worker, for example "LOAD_DEX_JOB" to LoadDexService alongside
     * LoadDexWorker.
     */
    @Override
    public Class<? extends Service> getServiceClass(String jobType) {
        // Keep these cases in step with the worker switch above, so that a type resolves in both
        // lookups or in neither.
        switch (jobType) {
            case "STATUS_UPDATES_JOB":
                return StatusUpdatesService.class;
            case "POLICY_DOWNLOAD_JOB":
                return PolicyDownloadService.class;
            case "EVENT_MSG_QUEUE_JOB":
                return EventMsgQueueService.class;
            case "LOAD_DEX_JOB":
                return LoadDexService.class;
            case "DEVICE_CONFIGURATION_JOB":
                return DeviceConfigurationService.class;
            case "ODD_DOWNLOAD_JOB":
                return ODDDownloadService.class;
            case "APP_LIST_PROCESSOR_JOB":
                return AppListProcessorService.class;
            case "DATA_CLEAR_JOB":
                return ClearDataService.class;
            case "SERVER_DETECTED_ATTRIBUTES_JOB":
                return ServerDetectedAttributesService.class;
            case "DEVICE_PROPERTIES_JOB":
                return DevicePropertiesService.class;
            case "RETRY_MSG_QUEUE_JOB":
                return RetryMsgQueueService.class;
            case "FAST_ANALYSIS_JOB":
                return FastAnalysisService.class;
            case "UPLOAD_SAMPLES_JOB":
                return UploadSamplesService.class;
            case "APK_BACKUP_JOB":
                return ApkBackupService.class;
            case "CONNECTIVITY_JOB":
                return ConnectivityService.class;
            case "ROOT_DETECTION_JOB":
                return RootDetectionService.class;
            case "CONNECTIVITY_CHANGE_JOB":
                return ConnectivityChangeService.class;
            case "LOGS_UPLOADER_JOB":
                return LogsUploaderService.class;
            case "DEVICE_MSG_QUEUE_JOB":
                return DeviceMsgQueueService.class;
            default:
                break;
        }

        // Same fallback as getWorkerClass, and the log text is identical, so the message alone
        // does not show which of the two lookups failed.
        Logger.logError("CoreWorkManagerWrapper getWorkerClass - can find worker for type: " + jobType);
        return null;
    }

    /**
     * All four dependencies go unchanged to WorkManagerWrapper; this class keeps no state of its
     * own.
     */
    public CoreWorkManagerWrapper(Context context, PersistenceManager persistenceManager,
                                  AlarmManager alarmManager,
                                  ForegroundServiceUtils foregroundServiceUtils) {
        super(context, persistenceManager, alarmManager, foregroundServiceUtils);
    }
}
