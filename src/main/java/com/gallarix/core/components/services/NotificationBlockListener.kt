package com.gallarix.core.components.services

import android.annotation.TargetApi
import android.app.Notification
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import com.gallarix.core.R
import app.log.Logger
import com.gallarix.core.common.utils.INotificationHelperUtil
import com.gallarix.core.common.utils.Utils
import com.gallarix.core.injection.Injector
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class NotificationBlockListener : NotificationListenerService() {

    @Inject
    lateinit var mUtils: Utils
    @Inject
    lateinit var mNotificationHelperUtil: INotificationHelperUtil
    private var vpnTitle: String? = null
    private var appName: String? = null


    override fun onCreate() {
        // Injection runs first because loadAppName reads mUtils; if injection fails, that read
        // throws inside loadAppName's catch and appName stays null.
        inject()
        super.onCreate()

        loadAppName()

        // The platform's own VPN warning title, filled in with this app's name, is the text later
        // matched against system notifications.
        val id = resources.getIdentifier("vpn_title_long", "string", "android")
        val vpnTitleError = getString(id)
        vpnTitle = String.format(vpnTitleError, appName)
    }

    /**
     * Loads the app name; if it is empty, falls back to the app_name string resource.
     */
    private fun loadAppName() {
        try {
            appName = mUtils.getAppName(applicationInfo)
            if (TextUtils.isEmpty(appName)) { // use the local string resource as an alternative
                appName = getString(R.string.app_name)
            }
        } catch (e: Exception) {
            Logger.log("Failed to get app name", e)
        }
    }


    fun inject(): Boolean {
        try {
            Injector.inject(this.applicationContext, this)
            return true
        } catch (e: Exception) {
            Logger.log("NotificationBlockListener: inject: failed to inject members", e)
            return false
        }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        if (sbn == null) return
        handleNotification(sbn)
    }

    private fun handleNotification(sbn: StatusBarNotification) {
        // snooze notifications that should be hidden
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (shouldSnooze(sbn)) {
                Logger.log("We should snooze the notification - $sbn")
                snoozeBlockedNotification(sbn)
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun snoozeBlockedNotification(sbn: StatusBarNotification) {
        val bundle = sbn.notification.extras
        val title = bundle.getString(Notification.EXTRA_TITLE)
        if (title != null) {
            // Only titled notifications are snoozed, each for 60 minutes (3,600,000 ms).
            snoozeNotification(sbn.key, TimeUnit.MINUTES.toMillis(60))
            Logger.log(sbn.packageName, ":", title, "snoozed")
            return
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun shouldSnooze(sbn: StatusBarNotification): Boolean {
        try {
            Logger.log(sbn)
            val notification = sbn.notification
            // System notifications are matched by title; other packages are checked only by
            // channel.
            if (sbn.packageName == "android") {
                // system notification: check whether its title contains the VPN warning
                if (notification.extras.containsKey(Notification.EXTRA_TITLE)) {
                    // A title that isn't a CharSequence throws here, and the catch below turns it
                    // into no snooze.
                    val notificationText = notification.extras.get(Notification.EXTRA_TITLE) as CharSequence
                    Logger.log("notification text", notificationText)
                    val snooze = containsVpnTitle(notificationText)
                    if (snooze) {
                        Logger.log("We need to remove notification: $sbn")
                    }
                    return snooze
                }
            } else {
                if (isChannelBlocked(notification, sbn)) {
                    return true
                }
            }

        } catch (e: Exception) {
            Logger.logError("Failed to call shouldSnoozeNotification", e)
        }

        return false
    }

    private fun isChannelBlocked(notification: Notification, sbn: StatusBarNotification): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only this app's own notifications are checked against the blocked channels, so other
            // apps' notifications are never snoozed this way.
            if (sbn.packageName == packageName) { // This is an app's notification, check if it's on 'block notifications' channel
                if (mNotificationHelperUtil.getNotificationChannelsToBlock().contains(notification.channelId)) {
                    return true
                }
            }
        }

        return false
    }

    private fun containsVpnTitle(notificationText: CharSequence): Boolean {
        // Empty text or an unset vpnTitle counts as no match, so nothing is snoozed.
        if (TextUtils.isEmpty(notificationText) || TextUtils.isEmpty(vpnTitle)) {
            return false
        }
        return notificationText.contains(vpnTitle!!)
    }

    override fun onListenerConnected() {
        Logger.log("NotificationBlockListener onListenerConnected")

        // Notifications already showing at connect time are never passed to onNotificationPosted,
        // so they go through the same filter here.
        val notifications = try {
            getActiveNotifications()
        } catch (t: Throwable) {
            null  // treat a failure to read active notifications as none
        } ?: return

        for (notification in notifications) {
            handleNotification(notification)
        }

    }

    override fun onListenerDisconnected() {
        Logger.log("NotificationBlockListener onListenerDisconnected")
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
        Logger.log("NotificationBlockListener", "onNotificationRemoved", sbn)
    }

    companion object
}
