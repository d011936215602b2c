/*
 * Injects its dependencies on each broadcast and stops there if no license is held. Otherwise it
 * updates the malicious-apps data at once or only requests an update, based on a stored preference
 * flag and on the main activity's current fragment.
 */
package com.velrino.zonealarm.mobilesecurity.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.velrino.zonealarm.mobilesecurity.Activities.MainActivity
import com.velrino.zonealarm.mobilesecurity.ZaApplication

import c5.Logger
import f6.Constants
import j5.LicenseUtils
import j5.ModelUtils
import javax.inject.Inject

class SdkStatusChangeReceiver(private val mainActivity: MainActivity): BroadcastReceiver() {

  @Inject
  lateinit var modelUtils: ModelUtils

  @Inject
  lateinit var licenseUtils: LicenseUtils

  @Inject
  lateinit var sharedPreferences: SharedPreferences

  override fun onReceive(mContext: Context?, intent: Intent?) {
    Logger.i("sdkStatusChangeReceiver.onReceive")
    (mContext!!.applicationContext as ZaApplication).appComponent().inject(this)
    if(!licenseUtils.hasLicense()) {
      Logger.i("Don't update malicious applications: no license")
      return
    }

    // A missing preference counts as false, so the fragment check below decides.
    if(sharedPreferences.getBoolean(Constants.IMMEDIATE_UPDATE_KEY, false))
      modelUtils.updateMaliciousApps(1, "sdkStatusChangeReceiver")
    else {
      val fragment = mainActivity.getCurrentFragment()
      // The request path is taken when there is no current fragment or when G0 returns false.
      if(fragment != null && fragment.G0())
        modelUtils.updateMaliciousApps(1, "sdkStatusChangeReceiver")
      else modelUtils.requestMaliciousAppsUpdate(1, "sdkStatusChangeReceiver")
    }

  }


}
