/*
 * Asks the threat manager to refresh the server status of apps whose stored scan status is 2, as a
 * queued background job. start builds an intent with a fixed action and a "type" extra of 1, and
 * sends it only while the app is in the foreground. onHandleIntent acts only when both the action
 * and the type match. It then injects the database and threat manager and checks the
 * background-refresh setting before refreshLocalScanResults passes the models on.
 */
package com.velrino.zonealarm.mobilesecurity.Apps

import android.app.IntentService
import android.content.Context
import android.content.Intent
import a5.AppLogger
import com.velrino.zonealarm.mobilesecurity.Utils.ForegroundObserver
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import h5.SafetyLogger
import javax.inject.Inject
import r4.AppThreatManager
import u6.BackgroundRefreshSettings
import x4.AppScanDatabase

class ScanRefresherService : IntentService(TAG) {

    @Inject
    internal lateinit var dbHandler: AppScanDatabase
    @Inject
    internal lateinit var appThreatManager: AppThreatManager

    companion object {

        private val TAG = ScanRefresherService::class.java.simpleName

        fun start(applicationContext: Context) {
            val intent = Intent(applicationContext, ScanRefresherService::class.java)
            intent.action = "com.velrino.zonealarm.mobilesecurity.lacoon.mitm.action.ACTION_CHECK_SCANS_REFRESH"
            intent.putExtra("type", 1)
            // While the app is in the background nothing is queued; the attempt is only logged, so
            // a later call to start is needed.
            if (ForegroundObserver.instance.isAppInForeground) {
                applicationContext.startService(intent)
            } else {
                SafetyLogger.log("Can't start Refresh Scan's service - not safe")
                AppLogger.i("Can't start Refresh Scan's service - not safe")
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if ("com.velrino.zonealarm.mobilesecurity.lacoon.mitm.action.ACTION_CHECK_SCANS_REFRESH" == action) {

                // The default of 0 means an intent without the extra is ignored, as is any type
                // other than 1.
                val scanRefreshType = intent.getIntExtra("type", 0)
                if (scanRefreshType == 1) {
                    val appContext = applicationContext
                    (appContext as ZaApplication).appComponent.inject(this)
                    if (BackgroundRefreshSettings.isEnabled(appContext)) {
                        refreshLocalScanResults()
                    } else {
                        AppLogger.i("Background apps refresh scan is disabled")
                    }
                }
            }
        }
    }

    private fun refreshLocalScanResults() {
        val models = dbHandler.getModelsByStatus(2)
        // A null result and an empty list both skip the server call; they differ only in which
        // error message is logged.
        if (models != null && models.isNotEmpty()) {
            AppLogger.i("Some apps have been scanned locally. Start refresh status with server")
            appThreatManager.refreshScanStatus(models)
        } else {
            if(models == null){
                AppLogger.e("No apps to refresh - models is null")
            }else{
                AppLogger.e("All apps are check by server")
            }
        }
    }


}
