/*
 * Hosts the consent screen that the flavor API picks, and handles the user declining. onCreate
 * injects dependencies, reads whether the screen was opened from settings, and places the flavor's
 * consent fragment in the screen container. declineConsent stores a false opt-in for sending app
 * data and then goes to the main screen. onDecline asks for confirmation first, and on OK it only
 * closes the activity.
 */
package com.velrino.zonealarm.mobilesecurity.Activities

import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import core.FlavorApi
import javax.inject.Inject
import logging.Logger
import navigator.ActivityNavigator
import prefs.PreferenceKeys
import scan.ScanManager
import ui.BaseFragment

class ClientConsentActivity : AppCompatActivity() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var appStateStore : ScanManager

    @Inject
    lateinit var flavorApi : FlavorApi

    @Inject
    lateinit var activityNavigator: ActivityNavigator


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before replaceFragment runs, because the transaction targets
        // R.id.screenContainer inside it.
        setContentView(R.layout.activity_client_consent)
        Logger.i("ClientConsentActivity - onCreate")

        (applicationContext as ZaApplication).getAppComponent().inject(this)

        // A null intent and a missing extra both give false.
        var fromSettings = intent?.getBooleanExtra("from_settings", false) ?: false
        // The injection above must run first, or the lateinit flavorApi is uninitialized and this
        // line throws.
        replaceFragment(flavorApi.getConsentFragment(fromSettings),true)
    }

    fun replaceFragment(fragment: BaseFragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.s(R.id.screenContainer, fragment, fragment.getFragmentTag())
        // The extra call with null is made only when addToBackStack is false; onCreate passes
        // true, so it is skipped there.
        if (!addToBackStack) transaction.h(null)
        transaction.j()
    }

    fun declineConsent() {
        // commit() writes synchronously, so the false flag is stored before navigation starts.
        sharedPreferences.edit().putBoolean(PreferenceKeys.SEND_ZANTI_APP_FLAVOR_APPS_DATA, false).commit()
        activityNavigator.navigateToMain(this)
    }

    fun onDecline() {
        AlertDialog.Builder(this).d(true).g(R.string.decline_consent_send_app_data)
                .j(R.string.cancel) { dialog, which -> onDismissClick(dialog, which) }
                .n(R.string.ok) { dialog, which ->
                    onDeclineConfirmed(this, dialog, which)
                }
                .a().show()
    }

    companion object {

        private fun onDismissClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun onDeclineConfirmed(
                consentActivity: ClientConsentActivity,
                dialog: DialogInterface,
                id: Int
        ) {
            Logger.i("User declined sending the apps data, exiting...")
            consentActivity.finish()
        }
    }

}
