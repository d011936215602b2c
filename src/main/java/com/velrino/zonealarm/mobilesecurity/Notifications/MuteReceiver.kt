/*
 * Handles the mute action sent from a notification by marking the root check as muted in the app's
 * private preferences and then asking every registered UI component to refresh. Dependencies come
 * from the application component, and the notification type comes from an int extra. UI components
 * join and leave one companion-level set through register and unregister, so every receiver
 * instance shares that set.
 */
package com.velrino.zonealarm.mobilesecurity.Notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import config.Constants
import logging.Logger
import rootcheck.RootChecker
import ui.UiComponent
import ui.UiComponentProvider

class MuteReceiver : BroadcastReceiver() {

    lateinit var uiComponentProvider: UiComponentProvider
    lateinit var rootChecker: RootChecker

    override fun onReceive(context: Context, intent: Intent) {
        val app = context.applicationContext as ZaApplication

        // Fills both lateinit fields; reading rootChecker before this line would throw
        // UninitializedPropertyAccessException.
        app.getAppComponent().inject(this)

        Logger.info("Receive 'Mute' from notification")

        val notificationType = intent.getIntExtra("notification type", -1)
        // -1 is the default that getIntExtra returns when the extra is absent, so an intent with
        // no type stops here.
        if (notificationType == -1) {
            Logger.warning("Receive mute action, but no vulnerability was specified")
            return
        }

        val prefs = context.getSharedPreferences(Constants.Prefs.FILE_NAME, Context.MODE_PRIVATE)
        // type 1 is the root detection notification
        if (notificationType == 1) {
            rootChecker.setMuted(prefs, true)
            if (uiComponents.isNotEmpty()) {
                for (uiComponent in uiComponents) {
                    uiComponent.refresh(context)
                }
            }
        } else {
            Logger.warning("Trying to build notification for unhandled-notification-type")
        }
    }


    companion object {
        /**
         * Being a HashSet, registering the same component twice keeps one entry, and unregistering
         * null or an unknown component leaves the set unchanged.
         */
        private val uiComponents: MutableCollection<UiComponent> = HashSet()

        fun register(uiComponent: UiComponent) {
            uiComponents.add(uiComponent)
        }

        fun unregister(uiComponent: UiComponent?) {
            uiComponents.remove(uiComponent)
        }
    }
}
