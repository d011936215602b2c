/*
 * Handles a broadcast by first injecting its dependencies from the application component. Then,
 * only if the license manager reports a valid license, it notifies the alerted-apps store of a new
 * malicious app; otherwise it only logs.
 */
package app.receiver.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.core.AlertedAppsStore
import app.core.LicenseManager
import app.log.Logger
import com.velrino.zonealarm.mobilesecurity.ZaApplication

class SdkStatusChangeReceiver : BroadcastReceiver() {
    lateinit var licenseUtils: LicenseManager
    lateinit var preferences: SharedPreferences
    lateinit var modelUtils: AlertedAppsStore

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.logMessage("sdkStatusChangeReceiver.onReceive")
        (context!!.applicationContext as ZaApplication).zaComponent.inject(this)
        if (!licenseUtils.isLicenseValid) {
            Logger.logMessage("Don't update malicious applications: no license")
        } else {
            modelUtils.notifyNewMaliciousApp(1, "sdkStatusChangeReceiver")
        }
    }
}
