/*
 * Handles a broadcast alarm whose routine check records when it ran, deletes obsolete events from
 * the event database and refreshes the license when it is valid. onReceive first injects through
 * the application component, and every injected field is used only after that call. An unsupported
 * ONP feature stops URL filtering functionality but does not stop processing of the alarm.
 */
package com.velrino.zonealarm.mobilesecurity.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.account.signup.LicenseActivationClient
import app.core.LicenseManager
import app.storage.EventDatabase
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager
import javax.inject.Inject
import app.log.Logger

class BackgroundScanAlarmReceiver : BroadcastReceiver() {

    @Inject
    lateinit var sp: SharedPreferences

    @Inject
    lateinit var eventDBHandler: EventDatabase

    @Inject
    lateinit var licenseRestClientUsage: LicenseActivationClient

    @Inject
    lateinit var urlFilteringManager: UrlFilteringManager

    @Inject
    lateinit var licenseUtils: LicenseManager

    override fun onReceive(context: Context, intent: Intent) {

        val zaApplication: ZaApplication = (context.applicationContext as ZaApplication)
        zaApplication.zaComponent.inject(this)

        if (!urlFilteringManager.isOnpFeatureSupported) {
            urlFilteringManager.serviceIsNotSupportedStopFunctionality("Periodically")
        }

        // A missing extra yields -1 and, like any value other than 1, is only logged as a warning.
        val alarmType = intent.getIntExtra("com.velrino.zonealarm.mobilesecurity.services.ALARM_TYPE", -1)

        when (alarmType) {
            1 -> handleRoutineCheck()
            else -> Logger.warn("Unfamiliar alarm type")
        }
    }

    private fun handleRoutineCheck() {
        Logger.info("Routine check received")

        // commit writes synchronously, so the timestamp is stored before event cleanup and the
        // license refresh begin.
        sp.edit().putLong(LAST_ROUTINE_SCAN_TIME, System.currentTimeMillis()).commit()
        eventDBHandler.deleteObsoleteEvents()

        if (licenseUtils.isLicenseValid()) {
            licenseUtils.refreshLicense(licenseRestClientUsage, urlFilteringManager)
        }
        Logger.info("Schedule next routine check for 1 day")
    }

    companion object {
        private const val LAST_ROUTINE_SCAN_TIME = "last_routine_scan_time"
    }
}
