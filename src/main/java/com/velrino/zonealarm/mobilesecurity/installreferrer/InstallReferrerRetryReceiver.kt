/*
 * Runs one retry check for install-referrer processing. After injection, it may reset the retry
 * interval, then asks InstallReferrerManager whether retries remain. If retries remain and the
 * referrer has arrived, retrying is cancelled and the referrer is handled; otherwise it only logs.
 * Once no retries remain, it reports that to the manager.
 */
package com.velrino.zonealarm.mobilesecurity.installreferrer

import flavor.FlavorApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import logging.Logger
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import utils.LicenseUtils
import referrer.InstallReferrerManager
import javax.inject.Inject

class InstallReferrerRetryReceiver : BroadcastReceiver() {

    @Inject lateinit var sharedPreferences: SharedPreferences

    @Inject lateinit var flavorApi: FlavorApi

    @Inject lateinit var licenseUtils: LicenseUtils

    @Inject lateinit var installReferrerManager: InstallReferrerManager

    companion object {
        private val TAG: String = InstallReferrerRetryReceiver::class.java.simpleName
    }

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        (context.applicationContext as ZaApplication)
            .component()
            .inject(this)
        // The extra defaults to false, so an intent without it never resets the interval.
        val firstTime = intent.getBooleanExtra("IR_RETRY_INTERVAL_FIELD", false)
        if (firstTime) {
            installReferrerManager.resetRetryInterval()
        }
        Logger.info("$TAG - onReceive start retry")
        if (installReferrerManager.hasRetriesLeft(sharedPreferences, flavorApi, licenseUtils)) {
            if (installReferrerManager.isReferrerReceived()) {
                // Retrying stops before the referrer is handled, through the same handling call
                // ReferrerReceiver makes for action type 1.
                installReferrerManager.cancelRetry()
                installReferrerManager.handleInstallReferrer()
            } else {
                Logger.info("$TAG - onReceive - install referrer event still didn't received")
            }
        } else {
            Logger.info("$TAG - finished failed - IR retries is over (za)")
            // Reached whether or not the referrer has arrived, because isReferrerReceived is only
            // checked while retries remain.
            installReferrerManager.onRetriesOver()
        }
    }
}
