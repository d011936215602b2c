/*
 * Declares how work is queued by job name: once after a delay, periodically at an interval, gated
 * by constraints or triggered by a content URI, along with cancelling jobs by type tag. Handlers
 * and services in this package re-enqueue work through the startJob overloads with runNow = true.
 */
package com.gallarix.core.common.jobs

import android.net.Uri
import androidx.work.Constraints

interface IJobEnqueue {

    fun schedule(delay: Long, jobName: String, inputData: Map<String, Any>,
                 policy: JobHandlerPolicy = JobHandlerPolicy.KEEP)

    fun schedule(delay: Long, jobName: String, inputData: Map<String, Any>,
                 periodic: Boolean, interval: Int, policy: JobHandlerPolicy = JobHandlerPolicy.KEEP)

    fun startJob(jobName: String, delay: Long = 0L, inputData: Map<String, Any>? = null,
                                          uniqueName: String? = null, runNow: Boolean = false)

    fun startJob(jobName: String, policy: JobHandlerPolicy, inputData: Map<String, Any>? = null,
                 uniqueName: String? = null, runNow: Boolean = false)

    fun startJob(jobName: String, policy: JobHandlerPolicy, inputData: Map<String, Any>? = null,
                 uniqueName: String? = null, runNow: Boolean = false, constraints: Constraints? = null)

    fun startJobWithContentUriTrigger(jobName: String, policy: JobHandlerPolicy, delay: Long = 0L,
                                      inputData: Map<String, Any>? = null, uniqueName: String? = null,
                                      uri : Uri)

    fun getPolicy(fallback: Boolean = false): JobHandlerPolicy

    fun cancelAllPeriodicJobsByType(tagJobType: String, periodInMinutes: Int = -1)

    fun cancelAllJobsByType(tagJobType: String)

    /**
     * BaseService passes a policy through an intent as its name string and rebuilds it with
     * valueOf, so renaming a constant breaks that round-trip.
     */
    enum class JobHandlerPolicy {
        REPLACE, KEEP, APPEND
    }
}
