/*
 * Runs one job type per intent on the IntentService worker thread. It reads input data, policy and
 * unique name from the intent extras, injects its dependencies, then asks the factory for the
 * handler matching jobType and executes it. When injection fails it hands the job back to the
 * enqueuer instead of running it, and a RETRY result re-enqueues the job after retryDelayMillis.
 * Subclasses supply jobType and may override the delay or the injection.
 */
package com.gallarix.core.common.service_manager

import android.app.IntentService
import android.content.Intent
import com.gallarix.core.common.jobs.IJobEnqueue
import com.gallarix.core.common.jobs.IJobHandler
import com.gallarix.core.common.jobs.IJobHandlerFactory
import app.log.Logger
import com.gallarix.core.injection.Injector
import javax.inject.Inject

abstract class BaseService(name: String) : IntentService(name) {

    @Inject
    lateinit var mJobHandlerFactory: IJobHandlerFactory

    @Inject
    lateinit var mJobEnqueue: IJobEnqueue

    abstract val jobType: String

    open val retryDelayMillis: Long = Companion.RETRY_DELAY_MILLIS

    open fun inject(): Boolean =
            try {
                Injector.inject(applicationContext, this)
                true
            } catch (e: Exception) {
                Logger.error("BaseService: inject: failed to inject members for jobType: $jobType", e)
                false
            }

    companion object {
        /**
         * 30 * 60 * 1000 = 1,800,000 ms, which is a 30-minute retry delay.
         */
        private const val RETRY_DELAY_MILLIS = 30 * 60 * 1000L
    }

    override fun onHandleIntent(intent: Intent?) {

        try {
            Logger.debug("BaseService: onHandleIntent: jobType: $jobType")

            var inputData: Map<String, Any> = emptyMap()
            // Without an intent the job runs with empty input, the APPEND policy and no unique
            // name.
            var policy = IJobEnqueue.JobHandlerPolicy.APPEND.name
            var uniqueName: String? = null

            if (intent != null) {
                Logger.debug("BaseService", ": onHandleIntent: intent:", intent)

                val maybeInputData = intent.getSerializableExtra("inputData")
                if (maybeInputData != null) {
                    @Suppress("UNCHECKED_CAST")
                    inputData = maybeInputData as HashMap<String, Any>
                }
                policy = intent.getSerializableExtra("policy") as String
                uniqueName = intent.getStringExtra("uniqueName")
            }

            if (!inject()) {
                // Injection may fail after mJobEnqueue was already set. Only in that case can the
                // job be re-enqueued, and otherwise it is dropped.
                if (this::mJobEnqueue.isInitialized) {
                    val handlerPolicy = IJobEnqueue.JobHandlerPolicy.valueOf(policy)
                    mJobEnqueue.startJob(jobType, handlerPolicy,
                            inputData, uniqueName, runNow = true)
                }
                return
            }

            val jobHandler = mJobHandlerFactory.createJobHandler(jobType)
            if (jobHandler != null) {
                Logger.info("BaseService: onHandleIntent: staring work [jobType = $jobType]")
                val result = jobHandler.executeJob(inputData, applicationContext)
                Logger.info("BaseService: onHandleIntent: finish work [jobType = $jobType] [result = $result] ")
                // Only RETRY reschedules, while SUCCESS and FAILURE end the run. The retry uses
                // the delay overload, so the policy from the intent is not carried over.
                if (IJobHandler.JobHandlerResult.RETRY == result) {
                    mJobEnqueue.startJob(jobType, retryDelayMillis, inputData, uniqueName, runNow = true)
                }

            } else {
                Logger.warn("BaseService: onHandleIntent: failed to create job handler with type: $jobType")
            }
        } catch (throwable: Exception) {
            // Exceptions, including failed casts of the intent extras, are logged and swallowed
            // here so they do not escape onHandleIntent.
            Logger.error("Failed to handle BaseService", throwable)
        }
    }
}
