package com.gallarix.core.configuration

import com.gallarix.core.common.jobs.IJobEnqueue
import app.log.Logger
import com.gallarix.core.common.persistence.PersistenceManager
import com.gallarix.core.common.utils.Utils

class DeviceConfigurationManager(private val mJobEnqueue: IJobEnqueue,
                                 private val mPersistenceManager: PersistenceManager,
                                 private val mUtils: Utils) {

    fun runDeviceConfigurationNow() {
        Logger.log("runDeviceConfigurationNow")
        // KEEP leaves an already queued configuration job in place instead of starting a second
        // one.
        mJobEnqueue.startJob("DEVICE_CONFIGURATION_JOB", IJobEnqueue.JobHandlerPolicy.KEEP)
    }

    fun scheduleDaily(shouldReplace: Boolean = false) {
        Logger.log("scheduling daily device config...")

        val interval = mPersistenceManager.getDeviceConfigurationInterval()
        // Used only for the log line, e.g. an interval of 86,400,000 ms logs a time one day from
        // now.
        val downloadDate = System.currentTimeMillis() + interval
        val downloadDateString = mUtils.formatDate(downloadDate)

        Logger.log("Device config will be downloaded at: $downloadDateString with interval of $interval")

        // With the default false, an existing schedule is kept; true lets a new interval take
        // over.
        mJobEnqueue.schedule(interval, "DEVICE_CONFIGURATION_JOB", null, mJobEnqueue.getPolicy(shouldReplace))
    }

    fun scheduleBulk(timestamp: Long) {
        Logger.log("scheduling device config after bulk...")
        val dateString = mUtils.formatDate(timestamp)
        mJobEnqueue.startJob("DEVICE_CONFIGURATION_JOB", timestamp, null, null)
        Logger.log("DeviceConfig will be checked at: $dateString")
    }

    companion object {
        private val TAG = "DeviceConfigurationManager"
    }
}
