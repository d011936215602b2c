/*
 * Handles a broadcast by injecting its dependencies from the application component and then
 * updating the UI of the MainActivity it was built with. Nothing more happens unless the license
 * check passes, onboarding is inactive and the device is compatible. In that case it shows a
 * network notification and, if the main screen fragment is attached, refreshes it and shows a
 * snackbar chosen by the VPN controller state.
 */
package com.velrino.zonealarm.mobilesecurity.receivers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velrino.zonealarm.mobilesecurity.Activities.MainActivity
import com.velrino.zonealarm.mobilesecurity.Notifications.NetworkNotification
import com.velrino.zonealarm.mobilesecurity.Notifications.ZaNotificationManager
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.fragments.MainScreenFragment
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager
import e3.Utils2
import e3.LicenseUtils
import javax.inject.Inject
import y2.Logger
import z2.OnpController

/**
 * Holds a direct reference to one MainActivity, which is used for its context, fragment and root
 * view.
 */
class UrlFilteringInitFinishedReceiver(private val mainActivity: MainActivity) : BroadcastReceiver() {
    /**
     * These lateinit fields stay unset until onReceive injects them, so reading one earlier
     * throws.
     */
    @Inject lateinit var urlFilteringManager: UrlFilteringManager
    @Inject lateinit var zaNotificationManager: ZaNotificationManager
    @Inject lateinit var licenseUtils: LicenseUtils

    @SuppressLint("Range")
    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.debug("urlFilteringReceiver.onReceive (MainActivity)")

        // A null context returns before injection, leaving the fields unset.
        if (context == null) {
            return
        }

        // onnp initialization finished, so we can also check vpn start status
        (context.applicationContext as ZaApplication).appComponent.inject(this)

        // Injection must run before this check, since it reads the lateinit field.
        if (licenseUtils.isLicensed) {
            if (!mainActivity.isOnboardingActive) {
                if (urlFilteringManager.doesDeviceCompatible()) {
                    zaNotificationManager.show(NetworkNotification(mainActivity.applicationContext, urlFilteringManager))
                    val mainActivityFragment: MainScreenFragment? = mainActivity.getMainScreenFragment()
                    // A null fragment makes this comparison false, so the refresh and snackbar
                    // need an attached fragment.
                    if (mainActivityFragment?.isAdded == true) {
                        // The refresh is skipped only while a dialog is showing; the snackbar
                        // logic below still runs.
                        if (mainActivityFragment?.isShowingDialog != true) {
                            mainActivityFragment?.refreshUi()
                        }

                        var toastStringId: Int? = null

                        // 0: vpn is on, 2: vpn is available but not yet prepared
                        when (OnpController.getInstance().vpnController.state) {
                            0 -> {
                                toastStringId = R.string.vpn_is_on_after_delayed_initialization
                                Logger.debug("Display snackbar to user about url filtering is on")
                            }
                            2 -> {
                                toastStringId = R.string.vpn_is_now_available_after_delayed_initialization
                                Logger.debug("Display snackbar to user about url filtering is now available")
                            }
                            else -> {
                                Logger.warn("Receive message to urlFilteringReceiver that ONP init finished, but vpn can't be prepared")
                            }
                        }

                        // For any state other than 0 or 2 the id stays null, so only the warning
                        // is logged and no snackbar is shown.
                        toastStringId?.let {
                            Utils2.showSnackbar(mainActivity.applicationContext, mainActivity.rootView, it, -2, true).show()
                        }
                    }
                }
            }
        }
    }
}
