/*
 * Runs as a job that forwards to another job. buildInputData packs a target job name and its
 * optional data, serialised to JSON, into one flat map. executeJob later unpacks that map and
 * starts the named job with KEEP and runNow = true. Any exception while unpacking or starting
 * becomes FAILURE instead of propagating.
 */
package com.gallarix.core.common.jobs

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.log.Logger
import com.gallarix.core.utils.MapUtils

class ScheduleJobJobHandler
/**
 *
 * @param mJobEnqueue Used to start next jobs
 */
constructor(
        private val mJobEnqueue: IJobEnqueue) : IJobHandler {

    override fun executeJob(inputData: Map<String, Any>, context: Context):
            IJobHandler.JobHandlerResult {
        val res: IJobHandler.JobHandlerResult

        try {
            // A missing name falls back to an empty string, and a non-String value throws and ends
            // in FAILURE.
            val itemName = MapUtils.getValue(inputData, JOB_NAME, "") as String
            Logger.debug("$TAG: executeJob: start $itemName")

            if (inputData.containsKey(JOB_DATA)) {
                // Gson reads JSON numbers into this untyped map as Double, so an Int 5 given to
                // buildInputData arrives here as 5.0.
                val jobData = fromJson<Map<String, Any>>(Gson(),
                        inputData[JOB_DATA] as String)
                mJobEnqueue.startJob(itemName, IJobEnqueue.JobHandlerPolicy.KEEP, jobData,
                        runNow = true)
            } else {
                mJobEnqueue.startJob(itemName, IJobEnqueue.JobHandlerPolicy.KEEP,
                        runNow = true)
            }

            Logger.debug("$TAG: executeJob: done $itemName")
            res = IJobHandler.JobHandlerResult.SUCCESS
        } catch (e: Exception) {
            Logger.error("$TAG: executeJob: failed to execute job", e)
            res = IJobHandler.JobHandlerResult.FAILURE
        }

        return res
    }

    override fun getJobHandlerType(): String {
        return "SCHEDULE_JOB_JOB"
    }

    // The reified type parameter lets the anonymous TypeToken capture the full generic type, such
    // as Map<String, Any>, for Gson.
    private inline fun <reified T> fromJson(gson: Gson, json: String) =
            gson.fromJson<T>(json, object : TypeToken<T>() {}.type)

    companion object {

        const val TAG = "ScheduleJobJobHandler"

        private const val JOB_DATA = "JOB_DATA"

        private const val JOB_NAME = "JOB_NAME"

        fun buildInputData(requestJobName: String, jobData: Map<String, Any>?): Map<String, Any> {
            val mutableInputData = mutableMapOf<String, Any>()
            mutableInputData[JOB_NAME] = requestJobName
            // With null jobData no JOB_DATA key is written, which sends executeJob down the branch
            // that starts the job without data.
            if (jobData != null) {
                mutableInputData[JOB_DATA] = Gson().toJson(jobData).toString()
            }

            return mutableInputData
        }
    }
}
