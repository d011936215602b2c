/*
 * Enqueues jobs on two back ends: WorkManager requests and AlarmManager-driven service starts,
 * with subclasses supplying the worker or service class for each job type string. One-time jobs
 * pass through a router that picks a worker when the caller requires one or when no foreground
 * service is running on Android 8.0 or later, and a service otherwise. Delayed jobs always become
 * a ScheduleJobWorker request whose input wraps the real type. Periodic jobs go to an inexact
 * repeating alarm when a positive job type code is given, and to unique periodic work otherwise.
 * Cancellation rebuilds the same tags, unique names or PendingIntents that enqueueing used, so
 * those naming schemes must stay in step.
 */
package com.gallarix.core.common.work_manager.manager

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkManager
import androidx.work.Worker
import com.gallarix.core.common.persistence.PersistenceManager
import com.gallarix.core.common.jobs.IJobEnqueue
import com.gallarix.core.common.jobs.IJobEnqueue.JobHandlerPolicy
import com.gallarix.core.common.jobs.ScheduleJobJobHandler
import app.log.Logger
import com.gallarix.core.common.utils.ForegroundServiceUtils
import com.gallarix.core.common.work_manager.worker.ScheduleJobWorker
import java.io.Serializable
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Abstract: subclasses map each type string to classes, and a null from either lookup makes the
 * matching path log and drop the job.
 */
abstract class WorkManagerWrapper(private val mContext: Context,
                                  private val mPersistenceManager: PersistenceManager, private val mAlarmManager: AlarmManager,
                                  private val foregroundServiceUtils: ForegroundServiceUtils) : IJobEnqueue {

    companion object {
        /**
         * Periodic work is named SCHEDULE_JOB_PREFIX + PERIODIC_PREFIX + type, e.g.
         * "ScheduleJobWorker_UniquePeriodic_sync" for type "sync", and cancelAllPeriodicJobsByType
         * rebuilds that exact string.
         */
        private const val PERIODIC_PREFIX = "UniquePeriodic_"
        private const val SCHEDULE_JOB_PREFIX = "ScheduleJobWorker_"
        /**
         * Every one-time work name starts with this, followed by the type and, when a name is
         * given, "_" and that name.
         */
        private const val UNIQUE_PREFIX = "Unique"

        /**
         * Used as a tag and identifier for all worker jobs
         */
        const val GLOBAL_TAG = "global_tag"

        /**
         * Used as a tag for worker jobs that are one time jobs
         */
        const val ONE_TIME_JOB_TAG = "one_time_job_tag"

        /**
         * Used as a tag for worker jobs that are periodic jobs
         */
        const val PERIODIC_JOB_TAG = "periodic_job_tag"
    }

    /**
     * Get the work manger instance
     */
    private val workManagerInstance: WorkManager?
        get() = try {
            // This is a getter, so each access calls getInstance again. When WorkManager is not
            // initialized, the IllegalStateException is logged and turned into null, so callers
            // log and skip instead of crashing.
            WorkManager.getInstance()
        } catch (e: IllegalStateException) {
            Logger.logException("WorkManagerWrapper: getWorkManagerInstance: Failed to get work manager instance", e)
            null
        }

    /**
     * A null return means the type has no class; callers then log and drop the request.
     */
    abstract fun getServiceClass(type: String): Class<out Service>?
    abstract fun getWorkerClass(type: String): Class<out Worker>?

    /**
     * 1. Build unique name using given type and time.
     * 2. Start schedule job service for later
     */
    private fun scheduleJobForLater(type: String, delayInMillis: Long,
                                    inputData: Map<String, Any>?, name: String?, constraints: Constraints? = null) {
        // The delay is part of the name, so only a delayed request with the same delay and name
        // replaces a pending one. For example, delay 5000 and name "a" give
        // "ScheduleJobWorker_5000_a", which the worker overload prefixes again as "Unique" + type
        // + "_" + that.
        val uniqueName: String = name?.let {
            SCHEDULE_JOB_PREFIX + delayInMillis + "_" + name
        } ?: SCHEDULE_JOB_PREFIX + delayInMillis
        // REPLACE means a new request with the same name restarts the delay. The input is rebuilt
        // by ScheduleJobJobHandler around type, so ScheduleJobWorker receives the type along with
        // the caller's input.
        startOneTimeJob(type, JobHandlerPolicy.REPLACE, delayInMillis, ScheduleJobJobHandler.buildInputData(type, inputData),
                uniqueName, ScheduleJobWorker::class.java, constraints)
    }

    /**
     * The three policies map one to one onto WorkManager's one-time policies.
     */
    private fun convertToManagerPolicy(policy: JobHandlerPolicy): ExistingWorkPolicy {
        return when (policy) {
            JobHandlerPolicy.REPLACE -> ExistingWorkPolicy.REPLACE
            JobHandlerPolicy.KEEP -> ExistingWorkPolicy.KEEP
            JobHandlerPolicy.APPEND -> ExistingWorkPolicy.APPEND
        }
    }

    /**
     * Periodic unique work gets no append mode here, so APPEND falls to KEEP and leaves an
     * existing schedule in place.
     */
    private fun convertToManagerPeriodicPolicy(policy: JobHandlerPolicy): ExistingPeriodicWorkPolicy {
        return when (policy) {
            JobHandlerPolicy.KEEP -> ExistingPeriodicWorkPolicy.KEEP
            JobHandlerPolicy.REPLACE -> ExistingPeriodicWorkPolicy.REPLACE
            else -> ExistingPeriodicWorkPolicy.KEEP
        }
    }

    private fun startOneTimeJob(type: String, policy: JobHandlerPolicy, delayInMillis: Long,
                                inputData: Map<String, Any>?, name: String?,
                                workerClass: Class<out Worker>,
                                constraints: Constraints? = null) {
        // Tags let cancelAllJobsByType(type) find this request by its type string, and the global
        // and one-time tags mark every one-time worker request made here.
        val builder = OneTimeWorkRequest.Builder(workerClass)
                .setInitialDelay(delayInMillis, TimeUnit.MILLISECONDS)
                .addTag(type)
                .addTag(GLOBAL_TAG)
                .addTag(ONE_TIME_JOB_TAG)

        // A null return means Data could not be built, and the request is dropped before any name
        // is formed.
        val workerData = convertToWorkerData(inputData) ?: run {
            Logger.logError("WorkManagerWrapper: startOneTimeJob: failed to build input data for [type: $type], skip")
            return
        }
        builder.setInputData(workerData)

        constraints?.let {
            builder.setConstraints(it)
        }

        val whiteListWorkerRequest = builder.build()
        // Type "sync" with name "a" gives "Uniquesync_a", and with no name it gives "Uniquesync".
        // Nameless jobs of one type therefore share a single unique slot.
        val uniqueName = name?.let {
            UNIQUE_PREFIX + type + "_" + name
        } ?: UNIQUE_PREFIX + type

        // The policy decides what happens when work of the same unique name is still pending or
        // running. A null instance leaves nothing enqueued, and the elvis branch logs it.
        val workContinuation: WorkContinuation? = workManagerInstance?.beginUniqueWork(uniqueName,
                convertToManagerPolicy(policy),
                whiteListWorkerRequest)
        workContinuation?.apply {
            enqueue()
            Logger.log("WorkManagerWrapper: startOneTimeJob: enqueue job [type: $type] [name: $uniqueName] [policy: $policy] " +
                    "[delayInMillis $delayInMillis]")
        } ?: Logger.logError("WorkManagerWrapper: startOneTimeJob: failed to get workContinuation")
    }

    private fun startOneTimeJob(policy: JobHandlerPolicy,
                                delay: Long,
                                inputData: Map<String, Any>?,
                                name: String?,
                                clazz: Class<out Service>) {
        Logger.log("startOneTimeJob for", clazz, " policy:", policy)
        val intent = Intent(mContext, clazz)
        val hashMap = HashMap<String, Any>()
        // The map is copied into a java.util.HashMap so it can go in the intent as a Serializable;
        // null input yields an empty map.
        inputData?.entries?.forEach { hashMap[it.key] = it.value }
        intent.putExtra("inputData", hashMap as Serializable)
        intent.putExtra("policy", policy.name)
        intent.putExtra("uniqueName", name)
        // Only a zero-delay APPEND starts the service directly. Any other policy goes through the
        // alarm, even with zero delay, and so meets an earlier pending start of the same name.
        if (delay <= 0 && policy == JobHandlerPolicy.APPEND) {
            mContext.startService(intent)
        } else {
            // Every one-time service job shares request code 1000, and PendingIntent matching
            // ignores extras, so the unique name goes in the data. A pending alarm for the same
            // service class and name is therefore cancelled and set again, and only one start of
            // that name fires: with the latest extras, or under KEEP the earlier ones. ONE_SHOT
            // drops the PendingIntent once it fires, so a later start does not meet it.
            name?.let { intent.data = Uri.fromParts("job", it, null) }
            val update = if (policy == JobHandlerPolicy.KEEP) 0 else PendingIntent.FLAG_UPDATE_CURRENT
            val pendingIntent = PendingIntent.getService(mContext, 1000, intent,
                    update or PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            mAlarmManager.cancel(pendingIntent)
            // RTC counts wall-clock time and does not wake the device, so a start that comes due
            // while the device sleeps waits until it wakes.
            mAlarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, pendingIntent)
        }
    }

    private fun startOneTimeJob(type: String, policy: JobHandlerPolicy, delayInMillis: Long,
                                inputData: Map<String, Any>?, name: String?, constraints: Constraints? = null, requiresWorker: Boolean) {
        // The worker path is taken when the caller requires a worker, or on Android 8.0 and later
        // while no foreground service is running. Otherwise, below 8.0 or with a foreground
        // service up and no worker required, the service path is taken.
        if (requiresWorker || (!foregroundServiceUtils.isForegroundServiceRunning() &&
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            val workerClass = getWorkerClass(type)
            if (workerClass == null) {
                Logger.logError("WorkManagerWrapper: startOneTimeJob: can't find work for type: $type, skip")
                return
            }
            startOneTimeJob(type, policy, delayInMillis, inputData, name, workerClass,constraints)
        } else {
            // The return in the elvis branch leaves the method after logging; the service overload
            // gets the delay and policy unchanged.
            getServiceClass(type)?.let {
                startOneTimeJob(policy, delayInMillis, inputData, name, it)
            } ?: run {
                Logger.logError("WorkManagerWrapper: startOneTimeJob: can't find service for type: $type, skip")
                return
            }
        }
    }

    override fun startJob(type: String, delayInMillis: Long, inputData: Map<String, Any>?,
                          name: String?, requiresWorker: Boolean) {
        // A positive delay always goes through ScheduleJobWorker with REPLACE, whatever
        // requiresWorker says. A zero or negative delay is routed now with KEEP and no
        // constraints.
        if (delayInMillis > 0) {
            // Start schedule job
            scheduleJobForLater(type, delayInMillis, inputData, name)
        } else {
            startOneTimeJob(type, JobHandlerPolicy.KEEP, delayInMillis, inputData, name, null, requiresWorker)
        }
    }

    override fun startJob(type: String, policy: JobHandlerPolicy, inputData: Map<String, Any>?, name: String?,
                          requiresWorker: Boolean) {
        startJob(type, policy, inputData, name, requiresWorker, null)
    }

    /**
     * Start one time job immediately
     */
    override fun startJob(type: String, policy: JobHandlerPolicy, inputData: Map<String, Any>?, name: String?,
                          requiresWorker: Boolean, constraints: Constraints?) {
        // The delay is zero, so a service chosen here with APPEND starts at once, and other
        // policies go through an alarm due now.
        startOneTimeJob(type, policy, 0, inputData, name, constraints, requiresWorker)
    }

    /**
     *  Add a content uri trigger to a job
     *  @param type the job type
     *  @param policy the policy to use when enqueueing the job
     *  @param delayInMillis the job initial delay
     *  @param inputData the job input data
     *  @param contentUri the content uri trigger
     */
    override fun startJobWithContentUriTrigger(type: String, policy: JobHandlerPolicy, delayInMillis: Long,
                                               inputData: Map<String, Any>?, name: String?, contentUri: Uri) {
        Logger.log("WorkManagerWrapper: startJobWithContentUriTrigger: job [type: $type] [name: $name] " +
                "[policy: $policy] [delayInMillis $delayInMillis] [contentUri $contentUri]")
        // The true flag also triggers on changes to descendants of contentUri.
        val constraints = Constraints.Builder()
                .addContentUriTrigger(contentUri, true)
                .build()

        // requiresWorker is true because a content URI trigger is a WorkManager constraint, and
        // the service path takes no constraints.
        startOneTimeJob(type, policy, delayInMillis, inputData, name, constraints, true)
    }

    override fun schedule(interval: Long, type: String, inputData: Map<String, Any>?, policy: JobHandlerPolicy) {
        // The defaults are no network constraint and jobType -1, which selects the WorkManager
        // path.
        schedule(interval, type, inputData, false, -1, policy)
    }

    override fun schedule(interval: Long, type: String, inputData: Map<String, Any>?, networkRequired: Boolean,
                          jobType: Int, policy: JobHandlerPolicy) {

        // jobType doubles as the alarm's PendingIntent request code, and the same value must be
        // passed to cancelAllPeriodicJobsByType to stop that alarm.
        if (jobType > 0) {
            Logger.log("WorkManagerWrapper: We will ignore periodic min interval and use [interval $interval] with alarm service")

            getServiceClass(type)?.let {
                schedule(interval, inputData, it, jobType)
            } ?: run {
                Logger.logError("WorkManagerWrapper: startOneTimeJob: can't find service for type: $type, skip")
                return
            }
        } else {
            // Periodic work also runs ScheduleJobWorker with the real type wrapped into its input,
            // like a delayed one-time job.
            val workerInputData = convertToWorkerData(ScheduleJobJobHandler.buildInputData(type, inputData)) ?: run {
                Logger.logError("WorkManagerWrapper: schedule: failed to build input data for [type: $type], skip")
                return
            }
            workManagerInstance?.apply {
                val builder = PeriodicWorkRequest.Builder(ScheduleJobWorker::class.java, interval, TimeUnit.MILLISECONDS)
                        .addTag(type)
                        .addTag(GLOBAL_TAG)
                        .addTag(PERIODIC_JOB_TAG)

                workerInputData?.let {
                    builder.setInputData(it)
                }

                // Without networkRequired, the request carries no constraints at all.
                if (networkRequired) {
                    builder.setConstraints(Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build())
                }

                val managerPolicy = convertToManagerPeriodicPolicy(policy)
                // There is one name per type, so a second schedule call for the same type keeps or
                // replaces the first according to policy. Interval and input are not part of the
                // name.
                enqueueUniquePeriodicWork(SCHEDULE_JOB_PREFIX + PERIODIC_PREFIX + type,
                        managerPolicy,
                        builder.build())

                Logger.log("WorkManagerWrapper: schedule: enqueue schedule job [type: $type] [interval $interval] " +
                        "[policy $managerPolicy]")
            } ?: Logger.logError("WorkManagerWrapper: startJob: failed to get managerInstance")
        }
    }

    /**
     * Schedule service
     */
    private fun schedule(interval: Long, inputData: Map<String, Any>?, clazz: Class<out Service>, jobType: Int) {
        try {
            Logger.log("schedule for", clazz, " [interval:", interval, "]")
            val intent = Intent(mContext, clazz)
            val hashMap = HashMap<String, Any>()
            inputData?.entries?.forEach { hashMap[it.key] = it.value }
            intent.putExtra("inputData", hashMap as Serializable)
            // The service receives APPEND as its policy on every repeat.
            intent.putExtra("policy", JobHandlerPolicy.APPEND.name)
            // The first alarm fires one interval from now, then roughly every interval after that,
            // since inexact repeating lets the system shift deliveries. Cancelling first, plus
            // FLAG_UPDATE_CURRENT, makes a repeat call replace the alarm and its extras for the
            // same class and jobType.
            val pendingIntent = PendingIntent.getService(mContext, jobType, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            mAlarmManager.cancel(pendingIntent)
            mAlarmManager.setInexactRepeating(AlarmManager.RTC,
                    System.currentTimeMillis() + interval, interval, pendingIntent)
        } catch (e: Exception) {
            // Failures while building the intent or setting the alarm are logged and swallowed, so
            // the caller is not told that no schedule was set.
            Logger.logException("Failed to schedule job", e)
        }
    }

    override fun cancelAllJobsByType(type: String) {
        Logger.log("WorkManagerWrapper: cancelAllJobsByType: got request to cancel $type job")
        // This matches every WorkManager request tagged with the type, whether one-time, delayed
        // or periodic, since all three add type as a tag. The result is null only when no
        // WorkManager instance exists, and alarms are not touched.
        val result = workManagerInstance?.cancelAllWorkByTag(type)
        result ?: Logger.logError("WorkManagerWrapper: cancelAllJobsByType: failed to cancel $type job")
    }

    override fun cancelAllPeriodicJobsByType(type: String, jobType: Int) {
        Logger.log("WorkManagerWrapper: cancelAllPeriodicJobsByType: got request to cancel $type job")
        // This must equal the name built in schedule for the same type.
        val name = SCHEDULE_JOB_PREFIX + PERIODIC_PREFIX + type
        val result = workManagerInstance?.cancelUniqueWork(name)
        result ?: Logger.logError("WorkManagerWrapper: cancelAllPeriodicJobsByType: failed to cancel $type job")
        if (jobType > 0) {
            try {
                getServiceClass(type)?.let { clazz ->
                    Logger.log("cancel schedule for", clazz)
                    val intent = Intent(mContext, clazz)
                    // PendingIntent matching ignores extras, so an intent carrying only the
                    // service class, with the same jobType request code, finds the alarm set by
                    // the private schedule.
                    val pendingIntent = PendingIntent.getService(mContext, jobType, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    mAlarmManager.cancel(pendingIntent)
                } ?: run {
                    Logger.logError("WorkManagerWrapper: can't find service for type: $type, skip")
                    return
                }
            } catch (e: Exception) {
                Logger.logException("Failed to cancel periodic job", e)
            }
        }
    }

    /**
     * Convert input data map to a data object
     */
    private fun convertToWorkerData(inputData: Map<String, Any>?): Data? {
        val dataBuilder: Data.Builder = Data.Builder()
        if (inputData != null) {
            // With null input the builder stays empty, and an empty Data is returned rather than
            // null.
            dataBuilder.putAll(inputData)
        }
        var data: Data?
        try {
            // If building the data fails, null is returned and the caller does not enqueue the
            // request.
            data = dataBuilder.build()
        } catch (exception: Exception) {
            data = null
            Logger.logException("WorkManagerWrapper: convertToWorkerData: Failed to build data", exception)
        }

        return data
    }

    /**
     * true gives REPLACE and false gives KEEP, so APPEND is never returned.
     */
    override fun getPolicy(replace: Boolean): JobHandlerPolicy =
            if (replace) JobHandlerPolicy.REPLACE else JobHandlerPolicy.KEEP
}
