/*
 * Handles repeating alarm broadcasts. Each broadcast first injects the receiver's dependencies.
 * Without a valid license it reschedules the summary through handleUnregisteredUser and stops.
 * With one, an alarm of type 3 posts an AlarmNotificationEvent and passes the intent to the
 * summary manager. The companion functions let other code cancel a scheduled alarm with its
 * notification, or reschedule the summary.
 */
package com.velrino.zonealarm.mobilesecurity.Notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import a5.AppLogger
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import e5.SummaryManager
import h5.LicenseUtils
import javax.inject.Inject

class RepeatingAlarmReceiver : BroadcastReceiver() {

    @Inject
    lateinit var summaryManager: SummaryManager
    @Inject
    lateinit var zaNotificationManager: ZaNotificationManager
    @Inject
    lateinit var licenseUtils: LicenseUtils


    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as ZaApplication).appComponent.inject(this)

        if(!licenseUtils.isLicenseValid){
            handleUnregisteredUser(context, summaryManager)
            return
        }

        // A missing extra gives -1, so only intents carrying type 3 post a notification; any other
        // type does nothing.
        if (intent.getIntExtra("repeating_alarm_type", -1) == 3) {
            zaNotificationManager.postEvent(AlarmNotificationEvent())
            summaryManager.handleAlarm(intent)
        }
    }

    companion object {

        fun cancelRepeatingAlarm(context: Context,
                                 requestCode: Int,
                                 alarmType: Int,
                                 notificationManager: ZaNotificationManager) {
            val alarmIntent = Intent(context, RepeatingAlarmReceiver::class.java)
            // AlarmManager.cancel only finds the alarm if this PendingIntent matches the scheduled
            // one: the same request code and an intent aimed at this receiver.
            val pendingIntent = PendingIntent.getBroadcast(context, requestCode, alarmIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)

            // The alarmType value is also used as the notification id to dismiss.
            notificationManager.cancelNotification(alarmType)
        }

        fun handleUnregisteredUser(context: Context?, summaryManager: SummaryManager?){
            AppLogger.i("User isn't registered - handling repeating alarms")
            // Both arguments are asserted non-null, so a null context or manager throws
            // NullPointerException here.
            summaryManager!!.scheduleSummary(context!!)
        }


    }
}
