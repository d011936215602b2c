/*
 * Dispatches a broadcast by its integer action field. After injecting the manager, only action 1
 * leads to handleInstallReferrer, and every other value is logged as an error.
 */
package com.velrino.zonealarm.mobilesecurity.installreferrer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Logger
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import referrer.InstallReferrerManager
import javax.inject.Inject

class ReferrerReceiver : BroadcastReceiver() {
    @JvmField
    @Inject
    var installReferrerManager: InstallReferrerManager? = null

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        (context.getApplicationContext() as ZaApplication).component().inject(this)
        val actionType =
            intent.getIntExtra("com.velrino.zonealarm.mobilesecurity.installreferrer.ACTION_FIELD", -1)
        if (1 == actionType) {
            Logger.info("ReferrerReceiver - onReceive (from install referrer)")
            installReferrerManager!!.handleInstallReferrer()
        } else {
            Logger.error("Unfamiliar action type (ReferrerReceiver)")
        }
    }

    companion object
}
