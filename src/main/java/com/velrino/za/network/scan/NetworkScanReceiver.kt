/*
 * Turns a network-scan broadcast into a man-in-the-middle verdict for the injected detector,
 * injecting dependencies on each delivery before acting.
 */
package com.velrino.za.network.scan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log.Logger
import app.mitm.MitmDetector
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import javax.inject.Inject

class NetworkScanReceiver : BroadcastReceiver() {
    @Inject
    lateinit var mitmManager: MitmDetector

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as ZaApplication).zaComponent.inject(this)
        Logger.info("action received: [" + intent.action + "]")
        // Any other action is only logged.
        if (ACTION_NETWORK_SCANNED == intent.action) {
            // A missing extra counts as no interception.
            val isMitm = intent.getBooleanExtra(EXTRA_ACTION_NETWORK_SCANNED_IS_MITM, false)

            mitmManager.handleWifiState(isMitm, true)
        }
    }

    companion object {
        private const val ACTION_NETWORK_SCANNED = "com.velrino.app_protect.action.NETWORK_SCANNED"
        private const val EXTRA_ACTION_NETWORK_SCANNED_IS_MITM =
            "com.velrino.app_protect.extra.ACTION_NETWORK_SCANNED_IS_MITM"
    }
}
