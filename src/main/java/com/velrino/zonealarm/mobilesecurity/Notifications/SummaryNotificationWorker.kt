/*
 * Runs as a WorkManager task that posts the weekly summary notification. The init block injects
 * the dependencies from the application component, so they are set before doWork runs. doWork
 * checks the license first: an invalid license is handed to the summary manager and the work still
 * ends as successful. Only input data with alarm type 3 posts the notification and logs the next
 * schedule.
 */
package com.velrino.zonealarm.mobilesecurity.Notifications

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core.LicenseManager
import app.notifications.WeeklySummaryManager
import app.notifications.WeeklySummaryNotification
import app.notifications.ZaNotificationManager
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import javax.inject.Inject
import app.log.Logger

class SummaryNotificationWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    @Inject lateinit var zaNotificationManager: ZaNotificationManager
    @Inject lateinit var summaryManager: WeeklySummaryManager
    @Inject lateinit var licenseUtils: LicenseManager

    init {
        (context.applicationContext as ZaApplication).zaComponent.inject(this)
    }

    override fun doWork(): Result {
        Logger.info("SummaryNotificationWorker: doWork() started")

        if (!licenseUtils.isLicenseValid()) {
            summaryManager.handleUnregistered()
            return Result.success()
        }

        // Handle periodic alarms
        val alarmType = inputData.getInt("repeating_alarm_type", -1)
        if (alarmType == 3) {
            zaNotificationManager.handleAction(WeeklySummaryNotification())
            summaryManager.logNextSchedule(inputData)
        }

        Logger.info("SummaryNotificationWorker: doWork() completed successfully")
        return Result.success()
    }
}
